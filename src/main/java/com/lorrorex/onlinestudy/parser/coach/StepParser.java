/*
 * Parses the "lorrorex_coach_step" array into AnalyzeBean steps. Each step holds its p_id, its
 * p_content and a nested "options" array mapped to CoachOption entries. The result is all or
 * nothing: a step without an options array returns null at once, and any exception is logged and
 * also returns null.
 */
package com.lorrorex.onlinestudy.parser.coach;

import com.lorrorex.onlinestudy.bean.analyze.AnalyzeBean;
import com.lorrorex.onlinestudy.bean.analyze.CoachOption;

import github.toolkit.util.JsonUtil;
import github.caiyanglib.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StepParser {
	public static List parseSteps(String result) {
		// Created before the try, so an empty step array gives an empty list. Only the two failure
		// paths give null.
		List analyzerList = new ArrayList<AnalyzeBean>();
		try {
			JSONObject jsonRoot = new JSONObject(result);
			JSONArray jsonArray = JsonUtil.getArray(jsonRoot, "lorrorex_coach_step");
			for (int i = 0; i < jsonArray.length(); i++) {
				AnalyzeBean analyzerBean = new AnalyzeBean();

				int id = JsonUtil.getInt(jsonArray.getJSONObject(i), "p_id");
				// An id of -1 is not assigned, so the bean keeps its default id.
				if (-1 != id) {
					analyzerBean.id = id;
				}
				String content = JsonUtil.getString(jsonArray.getJSONObject(i), "p_content");
				analyzerBean.content = content;

				JSONArray optionsArray = JsonUtil.getArray(jsonArray.getJSONObject(i), "options");
				// 任一步骤缺少选项时，整体结果视为无效
				if (null == optionsArray) {
					return null;
				}
				// An options array with no elements is allowed and gives the step an empty option
				// list. Only an absent array aborts the parse.
				List list = new ArrayList<CoachOption>();
				for (int k = 0; k < optionsArray.length(); k++) {
					CoachOption option = new CoachOption();
					// getJSONObject throws when an element is not an object, which sends the whole
					// parse to the catch and returns null.
					JSONObject optionObject = optionsArray.getJSONObject(k);
					option.id = JsonUtil.getInt(optionObject, "po_id");
					option.caseId = JsonUtil.getInt(optionObject, "po_case_id");
					option.trueFlag = JsonUtil.getInt(optionObject, "po_trueflag");
					option.option = JsonUtil.getString(optionObject, "po_option");
					option.focus = JsonUtil.getString(optionObject, "po_focus");
					option.content = JsonUtil.getString(optionObject, "po_content");
					option.process = JsonUtil.getString(optionObject, "po_process");
					list.add(option);
				}
				analyzerBean.options = list;
				analyzerList.add(analyzerBean);
			}
		} catch (Exception e) {
			analyzerList = null;
			Logger.logError("有异常：" + e);
		}
		return analyzerList;
	}
}
