/*
 * Passes each tag and message unchanged to android.util.Log at info, debug or error level.
 */
package com.zalroro.mywork.util;

import android.util.Log;

/**
 * The ad library's log.
 */
public final class L {

	public static void i(String tag, String message) {
		Log.i(tag, message);
	}

	public static void d(String tag, String message) {
		Log.d(tag, message);
	}

	public static void e(String tag, String message) {
		Log.e(tag, message);
	}
}
