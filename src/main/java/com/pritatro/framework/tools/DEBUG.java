/*
 * Sends error messages to the Android log under the single tag TAG.
 */
package com.pritatro.framework.tools;

import android.util.Log;

/** Logging under one tag. */
public class DEBUG {
	private static final String TAG = "pritatro";

	/** Logs an error; a null message is logged as "null". */
	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
