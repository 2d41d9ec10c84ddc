/*
 * Turns the "lorrorex_coach_solution" array into AnalyzeRecord items in order. Level, content, id
 * and question id come from each element, while the nickname comes from the root object. Any
 * exception discards the list and returns null after logging.
 */
package com.lorrorex.onlinestudy.parser.coach;

import com.lorrorex.onlinestudy.bean.analyze.AnalyzeRecord;

import github.toolkit.util.JsonUtil;
import github.caiyanglib.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SolutionParser {

	public static List parseSolutions(String result) {
		List recordList = null;
		try {
			recordList = new ArrayList<AnalyzeRecord>();
			JSONObject jsonRoot = new JSONObject(result);
			JSONArray jsonArray = JsonUtil.getArray(jsonRoot,
					"lorrorex_coach_solution");
			for (int i = 0; i < jsonArray.length(); i++) {
				AnalyzeRecord item = new AnalyzeRecord();
				// The nickname is read from jsonRoot, not from the array element, so every item
				// gets the same nickname.
				item.nickname = JsonUtil.getString(jsonRoot, "u_nickname");

				int level = JsonUtil.getInt(jsonArray.getJSONObject(i),
						"cs_index");
				// An integer field equal to -1 is skipped and keeps the record's default; the same
				// applies to a null content below. For example, cs_index -1 leaves level
				// unchanged.
				if (-1 != level) {// 如果成功提取出等级
					item.level = level;
				}

				String content = JsonUtil.getString(
						jsonArray.getJSONObject(i), "cs_name");
				if (null != content) {
					item.content = content;
				}

				int id = JsonUtil.getInt(jsonArray.getJSONObject(i), "cs_id");
				if (-1 != id) {
					item.id = id;
				}
				int questionId = JsonUtil.getInt(jsonArray.getJSONObject(i),
						"cs_question_id");
				if (-1 != questionId) {
					item.questionId = questionId;
				}
				recordList.add(item);
			}
		} catch (Exception e) {
			recordList = null;
			Logger.logError("有异常：" + e);
		}
		return recordList;
	}
}
