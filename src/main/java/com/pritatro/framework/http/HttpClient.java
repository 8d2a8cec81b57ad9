/*
 * Fetches a URL with GET and hands back the whole body as UTF-8 text in a new HttpResponse,
 * through the one instance getInstance returns.
 */
package com.pritatro.framework.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Plain HTTP requests over HttpURLConnection. */
public class HttpClient {
	private static final HttpClient INSTANCE = new HttpClient();

	public static HttpClient getInstance() {
		return INSTANCE;
	}

	/** GET url; an error status or a failed connection throws. */
	public HttpResponse get(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Waits at most 5 s to connect and 10 s between reads; a timeout surfaces from get as an
		// IOException.
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(10000);
		try (InputStream in = conn.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read returns -1 at the end, and each pass writes only the n bytes it got, so a short
			// last chunk adds no stale buffer bytes.
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			HttpResponse response = new HttpResponse();
			response.responseBody = out.toString("UTF-8");
			return response;
		} finally {
			conn.disconnect();
		}
	}
}
