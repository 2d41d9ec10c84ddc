/*
 * Hashes a string with MD5 and writes the 16-byte digest as 32 lowercase hex characters. If
 * getting or running the digest throws, it prints the stack trace and returns null.
 */
package com.lorrorex.onlinestudy.parser;

import java.security.MessageDigest;

/**
 * 用于MD5加密
 */
public class Md5Util {

	/**
	 * 对字符串进行MD5加密，并返回加密之后的结果：小写
	 * 
	 * @param string
	 * @return
	 */
	public final static String md5(String string) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			byte[] btInput = string.getBytes();
			// 获得MD5摘要算法的 MessageDigest 对象
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			// 使用指定的字节更新摘要
			mdInst.update(btInput);
			// 获得摘要
			byte[] md = mdInst.digest();
			// 把摘要转换成十六进制的字符串形式
			int j = md.length;
			// Each digest byte needs two hex characters, so the 16 MD5 bytes become 32 characters.
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The high nibble is written first, then the low one. The & 0xf mask drops the
				// sign bits that >>> carries in from a negative byte, so byte 0xA3 gives 'a' then
				// '3'.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
