// Part of the app's backend stand-in (stubs/server), which replaces the real server for runs and tests.
package com.lorrorex.onlinestudy.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The app's backend stand-in: seeded from data.json (path from the system property
 * onlinestudy.data, default stubs/server/data.json), keeping every change in memory.
 */
public class StubServer {

	/** One parsed request: form body and query string together in params. */
	static final class Req {
		final String path;
		final String host;
		final String contentType;
		final byte[] body;
		final Map<String, String> params = new HashMap<>();

		Req(HttpExchange ex) throws IOException {
			path = ex.getRequestURI().getPath();
			host = ex.getRequestHeaders().getFirst("Host");
			contentType = ex.getRequestHeaders().getFirst("Content-Type");
			body = ex.getRequestBody().readAllBytes();
			parseForm(ex.getRequestURI().getRawQuery());
			if (contentType == null || !contentType.startsWith("multipart/"))
				parseForm(new String(body, StandardCharsets.ISO_8859_1));
		}

		private void parseForm(String text) {
			if (text == null)
				return;
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					params.put(pair.substring(0, eq), decode(pair.substring(eq + 1)));
			}
		}

		String p(String key) {
			String v = params.get(key);
			return v == null ? "" : v;
		}

		int i(String key) {
			try {
				return Integer.parseInt(p(key).trim());
			} catch (NumberFormatException e) {
				return 0;
			}
		}
	}

	/** A non-JSON reply: image or app package. */
	static final class Raw {
		final byte[] bytes;
		final String type;

		Raw(byte[] bytes, String type) {
			this.bytes = bytes;
			this.type = type;
		}
	}

	/** An endpoint: returns a JSONObject, a Raw, or null for 404. */
	interface Endpoint {
		Object handle(Req r) throws Exception;
	}

	/** One answer to a question (cq_p_type 1) or to a guided-analysis step (cq_p_type 2). */
	static final class Answer {
		String uid, rand, option;
		int qid;
		boolean right;
		long time = System.currentTimeMillis();
	}

	private final HttpServer http;
	private final Map<String, Endpoint> routes = new HashMap<>();

	JSONObject data;
	final Map<Integer, JSONObject> phases = new LinkedHashMap<>(), schools = new LinkedHashMap<>(),
			areas = new HashMap<>(), points = new LinkedHashMap<>(), groups = new HashMap<>(),
			questions = new LinkedHashMap<>(), solutions = new HashMap<>(), steps = new HashMap<>(),
			options = new HashMap<>(), cases = new HashMap<>(), lessons = new HashMap<>();
	final Map<String, JSONObject> users = new LinkedHashMap<>();
	final List<Answer> answers = new ArrayList<>();
	final List<Answer> stepAnswers = new ArrayList<>();
	final Map<String, JSONObject> practices = new LinkedHashMap<>();
	final Map<String, Map<String, Integer>> dayPoints = new HashMap<>();
	final Set<String> signIns = new HashSet<>();
	final List<JSONObject> feedback = new ArrayList<>();
	final List<JSONObject> messages = new ArrayList<>();
	final Map<String, byte[]> uploads = new HashMap<>();
	int seq;

	private StubServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(port), 0);
		http.createContext("/", this::handle);
		new Accounts(this);
		new Home(this);
		new Practice(this);
		new Analysis(this);
		new Profile(this);
		reset();
	}

	public static StubServer start(int port) {
		try {
			StubServer server = new StubServer(port);
			server.http.start();
			return server;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public String baseUrl() {
		return "http://localhost:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) {
		System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
	}

	/** The guided-analysis step answers of user uid, oldest first, each "p_id option right|wrong". */
	public synchronized List<String> stepAnswers(String uid) {
		List<String> out = new ArrayList<>();
		for (Answer a : stepAnswers)
			if (a.uid.equals(uid))
				out.add(a.qid + " " + a.option + (a.right ? " right" : " wrong"));
		return out;
	}

	/** Reloads the data file and forgets every change. */
	public synchronized void reset() {
		try {
			data = new JSONObject(new String(Files.readAllBytes(Paths.get(
					System.getProperty("onlinestudy.data", "stubs/server/data.json"))), StandardCharsets.UTF_8));
			for (Map<Integer, JSONObject> m : List.of(phases, schools, areas, points, groups, questions, solutions,
					steps, options, cases, lessons))
				m.clear();
			users.clear();
			answers.clear();
			stepAnswers.clear();
			practices.clear();
			dayPoints.clear();
			signIns.clear();
			feedback.clear();
			messages.clear();
			uploads.clear();
			seq = 0;
			index(data.getJSONArray("phases"), "p_id", phases);
			index(data.getJSONArray("schools"), "id", schools);
			index(data.getJSONArray("cities"), "e_id", areas);
			index(data.getJSONArray("examAreas"), "e_id", areas);
			index(data.getJSONArray("cases"), "id", cases);
			index(data.getJSONArray("lessons"), "cl_lore_id", lessons);
			JSONArray trees = data.getJSONArray("trees");
			for (int i = 0; i < trees.length(); i++)
				indexPoints(trees.getJSONObject(i).getJSONArray("points"), 0, 0, trees.getJSONObject(i));
			for (JSONObject u : list(data.getJSONArray("users")))
				users.put(u.getString("u_id"), new JSONObject(u.toString()));
			for (JSONObject m : list(data.getJSONArray("messages")))
				messages.add(new JSONObject(m.toString()));
			uploads.put("default.png", defaultAvatar());
		} catch (IOException | JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private void index(JSONArray rows, String key, Map<Integer, JSONObject> into) throws JSONException {
		for (JSONObject row : list(rows))
			into.put(row.getInt(key), row);
	}

	/** Points get l_level, l_parent_id and l_phase_id; every row below a point learns its owner. */
	private void indexPoints(JSONArray level, int depth, int parent, JSONObject tree) throws JSONException {
		for (JSONObject p : list(level)) {
			p.put("l_level", depth).put("l_parent_id", parent).put("l_phase_id", tree.getInt("p_id"));
			points.put(p.getInt("l_id"), p);
			for (JSONObject g : list(p.optJSONArray("groups"))) {
				g.put("l_id", p.getInt("l_id"));
				groups.put(g.getInt("c_id"), g);
				for (JSONObject q : list(g.getJSONArray("questions"))) {
					q.put("c_id", g.getInt("c_id"));
					questions.put(q.getInt("cq_id"), q);
					for (JSONObject s : list(q.getJSONArray("solutions"))) {
						s.put("cs_question_id", q.getInt("cq_id"));
						solutions.put(s.getInt("cs_id"), s);
						for (JSONObject st : list(s.getJSONArray("steps"))) {
							steps.put(st.getInt("p_id"), st);
							index(st.getJSONArray("options"), "po_id", options);
						}
					}
				}
			}
			indexPoints(p.optJSONArray("children") == null ? new JSONArray() : p.getJSONArray("children"),
					depth + 1, p.getInt("l_id"), tree);
		}
	}

	private static byte[] defaultAvatar() throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0x009CFF));
		g.fillRect(0, 0, 64, 64);
		g.setColor(Color.WHITE);
		g.fillOval(20, 10, 24, 24);
		g.fillOval(10, 38, 44, 40);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	void route(String path, Endpoint endpoint) {
		routes.put(path, endpoint);
	}

	/** 200 with the endpoint's reply, 404 for an unknown path or a missing file, 500 on a failure. */
	private synchronized void handle(HttpExchange ex) throws IOException {
		Raw raw = null;
		int status = 404;
		try {
			Req r = new Req(ex);
			String path = r.path;
			if (!routes.containsKey(path))
				path = path.substring(0, path.indexOf('/', 1) + 1);
			Object out = routes.containsKey(path) ? routes.get(path).handle(r) : null;
			if (out != null) {
				raw = out instanceof Raw ? (Raw) out
						: new Raw(out.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
				status = 200;
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
		}
		if (raw != null)
			ex.getResponseHeaders().set("Content-Type", raw.type);
		ex.sendResponseHeaders(status, raw == null ? -1 : raw.bytes.length);
		if (raw != null)
			ex.getResponseBody().write(raw.bytes);
		ex.close();
	}

	// ---- helpers shared by the endpoint areas ----

	static String decode(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	static List<JSONObject> list(JSONArray array) {
		List<JSONObject> rows = new ArrayList<>();
		for (int i = 0; array != null && i < array.length(); i++)
			rows.add(array.optJSONObject(i));
		return rows;
	}

	/** A new object holding the given keys of src (keys src lacks are left out). */
	static JSONObject copy(JSONObject src, String... keys) throws JSONException {
		JSONObject out = new JSONObject();
		for (String k : keys)
			out.putOpt(k, src.opt(k));
		return out;
	}

	/** Every per-user reply starts with the caller's u_id, echoed as sent. */
	static JSONObject reply(Req r) throws JSONException {
		return new JSONObject().put("u_id", r.p("u_id"));
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
	}

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	int rule(String name) {
		return data.optJSONObject("rules").optInt(name);
	}

	String baseUrl(Req r) {
		return "http://" + (r.host == null ? "localhost:" + http.getAddress().getPort() : r.host);
	}

	/** Where the user's avatar is served: the last upload, or the default picture. */
	String photoUrl(Req r, JSONObject u) {
		return baseUrl(r) + "/photo/" + u.optString("u_photofile", "default.png");
	}

	String name(Map<Integer, JSONObject> table, int id, String key) {
		JSONObject row = table.get(id);
		return row == null ? "" : row.optString(key);
	}

	/** The user, or an empty record for an unknown id. */
	JSONObject user(String uid) {
		JSONObject u = users.get(uid);
		return u == null ? new JSONObject() : u;
	}

	void addPoints(String uid, int n) throws JSONException {
		JSONObject u = user(uid);
		u.put("u_integration", u.optInt("u_integration") + n);
		dayPoints.computeIfAbsent(uid, k -> new HashMap<>()).merge(today(), n, Integer::sum);
	}

	int todayPoints(String uid) {
		return dayPoints.getOrDefault(uid, Map.of()).getOrDefault(today(), 0);
	}

	/** The user's latest answer to the question, or null. */
	Answer latest(String uid, int qid) {
		Answer last = null;
		for (Answer a : answers)
			if (a.uid.equals(uid) && a.qid == qid)
				last = a;
		return last;
	}

	/** Answered right at least once. */
	boolean mastered(String uid, int qid) {
		for (Answer a : answers)
			if (a.uid.equals(uid) && a.qid == qid && a.right)
				return true;
		return false;
	}

	boolean multi(JSONObject point) {
		return "多问".equals(point.optString("l_type"));
	}

	JSONObject pointOf(JSONObject question) {
		return points.get(groups.get(question.optInt("c_id")).optInt("l_id"));
	}

	/** The questions of a point and all points below it, in tree order. */
	List<JSONObject> questionsOf(JSONObject point) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject g : list(point.optJSONArray("groups")))
			out.addAll(list(g.optJSONArray("questions")));
		for (JSONObject child : list(point.optJSONArray("children")))
			out.addAll(questionsOf(child));
		return out;
	}

	/** A question as questionUrl, passageUrl and the history readers expect it. */
	static JSONObject questionJson(JSONObject q) throws JSONException {
		return copy(q, "cq_id", "cq_content", "cq_trueoption", "cq_optionA_content", "cq_optionB_content",
				"cq_optionC_content", "cq_optionD_content");
	}

	/** One lorrorex_tutor entry: a question group with the given questions. */
	static JSONObject tutorGroup(JSONObject group, List<JSONObject> qs) throws JSONException {
		JSONArray question = new JSONArray();
		for (JSONObject q : qs)
			question.put(questionJson(q));
		return new JSONObject().put("c_id", group.optInt("c_id")).put("total", qs.size())
				.put("yuanwen", new JSONObject().put("q_content", group.optString("yuanwen")))
				.put("question", question);
	}

	/** Starts a practice of the point for the user and returns its u_rand. */
	String newPractice(String uid, JSONObject point, String rand) throws JSONException {
		practices.put(rand, new JSONObject().put("u_id", uid).put("history_pointname", point.optString("l_name"))
				.put("history_pointid", point.optInt("l_id")).put("history_rand", rand).put("history_time", now()));
		return rand;
	}

	String newRand() {
		return "R" + System.currentTimeMillis() / 1000 + "-" + (++seq);
	}
}
