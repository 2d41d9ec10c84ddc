// Part of the app's backend stand-in (stubs/server), which replaces the real server for runs and tests.
package com.lorrorex.onlinestudy.server;

import com.lorrorex.onlinestudy.server.StubServer.Answer;
import com.lorrorex.onlinestudy.server.StubServer.Req;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The home screens: user info, knowledge tree, tasks, sign-in and rankings. */
final class Home {
	private final StubServer s;

	Home(StubServer s) {
		this.s = s;
		s.route("/userInfo", this::userInfo);
		s.route("/loginLoad", this::loginLoad);
		s.route("/gotoTask", this::gotoTask);
		s.route("/signIn", this::signIn);
		s.route("/ranking", this::ranking);
	}

	/** The name of the last level whose min is at most value. */
	private String level(String table, int value) {
		String name = "";
		for (JSONObject l : StubServer.list(s.data.optJSONArray(table)))
			if (value >= l.optInt("min"))
				name = l.optString("name");
		return name;
	}

	/** Version strings compared part by part: is a newer than b? */
	private static boolean newer(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = part(x, i) - part(y, i);
			if (d != 0)
				return d > 0;
		}
		return false;
	}

	private static int part(String[] parts, int i) {
		try {
			return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private Object userInfo(Req r) throws JSONException {
		String uid = r.p("u_id");
		JSONObject u = s.user(uid);
		Set<Integer> done = new HashSet<>();
		int right = 0;
		for (Answer a : s.answers)
			if (a.uid.equals(uid) && done.add(a.qid) && s.latest(uid, a.qid).right)
				right++;
		JSONObject history = new JSONObject().put("do_sum", done.size()).put("do_right_sum", right)
				.put("do_wrong_sum", done.size() - right)
				.put("do_scorelevel", level("scoreLevels", done.isEmpty() ? 0 : 100 * right / done.size()));
		JSONObject user = StubServer.copy(u, "u_id", "u_name", "u_nickname", "u_phone", "u_sexy", "u_phase",
				"u_school", "u_examtime", "u_area", "u_subject", "u_version");
		user.put("u_integration", u.optInt("u_integration")).put("worthlevel", level("worthLevels", u.optInt("u_integration")))
				.put("u_photo", s.photoUrl(r, u)).put("u_phasename", s.name(s.phases, u.optInt("u_phase"), "p_examrange"))
				.put("u_schoolname", s.name(s.schools, u.optInt("u_school"), "sc_name"))
				.put("u_areaname", s.name(s.areas, u.optInt("u_area"), "e_name"));
		int invited = 0;
		for (JSONObject other : s.users.values())
			if (uid.equals(other.optString("u_inviter")))
				invited++;
		String code = u.optString("u_invitecode");
		JSONObject app = s.data.getJSONObject("app");
		String appUrl = s.baseUrl(r) + "/app/" + app.getString("file");
		JSONObject out = StubServer.reply(r).put("lorrorex_history", history).put("lorrorex_user", user)
				.put("userinvO", new JSONObject().put("invite", code).put("lable", "已邀请" + invited + "位好友，邀请码")
						.put("label", "注册时填写我的邀请码" + code + "，和我一起学习")
						.put("inviteMa", appUrl));
		boolean update = newer(app.getString("versionnum"), r.p("androidios_version"));
		out.put("versionnum", update ? 1 : 0);
		if (update)
			out.put("label1", app.getString("label1")).put("label2", app.getString("label2"))
					.put("androidios_version", new JSONObject().put("versionnum", app.getString("versionnum")).put("path", appUrl));
		return out;
	}

	/** The knowledge tree of (l_phase_id, l_subject_id) with the user's progress on every point. */
	private Object loginLoad(Req r) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject tree : StubServer.list(s.data.getJSONArray("trees")))
			if (tree.getInt("p_id") == r.i("l_phase_id") && tree.getInt("s_id") == r.i("l_subject_id"))
				for (JSONObject p : StubServer.list(tree.getJSONArray("points")))
					out.put(node(p, r.p("u_id")));
		return StubServer.reply(r).put("lorrorex_lists", out);
	}

	/**
	 * l_count: questions below the point; list_dototal: those answered right; rightlevel: right
	 * answers of all answers; levels: list_dototal of l_count.
	 */
	private JSONObject node(JSONObject p, String uid) throws JSONException {
		Set<Integer> ids = new HashSet<>();
		int done = 0;
		for (JSONObject q : s.questionsOf(p)) {
			ids.add(q.getInt("cq_id"));
			if (s.mastered(uid, q.getInt("cq_id")))
				done++;
		}
		int tries = 0, right = 0;
		for (Answer a : s.answers)
			if (a.uid.equals(uid) && ids.contains(a.qid)) {
				tries++;
				right += a.right ? 1 : 0;
			}
		JSONObject out = StubServer.copy(p, "l_id", "l_level", "l_parent_id", "l_name", "l_phase_id")
				.put("l_type", p.optString("l_type", "单问")).put("l_count", ids.size()).put("list_dototal", done)
				.put("rightlevel", tries == 0 ? 0 : Math.round(100.0 * right / tries) / 100.0)
				.put("levels", ids.isEmpty() ? 0 : Math.round(100.0 * done / ids.size()) / 100.0);
		JSONArray children = new JSONArray();
		for (JSONObject c : StubServer.list(p.optJSONArray("children")))
			children.put(node(c, uid));
		return out.put("children", children);
	}

	private Object gotoTask(Req r) throws JSONException {
		return StubServer.reply(r).put("task", s.data.getJSONArray("tasks"))
				.put("lorrorex_today", s.signIns.contains(r.p("u_id") + "@" + StubServer.today()) ? 1 : 0);
	}

	/** Once a day: adds the sign-in points. */
	private Object signIn(Req r) throws JSONException {
		String uid = r.p("u_id");
		if (s.signIns.add(uid + "@" + StubServer.today()))
			s.addPoints(uid, s.rule("signInPoints"));
		return StubServer.reply(r).put("lorrorex_today", 1).put("u_integration", s.user(uid).optInt("u_integration"));
	}

	/** type 0: 总榜 by total points; type 1: 日榜 by today's points. Users with a phone only. */
	private Object ranking(Req r) throws JSONException {
		boolean daily = r.i("type") == 1;
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject u : s.users.values())
			if (!u.optString("u_phone").isEmpty())
				rows.add(u);
		Comparator<JSONObject> total = Comparator.comparingInt(u -> -u.optInt("u_integration"));
		rows.sort(daily ? Comparator.<JSONObject>comparingInt(u -> -s.todayPoints(u.optString("u_id"))).thenComparing(total) : total);
		int size = s.rule("rankPageSize"), from = Math.max(0, r.i("page")) * size;
		JSONArray out = new JSONArray();
		for (JSONObject u : rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())))
			out.put(new JSONObject().put("u_id", u.optString("u_id")).put("u_nickname", u.optString("u_nickname"))
					.put("u_school", s.name(s.schools, u.optInt("u_school"), "sc_name")).put("u_photo", s.photoUrl(r, u))
					.put("u_integration", daily ? s.todayPoints(u.optString("u_id")) : u.optInt("u_integration")));
		return StubServer.reply(r).put("lorrorex_users", out);
	}
}
