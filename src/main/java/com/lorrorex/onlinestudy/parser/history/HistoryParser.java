/*
 * Turns a JSON response string into IdeaBean lists, reading either the "lorrorex_history" array or
 * the "wrong" array and copying each element's fields onto a new bean. Both methods return null
 * for null or empty input. Otherwise they return a list holding whatever was parsed before a
 * caught exception, which is only logged.
 */
package com.lorrorex.onlinestudy.parser.history;

import com.lorrorex.onlinestudy.bean.idea.IdeaBean;
import github.toolkit.util.JsonUtil;
import github.caiyanglib.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryParser {

	/**
	 * Copies point name, point id, rand and time from each element; the loop condition also ends
	 * at once if the array is null.
	 */
	public static List parseHistory(String result) {
		List ideaBeans = null;
		if (result == null || result.length() <= 0)
			return ideaBeans;
		ideaBeans = new ArrayList();
		try {
			JSONObject jobj = new JSONObject(result);
			JSONArray lorrorex_historyArray = JsonUtil.getArray(jobj, "lorrorex_history");
			for (int i = 0; lorrorex_historyArray != null && i < lorrorex_historyArray.length(); i++) {
				IdeaBean ideaBean = new IdeaBean();
				JSONObject object = lorrorex_historyArray.getJSONObject(i);
				if (object != null) {
					ideaBean.pointName = JsonUtil.getString(object, "history_pointname");
					ideaBean.pointId = JsonUtil.getInt(object, "history_pointid");
					ideaBean.rand = JsonUtil.getString(object, "history_rand");
					ideaBean.time = JsonUtil.getString(object, "history_time");
					ideaBeans.add(ideaBean);
				}
			}
		} catch (JSONException e) {
			Logger.logError("有异常：" + e);
		}
		return ideaBeans;
	}

	/**
	 * Reads only point name and point id for each element, so rand and time stay unset on these
	 * beans.
	 */
	public static List parseWrong(String result) {
		List ideaBeans = null;
		if (result == null || result.length() <= 0)
			return ideaBeans;
		ideaBeans = new ArrayList();
		try {
			JSONObject jobj = new JSONObject(result);
			JSONArray lorrorex_historyArray = JsonUtil.getArray(jobj, "wrong");
			for (int i = 0; i < lorrorex_historyArray.length(); i++) {
				IdeaBean ideaBean = new IdeaBean();
				JSONObject object = lorrorex_historyArray.getJSONObject(i);

				ideaBean.pointName = JsonUtil.getString(object, "history_pointname");
				ideaBean.pointId = JsonUtil.getInt(object, "history_pointid");

				ideaBeans.add(ideaBean);
			}
		} catch (Exception e) {
			// Every Exception is caught here, not just JSONException, so any failure ends the loop
			// and the beans added so far are returned.
			Logger.logError("有异常：" + e);
		}
		return ideaBeans;
	}
}
