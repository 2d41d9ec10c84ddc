// Stand-in for the async HTTP client (github.http.HttpClient) that uploads the avatar and downloads the app update, on HttpURLConnection.
package github.http;

import android.os.AsyncTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Requests run on a background thread; the callback is called on the main thread. A reply status
 * of 300 or more is a failure.
 */
public class HttpClient {

	/** Cache expiry in ms for this client's requests; this client keeps no cache. */
	public void setCurrentCacheExpiry(long expiry) {
	}

	/** Default cache expiry in ms; this client keeps no cache. */
	public void setDefaultCacheExpiry(long expiry) {
	}

	/** Downloads url into the file target. autoResume: a download always starts from the first byte. */
	public void download(String url, String target, boolean autoResume, RequestCallBack callback) {
		new Transfer("GET", url, null, target, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/** Sends params as a multipart body; the reply text is the result. */
	public void send(HttpMethod method, String url, RequestParams params, RequestCallBack callback) {
		new Transfer(method.name(), url, params, null, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private static final class Transfer extends AsyncTask<Void, Long, Object> {
		final String method;
		final String url;
		final RequestParams params;
		final String target;
		final RequestCallBack callback;
		long published;

		Transfer(String method, String url, RequestParams params, String target, RequestCallBack callback) {
			this.method = method;
			this.url = url;
			this.params = params;
			this.target = target;
			this.callback = callback;
		}

		@Override
		protected void onPreExecute() {
			callback.onStart();
		}

		@Override
		protected Object doInBackground(Void... unused) {
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(30000);
				conn.setRequestMethod(method);
				if (params != null) {
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					params.writeTo(body);
					conn.setDoOutput(true);
					conn.setFixedLengthStreamingMode(body.size());
					conn.setRequestProperty("Content-Type", params.getContentType());
					OutputStream out = conn.getOutputStream();
					copy(new ByteArrayInputStream(body.toByteArray()), out, body.size());
					out.close();
				}
				int status = conn.getResponseCode();
				if (status >= 300) {
					return new HttpException(status + " " + conn.getResponseMessage());
				}
				InputStream in = conn.getInputStream();
				if (params != null) {
					ByteArrayOutputStream reply = new ByteArrayOutputStream();
					copy(in, reply, -1);
					in.close();
					return new ResponseInfo(reply.toString("UTF-8"));
				}
				File file = new File(target);
				if (file.getParentFile() != null) {
					file.getParentFile().mkdirs();
				}
				published = 0;
				OutputStream out = new FileOutputStream(file);
				copy(in, out, conn.getContentLength());
				out.close();
				in.close();
				return new ResponseInfo(file);
			} catch (IOException e) {
				return new HttpException(e.toString());
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}

		/** Reports progress every 1% of a known total, and at its end. */
		private void copy(InputStream in, OutputStream out, long total) throws IOException {
			byte[] buffer = new byte[8192];
			long current = 0;
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
				current += count;
				if (total > 0 && (current == total || current - published >= total / 100)) {
					published = current;
					publishProgress(total, current);
				}
			}
		}

		@Override
		protected void onProgressUpdate(Long... values) {
			callback.onLoading(values[0], values[1], params != null);
		}

		@Override
		protected void onPostExecute(Object result) {
			if (result instanceof HttpException) {
				callback.onFailure((HttpException) result, ((HttpException) result).getMessage());
			} else {
				callback.onSuccess((ResponseInfo) result);
			}
		}
	}
}
