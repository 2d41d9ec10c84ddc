/*
 * Builds a single QuestionBean from the "lorrorex_case" object. The c_content, c_answer, c_know,
 * c_get and c_refine fields fill the title, answer, knowledge, gained and refine text. The "step"
 * array becomes StepBean entries and the "gather" array becomes OptionStats entries. Unlike the
 * list parsers, it never returns null. A JSONException is logged and the partly filled bean is
 * returned, so any fields set before the failure keep their values.
 */
package com.lorrorex.onlinestudy.parser.coach;

import com.lorrorex.onlinestudy.bean.analyze.question.OptionStats;
import com.lorrorex.onlinestudy.bean.analyze.question.QuestionBean;
import com.lorrorex.onlinestudy.bean.analyze.question.StepBean;

import github.toolkit.util.JsonUtil;
import github.caiyanglib.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaseParser {

	/**
	 * 从字符串中解析出题目案例
	 * 
	 * @param data
	 * @return
	 */
	public static QuestionBean parseCase(String data) {
		// The bean is created before the try so there is always something to return, even when the
		// root JSON cannot be parsed.
		QuestionBean questionBean = new QuestionBean();
		try {
			JSONObject root = new JSONObject(data);
			JSONObject obj = JsonUtil.getObject(root, "lorrorex_case");
			// A missing "lorrorex_case" object returns an empty bean.
			if (null != obj) {
				String content = JsonUtil.getString(obj, "c_content");
				questionBean.title = content;
				String answer = JsonUtil.getString(obj, "c_answer");
				questionBean.answer = answer;

				JSONArray steps = JsonUtil.getArray(obj, "step");
				// steps is assigned only for a non-empty array. If the array is missing or empty,
				// the bean's steps field is left untouched rather than set to an empty list.
				if (null != steps) {
					if (steps.length() > 0) {
						List<StepBean> stepList = new ArrayList<StepBean>();
						for (int i = 0; i < steps.length(); i++) {
							StepBean stepBean = new StepBean();
							// cs_index is stored as each step's order. The list itself keeps the
							// array order and is not sorted by this value.
							int order = JsonUtil.getInt(steps.getJSONObject(i), "cs_index");
							stepBean.order = order;
							String title = JsonUtil.getString(steps.getJSONObject(i), "cs_explain");
							stepBean.title = title;
							String stepContent = JsonUtil.getString(steps.getJSONObject(i),
									"cs_process");
							stepBean.content = stepContent;
							stepList.add(stepBean);
						}
						questionBean.steps = stepList;
					}
				}

				// 知识点
				String knowledge = JsonUtil.getString(obj, "c_know");
				questionBean.knowledge = knowledge;
				String idea = JsonUtil.getString(obj, "c_get");
				questionBean.gained = idea;
				String comment = JsonUtil.getString(obj, "c_refine");
				questionBean.refine = comment;
				// The gather array follows the same rule as steps: choices is assigned only when
				// the array exists and has at least one element.
				JSONArray gather = JsonUtil.getArray(obj, "gather");
				if (null != gather) {
					if (gather.length() > 0) {
						List<OptionStats> statsList = new ArrayList<OptionStats>();
						for (int i = 0; i < gather.length(); i++) {
							OptionStats stats = new OptionStats();
							// Each gather element provides its case id, index, id and content. The
							// index becomes stats.order and the content becomes the label.
							stats.caseId = JsonUtil.getInt(gather.getJSONObject(i), "cg_case_id");
							stats.order = JsonUtil.getInt(gather.getJSONObject(i), "cg_index");
							stats.id = JsonUtil.getInt(gather.getJSONObject(i), "cg_id");
							stats.label = JsonUtil.getString(gather.getJSONObject(i),
									"cg_content");
							statsList.add(stats);
						}
						questionBean.choices = statsList;
					}
				}
			}
		} catch (JSONException e) {
			Logger.logError("有异常：" + e);
		}
		return questionBean;
	}
}
