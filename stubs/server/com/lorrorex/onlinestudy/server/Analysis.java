// Part of the app's backend stand-in (stubs/server), which replaces the real server for runs and tests.
package com.lorrorex.onlinestudy.server;

import com.lorrorex.onlinestudy.server.StubServer.Answer;
import com.lorrorex.onlinestudy.server.StubServer.Req;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Guided analyses (solutions, steps, options, cases), answer explanations and knowledge points. */
final class Analysis {
	private static final String[] OPTION_KEYS = { "po_id", "po_case_id", "po_trueflag", "po_option", "po_focus",
			"po_content", "po_process", "is" };

	private final StubServer s;

	Analysis(StubServer s) {
		this.s = s;
		s.route("/thinkAnalysisDone", this::thinkAnalysisDone);
		s.route("/clearThink", this::clearThink);
		s.route("/clearThinkDetail", this::clearThinkDetail);
		s.route("/findOption", this::findOption);
		s.route("/solution", this::solution);
		s.route("/knowPoint", this::knowPoint);
		s.route("/knowPointDetail", this::knowPointDetail);
	}

	/**
	 * The question cq_id (or the first of group c_id) with its solutions; answer[i][j][k] is option
	 * k of step j of solution i; answerdo is the user's latest answer.
	 */
	private Object thinkAnalysisDone(Req r) throws JSONException {
		JSONObject q = s.questions.get(r.i("cq_id")), group = s.groups.get(r.i("c_id"));
		if (q == null && group != null)
			q = group.getJSONArray("questions").getJSONObject(0);
		JSONArray names = new JSONArray(), answer = new JSONArray(), question = new JSONArray(), done = new JSONArray();
		if (q != null) {
			question.put(StubServer.questionJson(q));
			for (JSONObject sol : StubServer.list(q.getJSONArray("solutions"))) {
				names.put(new JSONObject().put("cs_name", sol.getString("cs_name")));
				JSONArray page = new JSONArray();
				for (JSONObject step : StubServer.list(sol.getJSONArray("steps"))) {
					JSONArray opts = new JSONArray();
					for (JSONObject o : StubServer.list(step.getJSONArray("options")))
						opts.put(new JSONObject().put("po_option", o.getString("po_option").toUpperCase())
								.put("po_process", o.optString("po_process")).put("po_explain", o.optString("po_content"))
								.put("po_trueflag", o.optInt("po_trueflag")));
					page.put(opts);
				}
				answer.put(page);
			}
			Answer a = s.latest(r.p("u_id"), q.getInt("cq_id"));
			if (a != null)
				done.put(new JSONObject().put("doall_answer", a.option).put("doall_isorno", a.right ? 0 : 1));
		}
		return StubServer.reply(r).put("solution", names).put("qustion", question).put("answer", answer).put("answerdo", done);
	}

	private Object clearThink(Req r) throws JSONException {
		JSONObject q = s.questions.get(r.i("cq_id"));
		JSONArray out = new JSONArray();
		for (JSONObject sol : StubServer.list(q == null ? null : q.getJSONArray("solutions")))
			out.put(StubServer.copy(sol, "cs_id", "cs_name", "cs_index", "cs_question_id"));
		return StubServer.reply(r).put("u_nickname", s.user(r.p("u_id")).optString("u_nickname"))
				.put("lorrorex_coach_solution", out);
	}

	/** The steps of solution cs_id, each with its options. */
	private Object clearThinkDetail(Req r) throws JSONException {
		JSONObject sol = s.solutions.get(r.i("cs_id"));
		JSONArray out = new JSONArray();
		for (JSONObject step : StubServer.list(sol == null ? null : sol.getJSONArray("steps"))) {
			JSONArray opts = new JSONArray();
			for (JSONObject o : StubServer.list(step.getJSONArray("options")))
				opts.put(StubServer.copy(o, OPTION_KEYS));
			out.put(StubServer.copy(step, "p_id", "p_content").put("options", opts));
		}
		return StubServer.reply(r).put("lorrorex_coach_step", out);
	}

	private Object findOption(Req r) throws JSONException {
		JSONObject o = s.options.get(r.i("po_id"));
		JSONArray out = new JSONArray();
		if (o != null)
			out.put(StubServer.copy(o, OPTION_KEYS));
		return StubServer.reply(r).put("option", out);
	}

	/** The worked case po_case_id; gather rows carry the case id. */
	private Object solution(Req r) throws JSONException {
		JSONObject c = s.cases.get(r.i("po_case_id"));
		JSONObject out = new JSONObject();
		if (c != null) {
			out = StubServer.copy(c, "c_content", "c_answer", "c_know", "c_get", "c_refine", "step");
			JSONArray gather = new JSONArray();
			for (JSONObject g : StubServer.list(c.getJSONArray("gather")))
				gather.put(StubServer.copy(g, "cg_id", "cg_index", "cg_content").put("cg_case_id", c.getInt("id")));
			out.put("gather", gather);
		}
		return StubServer.reply(r).put("lorrorex_case", out);
	}

	/** The knowledge points of question c_id (the app sends the question id under c_id). */
	private Object knowPoint(Req r) throws JSONException {
		JSONObject q = s.questions.get(r.i("c_id"));
		JSONArray out = new JSONArray(), ids = q == null ? new JSONArray() : q.getJSONArray("lessons");
		for (int i = 0; i < ids.length(); i++)
			out.put(StubServer.copy(s.lessons.get(ids.getInt(i)), "l_name", "nickname", "cl_lore_id", "l_difficu"));
		return StubServer.reply(r).put("lorrorex_lists", out);
	}

	/** The texts of knowledge point l_id. */
	private Object knowPointDetail(Req r) throws JSONException {
		JSONObject lesson = s.lessons.get(r.i("l_id"));
		JSONArray out = new JSONArray();
		for (JSONObject lore : StubServer.list(lesson == null ? null : lesson.getJSONArray("lores")))
			out.put(StubServer.copy(lore, "l_content", "l_type", "l_create_users_id").put("l_lorepoint_id", lesson.getInt("cl_lore_id")));
		return StubServer.reply(r).put("lorrorex_lore", out);
	}
}
