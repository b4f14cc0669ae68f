/*
 * Loads the preference screen from XML and then customizes three entries. The recognition language
 * entry opens LanguageOptionsActivity. The target language entry's summary shows the current
 * language's name. The save-to-history switch reports an analytics event whenever it changes.
 * setupPreferences must run after addPreferencesFromResource, because findPreference only finds
 * entries that are already loaded.
 */
package com.mitavik.mobile.textgrabber.full;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;

import com.mitavik.mobile.textgrabber.full.ui.PreferenceCompatFragment;
import com.mitavik.mobile.textgrabber.full.utils.AnalyticsUtils;
import com.mitavik.mobile.textgrabber.full.utils.PreferenceUtils;

public class OptionsFragment extends PreferenceCompatFragment {

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.preferences);

		setupPreferences();
	}

	private final void setupPreferences() {
		final String languagePreferenceKey = getString(R.string.key_recognition_language_screen);
		final Preference languagePreference = findPreference(languagePreferenceKey);
		languagePreference.setIntent(new Intent(getActivity(), LanguageOptionsActivity.class));

		final String preferenceTargetLanguageKey = getString(R.string.key_target_language);
		final Preference preferenceTargetLanguage = findPreference(preferenceTargetLanguageKey);

		// The summary is set once, when the fragment is created, from the stored target language's
		// name resource.
		preferenceTargetLanguage.setSummary(PreferenceUtils.getTargetLanguage(getActivity()).getNameResId());

		final Preference saveToHistoryPreference = findPreference(getString(R.string.key_save_to_history));
		saveToHistoryPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				// newValue is cast to Boolean, so this listener expects the save-to-history
				// preference to hold a boolean value.
				AnalyticsUtils.trackEvent(
						R.string.gat_ec_user
						, (Boolean)newValue ? R.string.gat_ea_turn_history_on : R.string.gat_ea_turn_history_off
						, getString(R.string.gat_sc_settings)
				);
				// Returning true lets the new value be saved; false would reject the change.
				return true;
			}
		});
	}
}
