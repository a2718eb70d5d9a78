/*
 * Sends a POST as a URL-encoded form. The map overload builds the body, and the string overload
 * writes it, checks the status and reads the whole reply as UTF-8. Each call opens and closes its
 * own connection.
 */
package com.u8.sdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Blocking HTTP posts: call them off the UI thread.
 */
public class U8HttpUtils {

	/**
	 * Posts params as a form; null values are left out.
	 */
	public static String httpPost(String url, Map<String, String> params) throws IOException {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (entry.getValue() != null) {
				// Pairs are joined with & in map iteration order, so {appID: 7, channel: uc} can
				// give appID=7&channel=uc. A space in a value becomes +.
				form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		}
		return httpPost(url, form.toString());
	}

	/**
	 * Posts the body as written and returns the reply; a reply other than 2xx throws.
	 */
	public static String httpPost(String url, String body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Allows ten seconds to connect and ten to wait for data. A timeout throws an
			// IOException.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.getBytes("UTF-8"));
			}
			int code = conn.getResponseCode();
			// Any status outside 200 to 299 throws before the body is read. For example, 404 gives
			// 404 / 100 = 4.
			if (code / 100 != 2) {
				throw new IOException("HTTP " + code + " from " + url);
			}
			try (InputStream in = conn.getInputStream()) {
				ByteArrayOutputStream reply = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				// Reads until read returns -1 at the end of the stream.
				for (int n; (n = in.read(buf)) > 0; ) {
					reply.write(buf, 0, n);
				}
				return reply.toString("UTF-8");
			}
		} finally {
			// Runs on success and on every throw.
			conn.disconnect();
		}
	}
}
