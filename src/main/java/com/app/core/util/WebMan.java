/*
 * Posts the QString's fields to G.API_URL with Ion and reports the reply through an ApiCallBack.
 * The progress dialog is optional and is always dismissed before either callback runs.
 */
package com.app.core.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import org.json.JSONObject;

/**
 * Posts a QString to the app's web API with Ion and hands the reply back on the main thread.
 */
public class WebMan {
	public static void getJsonFromApi(Context context, QString q, final ApiCallBack callBack) {
		// The dialog needs an Activity context. When showLoading is false, no dialog is created.
		final ProgressDialog dialog = q.showLoading ? ProgressDialog.show(context, null, "Loading...") : null;
		Ion.with(context).load("POST", G.API_URL).setBodyParameters(q.params).asString()
				.setCallback(new FutureCallback<String>() {
			@Override
			public void onCompleted(Exception e, String result) {
				if (dialog != null) {
					dialog.dismiss();
				}
				// taskDone is 1 when the request succeeded and 0 when it failed; on failure,
				// result may be null.
				callBack.onResponse(e == null ? 1 : 0, result);
				try {
					// A null or non-JSON reply throws here; the error is only logged and
					// onReceiveJSON is skipped.
					callBack.onReceiveJSON(new JSONObject(result));
				} catch (Exception ex) {
					LogEx.print(ex);
				}
			}
		});
	}
}
