/*
 * Path of the cached task-box JSON file, fixed when the class loads.
 */
package com.lorrorex.onlinestudy.config;

import github.toolkit.util.FileUtils;

public class TaskBoxPaths {

	public static final String taskJsonPath = FileUtils.getFilePath("taskBox.json");
}
