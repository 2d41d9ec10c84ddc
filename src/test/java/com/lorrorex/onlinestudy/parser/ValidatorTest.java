/*
 * Checks the static input rules of Validator and the hash from Md5Util with plain JUnit, because
 * no Android classes are touched. Each test pairs valid values with values just past each bound.
 */
package com.lorrorex.onlinestudy.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The input checks of sign-up, login, password reset and profile, and the password hash. */
public class ValidatorTest {

	@Test
	public void phoneNumbersAreElevenDigitsStartingWithOne() {
		// Passes eleven digits starting with 1. A wrong leading digit, ten or twelve digits, a
		// letter and null all fail.
		assertTrue(Validator.isPhoneNumber("13800138000"));
		assertFalse(Validator.isPhoneNumber("23800138000"));
		assertFalse(Validator.isPhoneNumber("1380013800"));
		assertFalse(Validator.isPhoneNumber("138001380001"));
		assertFalse(Validator.isPhoneNumber("1380013800a"));
		assertFalse(Validator.isPhoneNumber(null));
	}

	@Test
	public void nicknamesPasswordsAndCounts() {
		// Nicknames: 2 to 10 Han characters, letters, digits or underscores.
		assertTrue(Validator.isValidLength("张三", 2, 10));
		assertTrue(Validator.isValidLength("Tom_2024", 2, 10));
		assertFalse(Validator.isValidLength("张", 2, 10));
		assertFalse(Validator.isValidLength("abcdefghijk", 2, 10));
		// Fails even though three characters are within the length, because a space is not an
		// allowed character.
		assertFalse(Validator.isValidLength("张 三", 2, 10));
		assertFalse(Validator.isValidLength(null, 2, 10));
		// Passwords: 6 to 18 ASCII letters, digits or underscores.
		assertTrue(Validator.isValidUsername("abc_123"));
		assertFalse(Validator.isValidUsername("abc12"));
		assertFalse(Validator.isValidUsername("abcdefghij123456789"));
		assertFalse(Validator.isValidUsername("密码密码密码"));
		// Exercise counts and tree counts: digits only.
		assertTrue(Validator.isNumeric("007"));
		assertFalse(Validator.isNumeric("-1"));
		assertFalse(Validator.isNumeric("1.5"));
		assertFalse(Validator.isNumeric(" "));
	}

	@Test
	public void passwordsAreSentAsLowercaseMd5() {
		// Digests are compared as 32 lowercase hex characters, and empty input is hashed rather
		// than rejected.
		assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Util.md5("123456"));
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Util.md5(""));
	}
}
