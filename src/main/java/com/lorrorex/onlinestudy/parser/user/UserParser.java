/*
 * Builds one ProgressBean per element, copying school, nickname, photo and integration. It returns
 * null when anything fails, so callers get either a full list or nothing.
 */
package com.lorrorex.onlinestudy.parser.user;

import com.lorrorex.onlinestudy.bean.progress.ProgressBean;
import github.toolkit.util.JsonUtil;
import github.caiyanglib.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static helpers that turn a JSON string holding a "lorrorex_users" array into a list of
 * ProgressBean.
 */
public class UserParser {

	/**
	 * 有关用户的信息
	 * 
	 * @param result
	 *            WebApi-lorrorex_users
	 * @return List<ProgressBean>
	 */
	public static List parseUsers(String result) {
		// A field is assigned only when the value read is present: a null string or an integration
		// of -1 leaves the bean's own value in place.
		List userBeans = null;
		try {
			JSONObject jobj = new JSONObject(result);
			JSONArray result_lu_userArray = JsonUtil.getArray(jobj,
					"lorrorex_users");
			userBeans = new ArrayList();
			for (int i = 0; i < result_lu_userArray.length(); i++) {
				ProgressBean userBean = new ProgressBean();
				String u_school = JsonUtil.getString(result_lu_userArray.getJSONObject(i),
						"u_school");
				if (u_school != null) {
					userBean.school = u_school;
				}

				String u_nickname = JsonUtil.getString(
						result_lu_userArray.getJSONObject(i), "u_nickname");
				if (u_nickname != null) {
					userBean.nickname = u_nickname;
				}

				String u_photo = JsonUtil.getString(
						result_lu_userArray.getJSONObject(i), "u_photo");

				if (u_photo != null) {
					userBean.photo = u_photo;
				}

				int u_integration = JsonUtil.getInt(
						result_lu_userArray.getJSONObject(i), "u_integration");
				if (u_integration != -1) {
					userBean.integration = u_integration;
				}

				userBeans.add(userBean);
			}
		} catch (Exception e) {
			Logger.logError("有异常：" + e);
			// Returning null here discards any beans already built, unlike the history and task
			// parsers, which return partial lists.
			return null;
		}

		return userBeans;
	}
}
