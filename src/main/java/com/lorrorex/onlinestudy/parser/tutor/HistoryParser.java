/*
 * Turns a history JSON reply into a list of HistoryItem objects, one per "historydetail" element
 * in order, each holding the question, its four options, its correct option and its type as
 * strings.
 */
package com.lorrorex.onlinestudy.parser.tutor;

import com.lorrorex.onlinestudy.bean.tutor.HistoryItem;

import github.toolkit.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryParser {

	/**
	 * json转换为历史数据
	 */
	public static List parseHistory(String json) {
		List list = null;
		list = new ArrayList();

		JSONArray jsonArray = JsonUtil.parseArray(json, "historydetail");

		// A missing or empty array yields an empty list, never null, so callers can iterate the
		// result directly.
		if (jsonArray == null || jsonArray.length() <= 0) {
			return list;
		}
		for (int i = 0; i < jsonArray.length(); i++) {
			HistoryItem historyItem = new HistoryItem();

			JSONObject htutor = JsonUtil.getObjectAt(jsonArray, i);

			historyItem.coachId = JsonUtil.getString(htutor, "cq_coach_id");//老师的id
			historyItem.content = JsonUtil.getString(htutor, "cq_content");//题目具体内容
			// Here the question id stays a string, whereas the tutor parsers read "cq_id" as an
			// int.
			historyItem.questionId = JsonUtil.getString(htutor, "cq_id");//题目对应的id

			historyItem.optionA = JsonUtil.getString(htutor, "cq_optionA_content");//A选项
			historyItem.optionB = JsonUtil.getString(htutor, "cq_optionB_content");//B选项
			historyItem.optionC = JsonUtil.getString(htutor, "cq_optionC_content");//C选项
			historyItem.optionD = JsonUtil.getString(htutor, "cq_optionD_content");//D选项

			historyItem.trueOption = JsonUtil.getString(htutor, "cq_trueoption");//对应题目的正确答案
			historyItem.type = JsonUtil.getString(htutor, "l_type");//类型

			list.add(historyItem);
		}
		return list;
	}
}
