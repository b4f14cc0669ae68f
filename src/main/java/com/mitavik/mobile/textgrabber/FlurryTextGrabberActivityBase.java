/*
 * Keeps one Flurry analytics session open across the app's activities by tracking its state in two
 * flags on the TextGrabberApplication object, which all subclasses share.
 */
package com.mitavik.mobile.textgrabber;

import android.os.Bundle;
import android.util.Log;

import com.flurry.android.FlurryAgent;

/**
 * Inherited from TextGrabberActivityBase.
 * The activity that starts the Flurry session when none is running and ends it when destroyed.
 */
public class FlurryTextGrabberActivityBase extends TextGrabberActivityBase {
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.v("FlurryTextGrabberActivityBase", "onCreate()");
		super.onCreate(savedInstanceState);
		
		final TextGrabberApplication textgrabberApplication = (TextGrabberApplication) this.getApplication();
		// Only the first activity created while no session is running starts one; later activities
		// see the flag and skip it.
		if (!textgrabberApplication.flurryStarted)
		{
			FlurryAgent.onStartSession(this, this.getString(R.string.flurry_key));
			textgrabberApplication.flurryStarted = true;
			textgrabberApplication.flurryStopped = false;
		}
	}
	
	@Override
	protected void onDestroy() {
		Log.v("FlurryTextGrabberActivityBase", "onDestroy()");
		super.onDestroy();
		
		final TextGrabberApplication textgrabberApplication = (TextGrabberApplication) this.getApplication();
		// The first activity destroyed ends the session and clears flurryStarted, so the next
		// onCreate in any subclass starts a new one.
		if (!textgrabberApplication.flurryStopped)
		{
			FlurryAgent.onEndSession(this);
			textgrabberApplication.flurryStopped = true;
			textgrabberApplication.flurryStarted = false;
		}
	}
}
