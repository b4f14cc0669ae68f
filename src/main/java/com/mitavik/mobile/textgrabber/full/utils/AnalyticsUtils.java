/*
 * Sends Google Analytics screen-view and event hits through the application's shared tracker.
 * Every hit carries custom dimension 3, set to the current DateFormatter.now() string, and each
 * hit is also logged. The resource-id overloads first resolve their strings through the
 * TextGrabberApplication singleton, then delegate or build the hit themselves.
 */
package com.mitavik.mobile.textgrabber.full.utils;

import android.text.TextUtils;
import android.util.Log;

import com.mitavik.mobile.textgrabber.full.TextGrabberApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Locale;

import unnamed.DateFormatter;

public class AnalyticsUtils
{
	public static final String TAG = AnalyticsUtils.class.getSimpleName();

	/**
	 * Resolves the screen name from a string resource via the application instance, then uses the
	 * String overload.
	 */
	public static void trackScreen(int nameResId)
	{
		TextGrabberApplication app = TextGrabberApplication.getInstance();
		trackScreen(app, app.getString(nameResId));
	}

	public static void trackScreen(TextGrabberApplication app, String screenName)
	{
		String timestampCustomDimension = new DateFormatter().now();

		Tracker tracker = app.getGoogleAnalyticsTracker();
		// The screen name is set on the tracker itself, not only on this hit, so it stays in
		// effect for later hits from the same tracker.
		tracker.setScreenName(screenName);
		tracker.send(new HitBuilders.ScreenViewBuilder().setCustomDimension(3,timestampCustomDimension).build());

		Log.e(TAG, "Track screen:\"" + screenName + "\" cd3:" + timestampCustomDimension);
	}

	public static void trackEvent(int eventCategoryResId, int eventActionResId, String extraAnalyticsString)
	{
		TextGrabberApplication app = TextGrabberApplication.getInstance();
		Tracker tracker = app.getGoogleAnalyticsTracker();

		String eventCategory = app.getString(eventCategoryResId);
		String eventAction = app.getString(eventActionResId);

		String timestampCustomDimension = new DateFormatter().now();

		// A null or empty extra string sends the event with no label. The two-argument overload
		// always takes this branch by passing null.
		if (TextUtils.isEmpty(extraAnalyticsString))
		{
			tracker.send(new HitBuilders.EventBuilder()
					.setCategory(eventCategory)
					.setAction(eventAction)
					.setCustomDimension(3, timestampCustomDimension)
					.build());

			Log.e(TAG, String.format(Locale.ENGLISH, "Track event. Category:\"%s\". Action:\"%s\". cd3:%s", eventCategory, eventAction, timestampCustomDimension));
		}
		else
		{
			tracker.send(new HitBuilders.EventBuilder()
					.setCategory(eventCategory)
					.setAction(eventAction)
					.setLabel(extraAnalyticsString)
					.setCustomDimension(3, timestampCustomDimension)
					.build());

			Log.e(TAG, String.format(Locale.ENGLISH, "Track event. Category:\"%s\". Action:\"%s\". Label:\"%s\". cd3:%s", eventCategory, eventAction, extraAnalyticsString, timestampCustomDimension));
		}
	}

	public static void trackEvent(int eventCategoryResId, int eventActionResId)
	{
		trackEvent(eventCategoryResId, eventActionResId, null);
	}
}
