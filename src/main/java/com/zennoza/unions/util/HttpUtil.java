/*
 * Sends form data over HTTP and returns the response body as a string. sendGet appends the data as
 * the query string, and sendPost writes it as a URL-encoded form body. Both go through send, which
 * returns null on any non-2xx status or I/O error and disconnects in its finally block.
 */
package com.zennoza.unions.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

	public static String sendGet(String url, String data) {
		return send(url + "?" + data, null);
	}

	public static String sendPost(String url, String data) {
		return send(url, data);
	}

	/** Returns the UTF-8 response body, or null if the request fails. */
	private static String send(String url, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// A non-null body is what makes the request a POST; sendGet passes null, so its
			// request stays a GET.
			if (body != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				try (OutputStream out = conn.getOutputStream()) {
					out.write(body.getBytes("UTF-8"));
				}
			}
			int code = conn.getResponseCode();
			if (code < 200 || code > 299) {
				return null;
			}
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			try (InputStream in = conn.getInputStream()) {
				byte[] b = new byte[4096];
				for (int n; (n = in.read(b)) != -1;) {
					buf.write(b, 0, n);
				}
			}
			return buf.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
