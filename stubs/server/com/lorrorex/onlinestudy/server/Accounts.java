// Part of the app's backend stand-in (stubs/server), which replaces the real server for runs and tests.
package com.lorrorex.onlinestudy.server;

import com.lorrorex.onlinestudy.server.StubServer.Req;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Accounts (login, register, password, phone check) and the catalogue used while registering. */
final class Accounts {
	private final StubServer s;

	Accounts(StubServer s) {
		this.s = s;
		s.route("/login", this::login);
		s.route("/register", this::register);
		s.route("/rePassword", this::rePassword);
		s.route("/beforeNumber", this::beforeNumber);
		s.route("/beforePhase", this::beforePhase);
		s.route("/beforeSchool", this::beforeSchool);
		s.route("/phaseSubject", this::phaseSubject);
		s.route("/phaseSubjectVersion", this::phaseSubjectVersion);
		s.route("/province", r -> new JSONObject().put("lorrorex_version", s.data.getJSONArray("cities")));
		s.route("/beforeExamArea", r -> new JSONObject().put("province", s.data.getJSONArray("examAreas")));
		s.route("/subjectByPhase", this::subjectByPhase);
	}

	private JSONObject byPhone(String phone) {
		for (JSONObject u : s.users.values())
			if (!phone.isEmpty() && phone.equals(u.optString("u_phone")))
				return u;
		return null;
	}

	/** Wrong phone or password: success with no users, which the app reports as 账号|密码错误. */
	private Object login(Req r) throws JSONException {
		JSONArray found = new JSONArray();
		JSONObject u = byPhone(r.p("u_phone"));
		if (u != null && u.optString("u_password").equals(r.p("u_password")))
			found.put(StubServer.copy(u, "u_id", "u_nickname", "u_phase", "u_subject", "u_version"));
		return new JSONObject().put("success", "true").put("lorrorex_users", found);
	}

	private Object register(Req r) throws JSONException {
		if (r.p("u_phone").isEmpty() || byPhone(r.p("u_phone")) != null)
			return new JSONObject().put("success", "false");
		int id = 0;
		for (String uid : s.users.keySet())
			id = Math.max(id, Integer.parseInt(uid));
		String uid = String.valueOf(id + 1);
		JSONObject u = new JSONObject().put("u_id", uid);
		for (String k : new String[] { "u_name", "u_password", "u_role", "u_phone", "u_nickname", "u_school",
				"u_phase", "u_examtime", "u_subject", "u_version", "u_area" })
			u.put(k, r.p(k));
		u.put("u_integration", 0).put("u_invitecode", "ZX" + uid);
		for (JSONObject other : s.users.values())
			if (!r.p("u_invite").isEmpty() && r.p("u_invite").equalsIgnoreCase(other.optString("u_invitecode")))
				u.put("u_inviter", other.getString("u_id"));
		s.users.put(uid, u);
		s.messages.add(new JSONObject().put("u_id", uid).put("m_title", "注册成功")
				.put("m_content", "欢迎你，" + r.p("u_nickname") + "！你的邀请码是 ZX" + uid + "。")
				.put("m_time", StubServer.now()));
		return new JSONObject().put("success", "true");
	}

	private Object rePassword(Req r) throws JSONException {
		JSONObject u = byPhone(r.p("u_phone"));
		if (u != null)
			u.put("u_password", r.p("u_password"));
		return new JSONObject().put("success", String.valueOf(u != null));
	}

	/** result 0: the number is free. */
	private Object beforeNumber(Req r) throws JSONException {
		return new JSONObject().put("result", byPhone(r.p("u_phone")) == null ? "0" : "1");
	}

	private Object beforePhase(Req r) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject p : s.phases.values())
			out.put(StubServer.copy(p, "p_id", "p_examrange", "p_description"));
		return new JSONObject().put("lorrorex_phase", out);
	}

	/** Schools whose name contains scname. */
	private Object beforeSchool(Req r) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject sc : s.schools.values())
			if (sc.optString("sc_name").contains(r.p("scname").trim()))
				out.put(sc);
		return new JSONObject().put("lorrorex_school", out);
	}

	private JSONArray subjects(int phaseId) {
		JSONObject phase = s.phases.get(phaseId);
		return phase == null ? new JSONArray() : phase.optJSONArray("subjects");
	}

	private Object phaseSubject(Req r) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject sub : StubServer.list(subjects(r.i("l_phase_id"))))
			out.put(StubServer.copy(sub, "s_id", "s_name"));
		return new JSONObject().put("lorrorex_subject", out);
	}

	private Object phaseSubjectVersion(Req r) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject sub : StubServer.list(subjects(r.i("l_phase_id"))))
			if (sub.getInt("s_id") == r.i("l_subject_id"))
				out = sub.getJSONArray("versions");
		return new JSONObject().put("lorrorex_version", out);
	}

	/** The phase name and its subjects for the side menu. */
	private Object subjectByPhase(Req r) throws JSONException {
		JSONArray out = new JSONArray();
		for (JSONObject sub : StubServer.list(subjects(r.i("u_phase"))))
			out.put(StubServer.copy(sub, "s_id", "s_name"));
		return StubServer.reply(r).put("phase", s.name(s.phases, r.i("u_phase"), "p_examrange")).put("subject", out);
	}
}
