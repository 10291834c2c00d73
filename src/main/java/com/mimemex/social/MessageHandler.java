/*
 * Writes a social-service message to the Android log at info level; the context argument is not
 * used.
 */
package com.mimemex.social;

import android.content.Context;
import android.util.Log;

/**
 * Receives a message handed to the social service and records it in the log.
 */
public final class MessageHandler {
    private static final String TAG = "SocialMessage";

    private MessageHandler() {
    }

    public static void handle(Context context, String message) {
        // A null message is logged as an empty string.
        Log.i(TAG, message == null ? "" : message);
    }
}
