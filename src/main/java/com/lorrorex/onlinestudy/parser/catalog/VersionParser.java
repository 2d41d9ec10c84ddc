/*
 * Converts each "lorrorex_version" element into a VersionBean, keeping array order, and sets the
 * name and id only when the lookup is non-null. Any exception is logged and clears the result to
 * null. Callers must therefore handle null as well as an empty list.
 */
package com.lorrorex.onlinestudy.parser.catalog;

import com.lorrorex.onlinestudy.bean.register.VersionBean;

import github.toolkit.util.JsonUtil;
import github.caiyanglib.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 版本列表解析
 */
public class VersionParser {

	/**
	 * Reads the same "lorrorex_version" key as ProvinceParser.parseLorrorexVersions, but with v_name and
	 * v_id.
	 */
	public static List parseVersions(String result) {
		List<VersionBean> versionList = null;
		try {
			// Created inside the try, so it is null only after an exception, never for an array
			// with no elements.
			versionList = new ArrayList<VersionBean>();
			JSONObject jsonRoot = new JSONObject(result);
			JSONArray versionArray = JsonUtil.getArray(jsonRoot, "lorrorex_version");
			for (int i = 0; i < versionArray.length(); i++) {
				VersionBean versionBean = new VersionBean();
				String name = JsonUtil.getString(versionArray.getJSONObject(i), "v_name");
				if (null != name) {
					versionBean.versionName = name;
				}
				String id = JsonUtil.getString(versionArray.getJSONObject(i), "v_id");
				if (null != id) {
					versionBean.versionId = id;
				}
				versionList.add(versionBean);
			}
		} catch (Exception e) {
			versionList = null;
			Logger.logError("有异常：" + e);
		}
		return versionList;
	}
}
