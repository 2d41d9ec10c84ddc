/*
 * Parses two arrays from JSON responses into AreaBean lists: "province" entries in one method and
 * "lorrorex_version" entries in the other. Both methods read each element's e_name and e_id
 * fields. Each builds a new list in array order. If any exception occurs, the list is replaced
 * with null after logging, so callers get either a complete list or null and must check for both.
 */
package com.lorrorex.onlinestudy.parser.catalog;

import com.lorrorex.onlinestudy.bean.register.AreaBean;

import github.toolkit.util.JsonUtil;
import github.caiyanglib.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 省份/各学段版本信息
 */
public class ProvinceParser {

	/**
	 * 解析省份名称
	 * 
	 * @param result
	 * @return
	 */
	public static List parseProvinces(String result) {
		List<AreaBean> areaList = null;
		try {
			areaList = new ArrayList<AreaBean>();
			JSONObject jsonRoot = new JSONObject(result);
			JSONArray provinceArray = JsonUtil.getArray(jsonRoot, "province");
			for (int i = 0; i < provinceArray.length(); i++) {
				AreaBean areaBean = new AreaBean();
				String name = JsonUtil.getString(provinceArray.getJSONObject(i), "e_name");
				// A missing name or id leaves the AreaBean's default in place instead of writing
				// null over it.
				if (null != name) {
					areaBean.name = name;
				}
				String id = JsonUtil.getString(provinceArray.getJSONObject(i), "e_id");
				if (null != id) {
					areaBean.areaId = id;
				}
				areaList.add(areaBean);
			}
		} catch (Exception e) {
			areaList = null;
			Logger.logError("有异常：" + e);
		}
		return areaList;
	}

	/**
	 * 解析出学段版本信息
	 * 
	 * @param result
	 * @return
	 */
	public static List parseLorrorexVersions(String result) {
		// Reads the same "lorrorex_version" key as VersionParser, but takes the e_name and e_id
		// fields into AreaBean.
		List<AreaBean> lorrorexVerions = null;
		try {
			// Created inside the try, so an array with no elements returns an empty list. A parse
			// failure returns null.
			lorrorexVerions = new ArrayList<AreaBean>();
			JSONObject jsonRoot = new JSONObject(result);
			JSONArray lorrorexVersionArray = JsonUtil.getArray(jsonRoot, "lorrorex_version");
			for (int i = 0; i < lorrorexVersionArray.length(); i++) {
				AreaBean areaBean = new AreaBean();
				String name = JsonUtil.getString(lorrorexVersionArray.getJSONObject(i), "e_name");
				if (null != name) {
					areaBean.name = name;
				}
				String id = JsonUtil.getString(lorrorexVersionArray.getJSONObject(i), "e_id");
				// As in parseProvinces, the id is copied only when non-null.
				if (null != id) {
					areaBean.areaId = id;
				}
				lorrorexVerions.add(areaBean);
			}
		} catch (Exception e) {
			lorrorexVerions = null;
			Logger.logError("有异常：" + e);
		}
		return lorrorexVerions;
	}
}
