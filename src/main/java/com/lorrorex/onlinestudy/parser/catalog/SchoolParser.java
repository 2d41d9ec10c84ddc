/*
 * Maps each element of the "lorrorex_school" array to a SchoolBean, keeping array order. sc_name
 * becomes the school name and id becomes the school id. Any exception during parsing is logged and
 * discards the partial list, so the method returns null.
 */
package com.lorrorex.onlinestudy.parser.catalog;

import com.lorrorex.onlinestudy.bean.register.SchoolBean;

import github.toolkit.util.JsonUtil;
import github.caiyanglib.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 学校列表解析
 */
public class SchoolParser {

	public static List parseSchools(String result) {
		List<SchoolBean> schoolList = null;
		try {
			schoolList = new ArrayList<SchoolBean>();
			JSONObject jsonRoot = new JSONObject(result);
			JSONArray schoolArray = JsonUtil.getArray(jsonRoot, "lorrorex_school");
			for (int i = 0; i < schoolArray.length(); i++) {
				SchoolBean schoolBean = new SchoolBean();
				String name = JsonUtil.getString(schoolArray.getJSONObject(i), "sc_name");
				// Each field is copied only when the lookup returns non-null, so an absent field
				// keeps the bean's default value.
				if (null != name) {
					schoolBean.schoolName = name;
				}
				String id = JsonUtil.getString(schoolArray.getJSONObject(i), "id");
				if (null != id) {
					schoolBean.schoolId = id;
				}
				schoolList.add(schoolBean);
			}
		} catch (Exception e) {
			schoolList = null;
			Logger.logError("有异常：" + e);
		}
		return schoolList;
	}
}
