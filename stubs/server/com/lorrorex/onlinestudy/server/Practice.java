// Part of the app's backend stand-in (stubs/server), which replaces the real server for runs and tests.
package com.lorrorex.onlinestudy.server;

import com.lorrorex.onlinestudy.server.StubServer.Answer;
import com.lorrorex.onlinestudy.server.StubServer.Req;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Practice: questions, answers, results, practice history and wrong questions. */
final class Practice {
	private final StubServer s;

	Practice(StubServer s) {
		this.s = s;
		s.route("/question", this::question);
		s.route("/answerEnd", this::answerEnd);
		s.route("/fiveEndFeedback", this::fiveEndFeedback);
		s.route("/history", this::history);
		s.route("/historyDetail", this::historyDetail);
		s.route("/wrongList", this::wrongList);
		s.route("/wrongDetail", this::wrongDetail);
		s.route("/passage", this::passage);
	}

	/**
	 * A new practice of point l_id, questions not yet answered right first (all of them once every
	 * one is). 单问 points: up to q_num questions, one group each. 多问 points: one whole group.
	 */
	private Object question(Req r) throws JSONException {
		String uid = r.p("u_id");
		JSONObject point = s.points.get(r.i("l_id"));
		JSONArray tutor = new JSONArray();
		String rand = s.newRand();
		if (point != null) {
			List<JSONObject> all = s.questionsOf(point), open = new ArrayList<>();
			for (JSONObject q : all)
				if (!s.mastered(uid, q.getInt("cq_id")))
					open.add(q);
			if (open.isEmpty())
				open = all;
			if (s.multi(point) && !open.isEmpty()) {
				JSONObject group = s.groups.get(open.get(0).getInt("c_id"));
				tutor.put(StubServer.tutorGroup(group, StubServer.list(group.getJSONArray("questions"))));
			} else {
				for (JSONObject q : open.subList(0, r.i("q_num") > 0 ? Math.min(r.i("q_num"), open.size()) : open.size()))
					tutor.put(StubServer.tutorGroup(s.groups.get(q.getInt("c_id")), List.of(q)));
			}
			s.newPractice(uid, point, rand);
		}
		return StubServer.reply(r).put("u_rand", rand).put("datanumber", tutor.length()).put("lorrorex_tutor", tutor);
	}

	/**
	 * Judges doall_answer against the true option (cq_p_type 1) or the step's right options
	 * (cq_p_type 2). cishu: tries used on this question in this practice, at most maxTries; a
	 * question's first right answer adds rightPoints.
	 */
	private Object answerEnd(Req r) throws JSONException {
		String uid = r.p("u_id");
		Answer a = new Answer();
		a.uid = uid;
		a.rand = r.p("u_rand");
		a.option = r.p("doall_answer").toUpperCase();
		a.qid = r.i("cq_p_id");
		if ("2".equals(r.p("cq_p_type"))) {
			JSONObject step = s.steps.get(a.qid);
			for (JSONObject o : StubServer.list(step == null ? null : step.getJSONArray("options")))
				a.right |= o.optInt("po_trueflag") == 0 && a.option.equalsIgnoreCase(o.optString("po_option"));
			s.stepAnswers.add(a);
			return StubServer.reply(r).put("success", "true");
		}
		JSONObject q = s.questions.get(a.qid);
		int used = 0;
		for (Answer b : s.answers)
			if (b.uid.equals(uid) && b.qid == a.qid && b.rand.equals(a.rand))
				used++;
		if (q == null || used >= s.rule("maxTries"))
			return StubServer.reply(r).put("cishu", used).put("integration", "+0");
		a.right = q.getString("cq_trueoption").equalsIgnoreCase(a.option);
		int gained = a.right && !s.mastered(uid, a.qid) ? s.rule("rightPoints") : 0;
		s.answers.add(a);
		s.addPoints(uid, gained);
		if (!s.practices.containsKey(a.rand)) {
			JSONObject point = s.points.get(r.i("l_id"));
			s.newPractice(uid, point == null ? s.pointOf(q) : point, a.rand);
		}
		return StubServer.reply(r).put("cishu", used + 1).put("integration", "+" + gained);
	}

