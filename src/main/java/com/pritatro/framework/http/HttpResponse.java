package com.pritatro.framework.http;

/** The answer to an HTTP request. */
public class HttpResponse {
	/** The body as text. */
	public String responseBody;
}
