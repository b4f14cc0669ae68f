/*
 * start() launches the activity with a plain intent. onCreate puts a new LanguageOptionsFragment
 * in the content area only on a first creation. After recreation, the fragment manager restores
 * the one already there, and a second one would be stacked on it.
 */
package com.mitavik.mobile.textgrabber;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mitavik.mobile.push.ui.base.BaseSherlockActivity;

/**
 * Shows LanguageOptionsFragment.
 */
public class LanguageOptionsActivity extends BaseSherlockActivity {

	public static void start(Context context) {
		context.startActivity(new Intent(context, LanguageOptionsActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().replace(android.R.id.content, new LanguageOptionsFragment()).commit();
		}
	}
}
