/*
 * Takes s_name and s_id from each element as the subject name and id, and assigns each only when
 * it is non-null. Invalid JSON, or any other exception in the loop, is logged and turns the result
 * into null, so a partly filled list is never returned.
 */
package com.lorrorex.onlinestudy.parser.catalog;

import com.lorrorex.onlinestudy.bean.register.SubjectBean;

import github.toolkit.util.JsonUtil;
import github.caiyanglib.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the "lorrorex_subject" array into SubjectBean entries, keeping the array order.
 */
public class SubjectParser {

	/**
	 * 学科列表解析
	 * 
	 * @param result
	 * @return
	 */
	public static List parseSubjects(String result) {
		List<SubjectBean> subjectList = null;
		try {
			// Because the list is created inside the try, an empty array gives an empty list,
			// while a failure gives null.
			subjectList = new ArrayList<SubjectBean>();
			JSONObject jsonRoot = new JSONObject(result);
			JSONArray subjectArray = JsonUtil.getArray(jsonRoot, "lorrorex_subject");
			for (int i = 0; i < subjectArray.length(); i++) {
				SubjectBean subjectBean = new SubjectBean();
				String name = JsonUtil.getString(subjectArray.getJSONObject(i), "s_name");
				if (null != name) {
					subjectBean.subjectName = name;
				}
				String id = JsonUtil.getString(subjectArray.getJSONObject(i), "s_id");
				if (null != id) {
					subjectBean.subjectId = id;
				}
				subjectList.add(subjectBean);
			}
		} catch (Exception e) {
			subjectList = null;
			Logger.logError("有异常：" + e);
		}
		return subjectList;
	}
}
