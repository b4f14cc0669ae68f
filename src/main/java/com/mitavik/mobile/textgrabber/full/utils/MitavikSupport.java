/*
 * Opens an email chooser addressed to the support address, with the subject and body filled from
 * string resources. The body is formatted with the Android version, device name and app version
 * from DeviceInfo.
 */
package com.mitavik.mobile.textgrabber.full.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import com.sylavan.twinkle.utils.Launchable;
import com.mitavik.mobile.textgrabber.full.R;

public class MitavikSupport
{
	public static void send(Launchable launchable) {
		Context context = launchable.getContext();
		Resources resources = context.getResources();

		String email = resources.getString(R.string.mitavik_support_email);
		String subject = resources.getString(R.string.mitavik_support_subject);

		String androidVersion = DeviceInfo.getAndroidVersion();
		String device = DeviceInfo.getDeviceName();
		String appVersion = DeviceInfo.getApplicationVersion(context);

		String body = resources.getString(R.string.mitavik_support_body, androidVersion, device, appVersion);


		// Only the subject is URI-encoded into the mailto URI. With ACTION_SENDTO, this scheme
		// limits the chooser to apps that handle mailto, while the extras repeat the address,
		// subject and body for those apps.
		String uriText = String.format("mailto:%1$s?subject=%2$s", email, Uri.encode(subject));
		Uri uri = Uri.parse(uriText);

		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);

		try {
			Intent chooserIntent = Intent.createChooser(intent, resources.getText(R.string.mitavik_support));
			launchable.startActivity(chooserIntent);
		}
		catch (ActivityNotFoundException anfe) {
			Log.e("MitavikSupport", "Failed to send email to Mitavik Support team. No app has found to perform this action.", anfe);
		}
	}
}
