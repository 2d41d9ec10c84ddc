// Part of the app's backend stand-in (stubs/server), which replaces the real server for runs and tests.
package com.lorrorex.onlinestudy.server;

import com.lorrorex.onlinestudy.server.StubServer.Raw;
import com.lorrorex.onlinestudy.server.StubServer.Req;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Profile updates, avatar upload and images, feedback, system messages and the app download. */
final class Profile {
	private static final String[] EDITABLE = { "u_nickname", "u_sexy", "u_phone", "u_phase", "u_school",
			"u_examtime", "u_area" };

	private final StubServer s;

	Profile(StubServer s) {
		this.s = s;
		s.route("/updateUser", this::updateUser);
		s.route("/upload", this::upload);
		s.route("/photo/", this::photo);
		s.route("/ideaSubmit", this::ideaSubmit);
		s.route("/notification", this::notification);
		s.route("/app/", this::app);
	}

	/** update= JSON whose values are URL-encoded once more; a phone number in use elsewhere is refused. */
	private Object updateUser(Req r) throws JSONException {
		JSONObject update = new JSONObject(r.p("update"));
		String uid = StubServer.decode(update.optString("u_id"));
		JSONObject u = s.users.get(uid);
		boolean ok = u != null;
		for (String k : EDITABLE)
			if (ok && update.has(k)) {
				String v = StubServer.decode(update.getString(k));
				for (JSONObject other : s.users.values())
					ok &= !k.equals("u_phone") || other == u || !v.equals(other.optString("u_phone"));
				if (ok)
					u.put(k, v);
			}
		return new JSONObject().put("u_id", uid).put("success", String.valueOf(ok));
	}

	/** multipart/form-data with the picture in part "pic"; u_id in the query string. */
	private Object upload(Req r) throws JSONException {
		JSONObject u = s.users.get(r.p("u_id"));
		byte[] pic = part(r, "pic");
		if (u == null || pic == null)
			return StubServer.reply(r).put("success", "false");
		String name = r.p("u_id") + "-" + (++s.seq) + ".png";
		s.uploads.put(name, pic);
		u.put("u_photofile", name);
		return StubServer.reply(r).put("success", "true").put("u_photo", s.photoUrl(r, u));
	}

	/** The content of the named part of a multipart body, or null. */
	private static byte[] part(Req r, String name) {
		String type = r.contentType == null ? "" : r.contentType;
		int at = type.indexOf("boundary=");
		if (at < 0)
			return null;
		byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
		byte[] body = r.body;
		for (int start = find(body, boundary, 0); start >= 0;) {
			int next = find(body, boundary, start + boundary.length);
			int headEnd = find(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (next < 0 || headEnd < 0 || headEnd > next)
				return null;
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			if (head.contains("name=\"" + name + "\""))
				return Arrays.copyOfRange(body, headEnd + 4, next - 2);
			start = next;
		}
		return null;
	}

	private static int find(byte[] data, byte[] what, int from) {
		outer: for (int i = from; i <= data.length - what.length; i++) {
			for (int j = 0; j < what.length; j++)
				if (data[i + j] != what[j])
					continue outer;
			return i;
		}
		return -1;
	}

	/** GET /photo/<name>, ignoring a ";<tag>" suffix. */
	private Object photo(Req r) {
		String name = r.path.substring("/photo/".length());
		byte[] bytes = s.uploads.get(name.contains(";") ? name.substring(0, name.indexOf(';')) : name);
		return bytes == null ? null : new Raw(bytes, "image/png");
	}

	private Object ideaSubmit(Req r) throws JSONException {
		boolean ok = !r.p("idea_content").trim().isEmpty();
		if (ok)
			s.feedback.add(StubServer.reply(r).put("idea_content", r.p("idea_content")).put("time", StubServer.now()));
		return StubServer.reply(r).put("success", String.valueOf(ok));
	}

	/** The messages for everyone and for this user, newest first. */
	private Object notification(Req r) throws JSONException {
		JSONArray out = new JSONArray();
		for (int i = s.messages.size() - 1; i >= 0; i--) {
			JSONObject m = s.messages.get(i);
			if (!m.has("u_id") || m.getString("u_id").equals(r.p("u_id")))
				out.put(StubServer.copy(m, "m_title", "m_content", "m_time").put("m_id", i + 1));
		}
		return StubServer.reply(r).put("lorrorex_message", out);
	}

	/** GET /app/<file>: the latest version's package, a whole 200 reply; the same bytes on every request. */
	private Object app(Req r) throws JSONException, IOException {
		JSONObject app = s.data.getJSONObject("app");
		if (!r.path.equals("/app/" + app.getString("file")))
			return null;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			ZipEntry entry = new ZipEntry("version.txt");
			entry.setTime(0L);
			zip.putNextEntry(entry);
			zip.write(app.getString("versionnum").getBytes(StandardCharsets.UTF_8));
		}
		return new Raw(bytes.toByteArray(), "application/vnd.android.package-archive");
	}
}
