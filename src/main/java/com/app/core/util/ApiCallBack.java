/*
 * Receives the raw reply from WebMan and, when the reply is JSON, the parsed object.
 */
package com.app.core.util;

import org.json.JSONObject;

/**
 * Receives the API's reply on the main thread.
 */
public interface ApiCallBack {
	void onResponse(int taskDone, String response);

	void onReceiveJSON(JSONObject json);
}
