/*
 * Plain holder for a city's code, title and letter; the letter's first character drives sorting in
 * the comparator and the section headers in the list adapter.
 */
package com.lorrorex.onlinestudy.view.city;

/**
 * 城市实体类
 * 
 */
public class CityEntry {

	private String code;
	private String title;
	private String letter;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLetter() {
		return letter;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

}