	/** For each cq_id of the list: is 0 when the user's latest answer is right, else 1. */
	private Object fiveEndFeedback(Req r) throws JSONException {
		JSONArray out = new JSONArray();
		long last = 0;
		for (String id : r.p("cq_id").split(",")) {
			Answer a = s.latest(r.p("u_id"), Integer.parseInt(id.trim()));
			out.put(new JSONObject().put("is", a != null && a.right ? 0 : 1));
			last = Math.max(last, a == null ? 0 : a.time);
		}
		return StubServer.reply(r).put("u_time", last == 0 ? StubServer.now() : StubServer.time(last)).put("answer", out);
	}

	/** The user's practices that hold answers, newest first. */
	private Object history(Req r) throws JSONException {
		List<JSONObject> rows = new ArrayList<>(s.practices.values());
		Collections.reverse(rows);
		JSONArray out = new JSONArray();
		for (JSONObject p : rows)
			if (p.getString("u_id").equals(r.p("u_id")) && !answered(r.p("u_id"), p.getString("history_rand")).isEmpty())
				out.put(StubServer.copy(p, "history_pointname", "history_pointid", "history_rand", "history_time"));
		return StubServer.reply(r).put("lorrorex_history", out);
	}

	/** The questions the user answered in practice rand, in the order first answered. */
	private Set<Integer> answered(String uid, String rand) {
		Set<Integer> ids = new LinkedHashSet<>();
		for (Answer a : s.answers)
			if (a.uid.equals(uid) && a.rand.equals(rand))
				ids.add(a.qid);
		return ids;
	}

	private Object historyDetail(Req r) throws JSONException {
		JSONArray out = new JSONArray();
		for (int qid : answered(r.p("u_id"), r.p("u_rand"))) {
			JSONObject q = s.questions.get(qid);
			out.put(StubServer.questionJson(q).put("cq_coach_id", q.getInt("c_id"))
					.put("l_type", s.pointOf(q).optString("l_type", "单问")));
		}
		return StubServer.reply(r).put("historydetail", out);
	}

	/** Questions whose latest answer by the user is wrong, below point (or all when null). */
	private List<JSONObject> wrong(String uid, JSONObject point) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject q : point == null ? new ArrayList<>(s.questions.values()) : s.questionsOf(point)) {
			Answer a = s.latest(uid, q.optInt("cq_id"));
			if (a != null && !a.right)
				out.add(q);
		}
		return out;
	}

	/** The points holding wrong questions. */
	private Object wrongList(Req r) throws JSONException {
		Set<JSONObject> owners = new LinkedHashSet<>();
		for (JSONObject q : wrong(r.p("u_id"), null))
			owners.add(s.pointOf(q));
		JSONArray out = new JSONArray();
		for (JSONObject p : owners)
			out.put(new JSONObject().put("history_pointname", p.getString("l_name")).put("history_pointid", p.getInt("l_id")));
		return StubServer.reply(r).put("wrong", out);
	}

	/** The wrong questions below l_id as a new 单问 practice (one group per question). */
	private Object wrongDetail(Req r) throws JSONException {
		JSONObject point = s.points.get(r.i("l_id"));
		JSONArray tutor = new JSONArray();
		String rand = s.newRand();
		if (point != null) {
			for (JSONObject q : wrong(r.p("u_id"), point))
				tutor.put(StubServer.tutorGroup(s.groups.get(q.getInt("c_id")), List.of(q)));
			s.newPractice(r.p("u_id"), point, rand);
		}
		return StubServer.reply(r).put("u_rand", rand).put("datanumber", tutor.length()).put("lorrorex_tutor", tutor);
	}

	/** The question cq_id (of group c_id), or all questions of its group when its point is 多问. */
	private Object passage(Req r) throws JSONException {
		JSONObject q = s.questions.get(r.i("cq_id")), group = s.groups.get(r.i("c_id"));
		if (q == null && group != null)
			q = group.getJSONArray("questions").getJSONObject(0);
		JSONArray out = new JSONArray();
		if (q != null) {
			group = s.groups.get(q.getInt("c_id"));
			for (JSONObject each : s.multi(s.pointOf(q)) ? StubServer.list(group.getJSONArray("questions")) : List.of(q))
				out.put(StubServer.questionJson(each).put("c_name", group.optString("c_name")));
		}
		return StubServer.reply(r).put("qustion", out);
	}
}
