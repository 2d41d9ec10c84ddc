/*
 * Fixed paths for the image cache folder, a downloaded update package and the cached sidebar menu.
 */
package com.lorrorex.onlinestudy.config;

import github.toolkit.util.FileUtils;

/**
 * Files under the app's own storage, fixed when the class is first used (AppState.context must be
 * set by then).
 */
public class StoragePaths {

	/** Disk cache folder of the image loaders. */
	public static final String rootDir = AppState.context.getCacheDir().getPath() + "/images";

	public static final String apkPath = FileUtils.getFilePath("update.apk");

	/**
	 * SidebarLoadTask overwrites this file with each non-empty reply and reads it back when the
	 * request returns nothing.
	 */
	public static final String sidebarMenuPath = FileUtils.getFilePath("sidebarMenu.json");
}
