package com.mitavik.mobile.textgrabber.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class IntentUtils {
	private IntentUtils() {
	}

	/** Opens the system screen of this application's details, where its permissions are granted. */
	public static void startApplicationDetailsActivity(Activity activity) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", activity.getPackageName(), null));
		activity.startActivity(intent);
	}
}
