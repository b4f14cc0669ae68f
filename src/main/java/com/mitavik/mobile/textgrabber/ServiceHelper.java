package com.mitavik.mobile.textgrabber;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

/**
 * What the app's services hand back to their callers: a result through the caller's pending intent, a toast.
 */
public final class ServiceHelper {
	private static final String TAG = "ServiceHelper";

	private ServiceHelper() {
	}

	public static void sendResult(Context context, PendingIntent pendingResult, int resultCode, Intent data) {
		if (pendingResult == null) {
			return;
		}
		try {
			pendingResult.send(context, resultCode, data);
		} catch (PendingIntent.CanceledException e) {
			Log.w(TAG, "Result receiver is gone", e);
		}
	}

	public static void showToast(Context context, int messageId, int duration) {
		Toast.makeText(context, messageId, duration).show();
	}
}
