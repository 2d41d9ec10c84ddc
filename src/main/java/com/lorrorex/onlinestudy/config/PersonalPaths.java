/*
 * Path of the cached user-info JSON file, fixed when the class loads.
 */
package com.lorrorex.onlinestudy.config;

import github.toolkit.util.FileUtils;

public class PersonalPaths {

	public static final String infoPath = FileUtils.getFilePath("userInfo.json");
}
