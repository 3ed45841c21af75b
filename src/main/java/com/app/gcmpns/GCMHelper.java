/*
 * Registers with GCM on a new thread, because register blocks on the network. The result is handed
 * back on the main thread.
 */
package com.app.gcmpns;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.app.core.util.G;
import com.app.core.util.LogEx;
import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * Asks GCM for a registration id off the main thread and hands it back on the main thread.
 */
public class GCMHelper {
	private final Context context;

	public GCMHelper(Context context) {
		this.context = context;
	}

	public void registerGCM(final NotyCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String id = null;
				try {
					id = GoogleCloudMessaging.getInstance(context).register(G.GCM_SENDER_ID);
				} catch (Exception e) {
					LogEx.print(e);
				}
				// When register fails, id stays null and String.valueOf turns it into the text
				// "null", so the callback never gets a null reference.
				final String result = String.valueOf(id);
				// A Handler on the main looper runs the callback on the UI thread, whichever
				// thread finished.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						callback.runRegistationID(result);
					}
				});
			}
		}).start();
	}
}
