/*
 * start() launches the activity with a plain intent. onCreate adds a new OptionsFragment to the
 * content area only when there is no saved state. On recreation, the restored fragment is reused
 * instead of being stacked under a second one.
 */
package com.mitavik.mobile.textgrabber;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mitavik.mobile.push.ui.base.BaseSherlockActivity;

/**
 * Shows OptionsFragment.
 */
public class OptionsActivity extends BaseSherlockActivity {

	public static void start(Context context) {
		context.startActivity(new Intent(context, OptionsActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().replace(android.R.id.content, new OptionsFragment()).commit();
		}
	}
}
