/*
 * Logs an exception's text and stack trace at error level under the tag LogEx.
 */
package com.app.core.util;

import trikita.log.Log;

public class LogEx {
	public static void print(Exception e) {
		Log.e("LogEx", e.toString(), e);
	}
}
