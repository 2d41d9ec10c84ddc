/*
 * Path of the cached history-list JSON file, fixed when the class loads.
 */
package com.lorrorex.onlinestudy.config;

import github.toolkit.util.FileUtils;

public class PracticePaths {

	public static final String historyListPath = FileUtils.getFilePath("historyList.json");
}
