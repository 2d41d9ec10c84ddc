// Stand-in for the image-loading library (github.image.loader): downloads an image URL over HTTP, decodes it, caches it and calls back on the main thread.
package github.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.LruCache;
import android.view.View;

import github.image.loader.core.DisplayOptions;
import github.image.loader.core.listener.LoadedFrom;
import github.image.loader.core.listener.SimpleImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * An image is cached only when its DisplayOptions allow it and the loader's memory or disk cache
 * is enabled. Disk copies are the downloaded bytes in "dir/<md5 of uri>.img"; the oldest of them
 * are deleted once they pass diskBytes. The URI is requested exactly as given.
 */
public class ImageLoader {
	private final File dir;
	private final long diskBytes;
	private final LruCache<String, Bitmap> memoryCache;
	private boolean memoryCacheEnabled;
	private boolean diskCacheEnabled;

	public ImageLoader(Context context, String dir, int memBytes, int diskBytes) {
		this.dir = new File(dir);
		this.diskBytes = diskBytes;
		memoryCache = new LruCache<String, Bitmap>(memBytes) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	public void setMemoryCacheEnabled(boolean enabled) {
		memoryCacheEnabled = enabled;
	}

	public void setDiskCacheEnabled(boolean enabled) {
		diskCacheEnabled = enabled;
	}

	/** A memory-cached image is shown at once; otherwise it is loaded on a background thread. */
	public void displayImage(View view, String uri, DisplayOptions options, SimpleImageLoadingListener listener) {
		Bitmap cached = memoryCacheEnabled && options.cacheEnabled ? memoryCache.get(uri) : null;
		if (cached != null) {
			listener.onLoadingComplete(view, uri, cached, options, LoadedFrom.MEMORY);
		} else {
			new LoadTask(view, uri, options, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	private final class LoadTask extends AsyncTask<Void, Void, Bitmap> {
		final View view;
		final String uri;
		final DisplayOptions options;
		final SimpleImageLoadingListener listener;
		LoadedFrom from;

		LoadTask(View view, String uri, DisplayOptions options, SimpleImageLoadingListener listener) {
			this.view = view;
			this.uri = uri;
			this.options = options;
			this.listener = listener;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			File file = diskCacheEnabled && options.cacheEnabled ? new File(dir, md5(uri) + ".img") : null;
			try {
				if (file != null && file.exists()) {
					byte[] bytes = readAll(new FileInputStream(file));
					Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
					if (bitmap != null) {
						from = LoadedFrom.DISK;
						return bitmap;
					}
				}
				byte[] bytes = download(uri);
				Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
				if (bitmap != null && file != null) {
					saveToDisk(file, bytes);
				}
				from = LoadedFrom.NETWORK;
				return bitmap;
			} catch (IOException e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap == null) {
				listener.onLoadingFailed(view, uri, null);
				return;
			}
			if (memoryCacheEnabled && options.cacheEnabled) {
				memoryCache.put(uri, bitmap);
			}
			listener.onLoadingComplete(view, uri, bitmap, options, from);
		}
	}

	private static byte[] download(String uri) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		try {
			return readAll(conn.getInputStream());
		} finally {
			conn.disconnect();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		in.close();
		return out.toByteArray();
	}

	private synchronized void saveToDisk(File file, byte[] bytes) throws IOException {
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(bytes);
		out.close();
		File[] files = dir.listFiles();
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return Long.compare(a.lastModified(), b.lastModified());
			}
		});
		long total = 0;
		for (File f : files) {
			total += f.getName().endsWith(".img") ? f.length() : 0;
		}
		for (int i = 0; i < files.length && total > diskBytes; i++) {
			if (files[i].getName().endsWith(".img") && !files[i].equals(file)) {
				total -= files[i].length();
				files[i].delete();
			}
		}
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}
}
