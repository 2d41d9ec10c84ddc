/*
 * Converts three shapes of question JSON into lists of KnowPointGroup. Each group carries parallel
 * lists of question ids, titles, four-option lists and one-element correct-option lists, and index
 * j in every list refers to the same question. parseTutorQuestions groups questions under each
 * knowledge point of "lorrorex_tutor", parseHistoryDetail makes one group per history entry, and
 * parseQuestionList makes one group per question while letting the first group see them all. The
 * methods share no state and can be called in any order.
 */
package com.lorrorex.onlinestudy.parser.tutor;

import com.lorrorex.onlinestudy.bean.knowpoint.KnowPointGroup;

import github.caiyanglib.logging.Logger;
import github.toolkit.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TutorParser {

	/**
	 * json转换为辅导答疑数据
	 */
	public static List parseTutorQuestions(String json) {
		// Returns null both when "lorrorex_tutor" is missing or empty and on a JSONException. Other
		// exceptions are not caught and reach the caller.
		List list = null;
		try {
			// The result list is created only after the text parses, so invalid JSON reaches the
			// catch and gives null, never a partial list.
			JSONObject jobj = new JSONObject(json);
			
			list = new ArrayList();
			JSONArray jsonArray = JsonUtil.getArray(jobj, "lorrorex_tutor");

			if (jsonArray == null || jsonArray.length() <= 0) {
				Logger.logError("解析题目内容，出错！");
				return null;
			}
			for (int i = 0; i < jsonArray.length(); i++) {
				int pageId = JsonUtil.getInt(jsonArray.getJSONObject(i),
						"c_id");
				// Entries whose "c_id" reads as -1 are skipped entirely, so there can be fewer
				// groups than array elements.
				if (pageId != -1) {
					KnowPointGroup knowPointGroup = new KnowPointGroup();
					knowPointGroup.id = JsonUtil.getInt(jsonArray.getJSONObject(i), "c_id");//知识点ID
					knowPointGroup.total = JsonUtil.getInt(jsonArray.getJSONObject(i), "total");//知识点对应题目总数
					// The group title comes from "q_content" in the nested "yuanwen" object, not
					// from the entry itself.
					JSONObject jstutor = JsonUtil.getObject(jsonArray.getJSONObject(i), "yuanwen");
					knowPointGroup.title = JsonUtil.getString(jstutor, "q_content");//知识点的标题
					List<String> titles = null;
					List<List<String>> options = null;
					List<List<String>> trueOption = null;
					List<Integer> qstId = null;
					JSONArray questionArray = JsonUtil.getArray(jsonArray.getJSONObject(i), "question");
					// The four lists are created only when "question" has items; otherwise they
					// stay null on the group, and the loop below runs zero times.
					if (questionArray!=null&&questionArray.length() > 0) {
						titles = new ArrayList<String>();
						options = new ArrayList<List<String>>();
						trueOption = new ArrayList<List<String>>();
						qstId = new ArrayList<Integer>();
					}
					//更新题目的内容
					for (int j = 0; questionArray!=null&&j < questionArray.length(); j++) {
						// Every list gains exactly one entry per question in the same pass, which
						// keeps the lists parallel; with questions q0 and q1, titles is [q0, q1]
						// and trueOptions is [[t0], [t1]].
						qstId.add(JsonUtil.getInt(questionArray.getJSONObject(j),
								"cq_id"));
						
						String content = JsonUtil.getString(questionArray.getJSONObject(j),"cq_content");
						titles.add(content);
						
						//正确答案
						String tOption = JsonUtil.getString(questionArray.getJSONObject(j),"cq_trueoption");
						List<String> trueOpt = new ArrayList<String>();
						trueOpt.add(tOption);
						trueOption.add(trueOpt );
						
						//选项
						String optionA = JsonUtil.getString(questionArray.getJSONObject(j),"cq_optionA_content");
						String optionB = JsonUtil.getString(questionArray.getJSONObject(j),"cq_optionB_content");
						String optionC = JsonUtil.getString(questionArray.getJSONObject(j),"cq_optionC_content");
						String optionD = JsonUtil.getString(questionArray.getJSONObject(j),"cq_optionD_content");
						List<String> optionL = new ArrayList<String>();
						// There are always four options, in A to D order, each added whatever its
						// value, so an option's position matches its letter.
						optionL.add(optionA);
						optionL.add(optionB);
						optionL.add(optionC);
						optionL.add(optionD);
						options.add(optionL);
						
					}
					knowPointGroup.questionIds = qstId;
					knowPointGroup.trueOptions = trueOption;
					knowPointGroup.options = options;
					knowPointGroup.titles = titles;
					
					list.add(knowPointGroup);				
				}
			}
			return list;
		} catch (JSONException e) {
			Logger.logError("有异常: " + e);
			return null;
		}
	}

	/**
	 * json转换为历史数据
	 */
	public static List parseHistoryDetail(String json) {
		// Each history element becomes its own group, and each of its four lists holds exactly one
		// entry. A missing array or unparsable JSON gives an empty list.
		List list = null;
		list = new ArrayList();

		// When parseArray gives null, the loop condition stops at once and the empty list is
		// returned.
		JSONArray jsonArray = JsonUtil.parseArray(json, "historydetail");

		for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
			KnowPointGroup knowPointGroup = new KnowPointGroup();

			JSONObject jstutor = JsonUtil.getObjectAt(jsonArray, i);

			List<String> titles = null;
			List<List<String>> trueOption = null;
			List<List<String>> options = null;
			List<Integer> qstId = null;

			titles = new ArrayList<String>();
			options = new ArrayList<List<String>>();
			trueOption = new ArrayList<List<String>>();
			qstId = new ArrayList<Integer>();

			String content = JsonUtil.getString(jstutor, "cq_content");
			titles.add(content);

			// 正确答案
			String tOption = JsonUtil
					.getString(jstutor, "cq_trueoption");
			List<String> trueOpt = new ArrayList<String>();
			trueOpt.add(tOption);
			trueOption.add(trueOpt);

			// 选项
			String optionA = JsonUtil
					.getString(jstutor, "cq_optionA_content");
			String optionB = JsonUtil
					.getString(jstutor, "cq_optionB_content");
			String optionC = JsonUtil
					.getString(jstutor, "cq_optionC_content");
			String optionD = JsonUtil
					.getString(jstutor, "cq_optionD_content");
			List<String> optionL = new ArrayList<String>();
			optionL.add(optionA);
			optionL.add(optionB);
			optionL.add(optionC);
			optionL.add(optionD);
			options.add(optionL);

			qstId.add(JsonUtil.getInt(jstutor, "cq_id"));

			knowPointGroup.questionIds = qstId;
			knowPointGroup.trueOptions = trueOption;
			knowPointGroup.options = options;
			knowPointGroup.titles = titles;

			list.add(knowPointGroup);
		}
		return list;
	}
	
	/**
	 * json转换为题目列表
	 */
	public static List parseQuestionList(String json) {
		List list = null;
		list = new ArrayList();

		JSONArray jsonArray = JsonUtil.parseArray(json, "qustion");
		List<String> titles = null;
		List<List<String>> trueOption = null;
		List<List<String>> options = null;
		List<Integer> qstId = null;
		// The lists are created once. Group 0 keeps them whole, as a multi-question page reads group 0
		// at its own index; every other group gets a copy holding only its own question, as a
		// single-question page reads group i at 0.
		if (jsonArray != null && jsonArray.length() > 0) {
			titles = new ArrayList<String>();
			options = new ArrayList<List<String>>();
			trueOption = new ArrayList<List<String>>();
			qstId = new ArrayList<Integer>();
		}
		// The lists are null only when the array is missing or empty, and in that case this loop
		// runs zero times, so the adds below never reach a null list.
		for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
			KnowPointGroup knowPointGroup = new KnowPointGroup();

			qstId.add(JsonUtil.getInt(JsonUtil.getObjectAt(jsonArray, i),
					"cq_id"));
			titles.add(JsonUtil.getString(JsonUtil.getObjectAt(jsonArray, i),
					"cq_content"));

			// 正确答案
			String tOption = JsonUtil.getString(
					JsonUtil.getObjectAt(jsonArray, i), "cq_trueoption");

			List<String> trueOpt = new ArrayList<String>();
			trueOpt.add(tOption);
			trueOption.add(trueOpt);

			// 选项
			String optionA = JsonUtil.getString(
					JsonUtil.getObjectAt(jsonArray, i), "cq_optionA_content");
			String optionB = JsonUtil.getString(
					JsonUtil.getObjectAt(jsonArray, i), "cq_optionB_content");
			String optionC = JsonUtil.getString(
					JsonUtil.getObjectAt(jsonArray, i), "cq_optionC_content");
			String optionD = JsonUtil.getString(
					JsonUtil.getObjectAt(jsonArray, i), "cq_optionD_content");
			List<String> optionL = new ArrayList<String>();
			optionL.add(optionA);
			optionL.add(optionB);
			optionL.add(optionC);
			optionL.add(optionD);
			options.add(optionL);

			// Each group takes its name from the "c_name" of its own element.
			knowPointGroup.name =JsonUtil.getString(
					JsonUtil.getObjectAt(jsonArray, i), "c_name");
			// Worked example with three questions: group 0 holds the shared lists, which reach
			// [id0, id1, id2] once the loop ends, while group 1 gets a copy of [id1] and group 2 a
			// copy of [id2]. subList(i, i + 1) is in range because entry i was added just above.
			knowPointGroup.questionIds = i == 0 ? qstId : new ArrayList<Integer>(qstId.subList(i, i + 1));
			knowPointGroup.trueOptions = i == 0 ? trueOption : new ArrayList<List<String>>(trueOption.subList(i, i + 1));
			knowPointGroup.options = i == 0 ? options : new ArrayList<List<String>>(options.subList(i, i + 1));
			knowPointGroup.titles = i == 0 ? titles : new ArrayList<String>(titles.subList(i, i + 1));

			list.add(knowPointGroup);
		}
		// Returns an empty list, never null, when the key is missing or the array is empty.
		return list;
	}
}
