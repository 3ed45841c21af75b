/*
 * Handles incoming GCM intents on an IntentService worker thread and turns data messages into a
 * system notification. onHandleIntent asks GoogleCloudMessaging for the message type; send-error
 * and deleted types call showNotification with success false, which only logs, while a regular
 * message passes true. For a message, the banner at the "pic" extra is fetched asynchronously with
 * Ion, and the notification is built in its callback, with a big-picture style only when the
 * download worked. Tapping the notification opens a market: URI for the "pkg" extra.
 */
package com.app.gcmpns;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.app.core.util.G;
import com.app.core.util.LogEx;
import com.app.rum.R;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import trikita.log.Log;

public class GCMNotyListener extends IntentService {
    public GCMNotyListener() {
        // Names the worker thread IntentService creates for onHandleIntent.
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

        String messageType = gcm.getMessageType(intent);
        // Intents with empty extras, or a message type matching none of the three below, post
        // nothing.
        if (!extras.isEmpty()) {
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {

                showNotification(extras, false);
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                showNotification(extras, false);
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                showNotification(extras, true);
            }
        }
        // Releases the wake lock held for this intent, whatever its extras hold.
        GCMBrodcastReceiver.completeWakefulIntent(intent);
    }

    private void showNotification(final Bundle extras, final boolean success) {
        try {
            if (success) {
                Log.e(G.GCMLOG, "1. Success");

                // Any extra may be null if the sender left it out; they are final so the Ion
                // callback can read them after this method has returned.
                final String title = extras.getString("title");
                final String desc = extras.getString("desc");
                final String pic = extras.getString("pic");
                final String pkgName = extras.getString("pkg");

                Log.e(G.GCMLOG, "2. Loading Banner");
                // Inside the anonymous callback this is the callback itself, so the service is
                // captured here for the builder, the PendingIntent and getSystemService, which
                // need a Context.
                final GCMNotyListener listener = this;
                Ion.with(getApplicationContext())
                        .load(pic)
                        .asBitmap()
                        .setCallback(new FutureCallback<Bitmap>() {
                            @Override
                            public void onCompleted(Exception e, Bitmap result) {
                                // A failed or empty download still posts the notification, only
                                // without the big picture.
                                boolean loadSuccess = true;
                                if (e != null)
                                    loadSuccess = false;

                                try {
                                    Log.e(G.GCMLOG, "3. Loading Banner Complete");
                                    NotificationCompat.Builder nb = new NotificationCompat.Builder(listener);
                                    nb.setSmallIcon(R.mipmap.ic_launcher);
                                    nb.setContentTitle(title);
                                    nb.setContentText(desc);
                                    nb.setTicker(title);
                                    nb.setPriority(NotificationCompat.PRIORITY_MAX);
                                    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                    nb.setSound(defaultSoundUri);

                                    if (loadSuccess && (result != null)) {
                                        // The expanded view shows desc as both its title and its
                                        // summary above the downloaded bitmap.
                                        NotificationCompat.BigPictureStyle bps = new NotificationCompat.BigPictureStyle().bigPicture(result);
                                        bps.setSummaryText(desc);
                                        bps.setBigContentTitle(desc);
                                        nb.setStyle(bps);
                                    }

                                    // Opens the store page for pkgName when tapped, and
                                    // auto-cancel removes the notification after that tap.
                                    Uri marketUri = Uri.parse("market://details?id=" + pkgName);
                                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                                    PendingIntent contentIntent = PendingIntent.getActivity(listener, 0, marketIntent, 0);
                                    nb.setContentIntent(contentIntent);


                                    nb.setAutoCancel(true);
                                    NotificationManager mNotificationManager = (NotificationManager) listener.getSystemService(Context.NOTIFICATION_SERVICE);
                                    // A fixed id means each new notification replaces the one
                                    // still showing instead of stacking.
                                    int nid = 1;
                                    mNotificationManager.notify(nid, nb.build());
                                } catch (Exception ex) {
                                    Log.e(G.GCMLOG, "3. Failed");
                                    LogEx.print(ex);
                                }
                            }
                        });


            } else {
                Log.d(G.GCMLOG, "Some error occured or message got deleted.");
            }

        } catch (Exception e) {
            LogEx.print(e);

        }
    }
}
