/*
 * Turns the "lorrorex_phase" array in a JSON response into ExamInfoBean entries, in array order.
 * p_examrange, p_id and p_description become the range name, id and code. Any exception while
 * parsing is logged and makes the method return null, never a partly built list.
 */
package com.lorrorex.onlinestudy.parser.catalog;

import com.lorrorex.onlinestudy.bean.register.ExamInfoBean;

import github.toolkit.util.JsonUtil;
import github.caiyanglib.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 考试范围解析
 */
public class PhaseParser {
	public static List parsePhases(String result) {
		List<ExamInfoBean> phaseList = null;
		try {
			// The list is created inside the try, so if the array has no elements the caller gets
			// an empty list rather than null.
			phaseList = new ArrayList<ExamInfoBean>();
			JSONObject jsonRoot = new JSONObject(result);
			JSONArray phaseArray = JsonUtil.getArray(jsonRoot, "lorrorex_phase");
			for (int i = 0; i < phaseArray.length(); i++) {
				ExamInfoBean examBean = new ExamInfoBean();
				String name = JsonUtil.getString(phaseArray.getJSONObject(i), "p_examrange");
				// Name and id are assigned only when the lookup is non-null, so a missing field
				// keeps the bean's default. rangeCode, by contrast, is assigned even when it is
				// null.
				if (null != name) {
					examBean.rangeName = name;
				}
				String id = JsonUtil.getString(phaseArray.getJSONObject(i), "p_id");
				if (null != id) {
					examBean.rangeId = id;
				}
				examBean.rangeCode = JsonUtil.getString(phaseArray.getJSONObject(i),
						"p_description");
				phaseList.add(examBean);
			}
		} catch (Exception e) {
			phaseList = null;
			Logger.logError("有异常”：" + e);
		}
		return phaseList;
	}
}
