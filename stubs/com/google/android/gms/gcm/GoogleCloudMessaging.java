// Stand-in for Google Cloud Messaging, a Google service that can't be had here: it hands out
// registration tokens of its own making and reads a message's type from its intent.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
	public static final String MESSAGE_TYPE_MESSAGE = "gcm";
	public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
	public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging();
	}

	public String register(String... senderIds) throws IOException {
		if (senderIds[0] == null || senderIds[0].trim().isEmpty()) {
			throw new IOException("INVALID_SENDER");
		}
		return "token-" + senderIds[0] + "-" + UUID.randomUUID();
	}

	public String getMessageType(Intent intent) {
		// Ignores the intent's action; the SDK gives null unless it is a GCM RECEIVE intent.
		String type = intent.getStringExtra("message_type");
		return type == null ? MESSAGE_TYPE_MESSAGE : type;
	}
}
