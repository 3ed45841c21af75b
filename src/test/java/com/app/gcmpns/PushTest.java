/*
 * Robolectric tests of push registration with the app's API and of the handling of an incoming
 * push. The registration tests launch the app and read the saved state through stored(). The
 * message test feeds intents through push(), which broadcasts, runs the started GCMNotyListener by
 * hand and returns the notification manager's shadow for inspection.
 */
package com.app.gcmpns;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.app.core.util.G;
import com.app.core.util.Storage;
import com.app.fragments.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private Storage stored() {
		Storage.setContext(app);
		return Storage.get();
	}

	@Test
	public void registrationIsSentUntilAnsweredAndNotAfterARestart() throws Exception {
		startApi("stubs/apps.json");
		// Fixes the device id so that the expected registration line in the API log can be spelled
		// out in full.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
		launch();
		idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return stored().gcmSent;
			}
		});
		assertTrue(apiLog().contains("new device-1 " + stored().gcmToken));
		// Counts requests by splitting on "new ": a log "new a new b" gives ["", "a ", "b"],
		// length 3. Only equality with the later count matters.
		int sent = apiLog().split("new ").length;
		// A second launch, made after gcmSent was stored, must add no registration request.
		launch();
		idleUntil(ANSWERED);
		assertEquals(sent, apiLog().split("new ").length);
	}

	@Test
	public void aNullIdIsNotSaved() throws Exception {
		String sender = G.GCM_SENDER_ID;
		// The GCM stub's register rejects a blank sender id with an IOException. The finally
		// restores the id so that later tests keep it.
		G.GCM_SENDER_ID = "";
		try {
			launch();
			idleUntil(ANSWERED);
		} finally {
			G.GCM_SENDER_ID = sender;
		}
		assertFalse(stored().gcmRegister);
		assertNull(stored().gcmToken);
	}

	private ShadowNotificationManager push(String type) {
		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("title", "New comics")
				.putExtra("desc", "Try Sketch Pad").putExtra("pkg", "com.app.sketch")
				.putExtra("pic", G.API_URL.replace("api", "icons/banner.png")).putExtra("message_type", type);
		app.sendBroadcast(message);
		idle();
		Intent started = shadowOf(app).getNextStartedService();
		// create() runs only onCreate, so the started intent is handed to onHandleIntent directly.
		Robolectric.buildService(GCMNotyListener.class, started).create().get().onHandleIntent(started);
		idle();
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@Test
	public void aMessagePostsTheNotificationAndSendErrorNone() throws Exception {
		startApi("stubs/apps.json");
		assertEquals(0, push("send_error").size());
		final ShadowNotificationManager manager = push("gcm");
		// Polls rather than asserting at once, so a notification posted after the service returns
		// still counts.
		idleUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return manager.size() > 0;
			}
		});
		Notification n = manager.getNotification(1);
		assertEquals("New comics", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Try Sketch Pad", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertNotNull(n.extras.get(Notification.EXTRA_PICTURE));
		assertEquals("market://details?id=com.app.sketch", shadowOf(n.contentIntent).getSavedIntent().getDataString());
	}
}
