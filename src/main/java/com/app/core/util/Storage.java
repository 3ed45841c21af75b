/*
 * Keeps the GCM state in the private preferences file "storage". setContext must run before get or
 * save. get reads a fresh snapshot and remembers it as current; save writes current back. The
 * caller therefore calls get, changes the returned object, then saves.
 */
package com.app.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The GCM state, kept in SharedPreferences across restarts.
 */
public class Storage {
	public boolean gcmRegister, gcmSent;
	public String gcmToken;

	private static SharedPreferences prefs;
	private static Storage current;

	public static void setContext(Context context) {
		prefs = context.getSharedPreferences("storage", Context.MODE_PRIVATE);
	}

	public static Storage get() {
		current = new Storage();
		current.gcmRegister = prefs.getBoolean("gcmRegister", false);
		current.gcmSent = prefs.getBoolean("gcmSent", false);
		current.gcmToken = prefs.getString("gcmToken", null);
		return current;
	}

	/**
	 * apply() writes in the background, so a read right after save may still see the old values.
	 */
	public static void save() {
		prefs.edit().putBoolean("gcmRegister", current.gcmRegister).putBoolean("gcmSent", current.gcmSent)
				.putString("gcmToken", current.gcmToken).apply();
	}
}
