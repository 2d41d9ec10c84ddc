/*
 * Converts Chinese text to toneless lower-case pinyin through one shared pinyin4j output format.
 * The format is configured once in the private constructor, and callers reach it through the
 * lazily created singleton.
 */
package com.lorrorex.onlinestudy.view.city;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（pinyin4j）：lower case, no tones, words such as 重庆 read by their phrase reading.
 */
public class CityHelper {
	private static CityHelper instance;
	private HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private CityHelper() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// WITH_V writes ü as the letter v, so 绿 becomes "lv".
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	/**
	 * Synchronized so that two threads asking at once cannot each create an instance.
	 */
	public static synchronized CityHelper getInstance() {
		if (instance == null) {
			instance = new CityHelper();
		}
		return instance;
	}

	/**
	 * Returns the pinyin of the name, for example "北京" gives "beijing"; characters without a
	 * pinyin are kept as they are, so a non-empty name gives a non-empty result.
	 */
	public String getPinyin(String name) {
		try {
			// An empty separator joins the syllables directly, and true keeps characters pinyin4j
			// cannot convert in place.
			return PinyinHelper.toHanYuPinyinString(name, format, "", true);
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			// If the format is rejected, the name is returned untouched rather than null.
			return name;
		}
	}
}
