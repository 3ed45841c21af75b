/*
 * Collects the form fields that WebMan posts to the API.
 */
package com.app.core.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pairs sent to the API, and whether a progress dialog shows while it answers.
 */
public class QString {
	public boolean showLoading = true;
	public Map<String, List<String>> params = new HashMap<String, List<String>>();

	/**
	 * Replaces any earlier values under the key with a one-element list, so a repeated key keeps
	 * only its last value.
	 */
	public void put(String key, String value) {
		List<String> values = new ArrayList<String>();
		values.add(value);
		params.put(key, values);
	}
}
