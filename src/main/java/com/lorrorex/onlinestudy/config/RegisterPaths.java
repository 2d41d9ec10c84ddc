/*
 * Cache files of the registration screens. VersionLoadTask also uses versionPath as a prefix and
 * appends the phase and subject ids to it.
 */
package com.lorrorex.onlinestudy.config;

import github.toolkit.util.FileUtils;

public class RegisterPaths {

	public static final String areaPath = FileUtils.getFilePath("area.json");

	public static final String phasePath = FileUtils.getFilePath("phase.json");

	public static final String subjectPath = FileUtils.getFilePath("subject.json");

	public static final String versionPath = FileUtils.getFilePath("version.json");
}
