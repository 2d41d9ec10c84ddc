/*
 * Flattens a JSON "task" field, an array of arrays, into one list of TaskBean. Each bean gets
 * title, str, number and tag from its inner object, and btnTitle, text1 and text2 from that
 * object's nested "subClass" object.
 */
package com.lorrorex.onlinestudy.parser.task;

import com.lorrorex.onlinestudy.bean.task.TaskBean;
import github.toolkit.util.JsonUtil;
import github.caiyanglib.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskParser {
	public static List parseTasks(String result) {
		List taskBeans = new ArrayList();
		// Null input gives null, but an empty or malformed string reaches the JSONObject
		// constructor, whose JSONException is logged and leaves an empty list.
		if (result == null)
			return null;
		try {
			JSONObject object = new JSONObject(result);
			JSONArray taskArray = JsonUtil.getArray(object, "task");

			for (int i = 0; taskArray != null && i < taskArray.length(); i++) {
				JSONArray subTaskArray = taskArray.getJSONArray(i);
				// Order is kept across both levels, so [[a,b],[c]] yields beans a, b, c; an error
				// part way returns those already added.
				for (int j = 0; j < subTaskArray.length(); j++) {
					TaskBean bean = new TaskBean();
					JSONObject jobj = subTaskArray.getJSONObject(j);

					String titleName = JsonUtil.getString(jobj,
							"titleName");
					bean.titleName = titleName;

					String str = JsonUtil.getString(jobj, "str");
					bean.str = str;

					int number = JsonUtil.getInt(jobj, "number");
					bean.number = number;

					int tag = JsonUtil.getInt(jobj, "tag");
					bean.tag = tag;

					JSONObject subClassObject = JsonUtil.getObject(jobj,
							"subClass");

					String btnTitle = JsonUtil.getString(subClassObject,
							"btnTitle");
					bean.btnTitle = btnTitle;

					String text1 = JsonUtil.getString(subClassObject,
							"text1");
					bean.text1 = text1;

					String text2 = JsonUtil.getString(subClassObject,
							"text2");
					bean.text2 = text2;

					taskBeans.add(bean);
				}

			}

		} catch (JSONException e) {
			Logger.logError("有异常：" + e);
		}
		return taskBeans;
	}
}
