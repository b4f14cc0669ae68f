package com.mitavik.mobile.textgrabber.ui;

import android.preference.PreferenceFragment;

/**
 * Base of the app's settings screens: a fragment that inflates and shows a preference hierarchy.
 */
public abstract class PreferenceCompatFragment extends PreferenceFragment {
}
