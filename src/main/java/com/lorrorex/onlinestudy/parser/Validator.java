/*
 * Static input checks built on java.util.regex. Each method compiles its pattern on every call and
 * uses matches(), so the whole string must fit the pattern. The first three methods reject null or
 * blank input before matching. The last two have no null check: a null argument throws inside the
 * try, the exception is swallowed, and they return false.
 */
package com.lorrorex.onlinestudy.parser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入的内容合法性验证
 */
public class Validator {

	/**
	 * 判断是否为数字
	 * 
	 * @param inputStr
	 * @return
	 */
	public static boolean isNumeric(String inputStr) {
		if (null == inputStr || inputStr.trim().equalsIgnoreCase("")) {
			return false;
		}
		// Because matches() is used, the string must be all digits, and "12a" fails. The blank
		// check above rules out the empty string that "*" would allow. The untrimmed input is
		// matched, so " 12" fails.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(inputStr);
		if (!isNum.matches()) {
			return false;
		}
		return true;
	}

	/**
	 * 对输入的字符串的长度，以及内容进行判断
	 * 
	 * @param inputStr
	 * @return
	 */
	public static boolean isValidLength(String inputStr, int startLen, int endLen) {
		if (null == inputStr || inputStr.trim().equalsIgnoreCase("")) {
			return false;
		}
		// The bounds go straight into the quantifier, so 2 and 10 give {2,10}. Each character must
		// be a CJK ideograph, a compatibility ideograph or a word character. If startLen is
		// greater than endLen, Pattern.compile throws and this method does not catch it.
		String patter = "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D\\w]{" + startLen + "," + endLen + "}$";
		Pattern pattern = Pattern.compile(patter, Pattern.CASE_INSENSITIVE);
		Matcher check = pattern.matcher(inputStr);
		if (!check.matches()) {
			return false;
		}
		return true;
	}

	/**
	 * 判断是否只由汉字或数字组成
	 * @param inputStr
	 * @return
	 */
	public static boolean isChineseOrDigits(String inputStr) {
		if (null == inputStr || inputStr.trim().equalsIgnoreCase("")) {
			return false;
		}
		// Accepts at least one character, each an ideograph from the two ranges or an ASCII digit.
		Pattern pattern = Pattern.compile("[\u4e00-\u9fa5\uF900-\uFA2D0-9]+");
		Matcher isChinese = pattern.matcher(inputStr);
		if (!isChinese.matches()) {
			return false;
		}
		return true;
	}

	/**
	 * 验证是否是11位手机号码
	 * 
	 * @param number
	 * @return
	 */
	public static boolean isPhoneNumber(String number) {
		boolean result = false;
		try {
			// Matches exactly eleven digits whose first digit is 1, for example "13800000000".
			Pattern pattern = Pattern.compile("(1)[0-9]{10}");
			Matcher isNum = pattern.matcher(number);
			result = isNum.matches();
		} catch (Exception e) {
		}
		return result;
	}
	//用户名：由数字，字母和下划线组成，最小6个字符，最大18个字符
	public static boolean isValidUsername(String username){
		boolean result = false;
		try {
			// Matches 6 to 18 ASCII letters, digits or underscores. A 5-character name fails, and
			// so does a name with a hyphen.
			Pattern pattern = Pattern.compile("^[0-9a-zA-Z_]{6,18}");
			Matcher isMatch = pattern.matcher(username);
			result = isMatch.matches();
		} catch (Exception e) {
		}
		return result;
	}
}
