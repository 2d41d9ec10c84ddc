/*
 * Pairs a text value with a selected flag, as one selectable entry.
 */
package com.lorrorex.onlinestudy.bean;

public class ItemState {
	public String value;
	public boolean selected;
}
