/*
 * Forwards each received GCM intent to GCMNotyListener as a wakeful service start. The broadcast
 * intent itself is retargeted, not copied. The wake lock is held until completeWakefulIntent is
 * called with that intent.
 */
package com.app.gcmpns;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives GCM messages and starts GCMNotyListener with them, holding a wake lock until it is done.
 */
public class GCMBrodcastReceiver extends WakefulBroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		startWakefulService(context, intent.setComponent(new ComponentName(context, GCMNotyListener.class)));
	}
}
