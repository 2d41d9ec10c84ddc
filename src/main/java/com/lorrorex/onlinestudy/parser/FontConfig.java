/*
 * Looks up the saved "fontType" preference through AppState.context, passing "正常" as the fallback
 * value.
 */
package com.lorrorex.onlinestudy.parser;

import com.lorrorex.onlinestudy.config.AppState;

public class FontConfig {
	private static float fontSize = 18f;

	public static String getFontType() {
		return github.toolkit.util.PrefsUtil.getString(AppState.context, "fontType",
				"正常");
	}
}
