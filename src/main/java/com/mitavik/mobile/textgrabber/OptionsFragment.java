/*
 * Builds the settings screen from the preferences XML and wires three entries by key. The
 * recognition-language entry and the about entry open their activities through attached intents.
 * The target-language entry shows the stored language's name as its summary. setupPreferences must
 * run after addPreferencesFromResource, because findPreference finds entries only once the XML has
 * been inflated.
 */
package com.mitavik.mobile.textgrabber;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.mitavik.mobile.textgrabber.utils.PreferenceUtils;

public class OptionsFragment extends PreferenceFragment {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        setupPreferences();
    }

    private void setupPreferences()
    {
        String languagePreferenceKey = getString(R.string.key_recognition_language_screen);
        Preference languagePreference = findPreference(languagePreferenceKey);
        // An attached intent makes the framework start that activity when the entry is tapped, so
        // no click listener is needed.
        languagePreference.setIntent(new Intent(getActivity(), LanguageOptionsActivity.class));

        String preferenceTargetLanguageKey = getString(R.string.key_target_language);
        Preference preferenceTargetLanguage = findPreference(preferenceTargetLanguageKey);
        preferenceTargetLanguage.setSummary(PreferenceUtils.getTargetLanguage(getActivity()).getNameResId());

        String preferenceAboutKey = getString(R.string.key_about);
        Preference preferenceAbout = findPreference(preferenceAboutKey);
        preferenceAbout.setIntent(new Intent(getActivity(), AboutActivity.class));
    }

}
