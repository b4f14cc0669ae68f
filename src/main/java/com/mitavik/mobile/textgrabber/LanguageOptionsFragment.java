/*
 * Shows the recognition-language checkboxes, limits checked ones to three and refuses to uncheck
 * the last one. onCreate inflates the XML screen and builds checkbox sets for main and additional
 * languages from saved shared preferences. setupPreferences then records the already checked keys
 * in _selectedLanguageKeys and wires the checkboxes to one change listener. Each toggle goes
 * through dispatchPreferenceChange, which applies the limits, starts DownloadActivity when the OCR
 * engine lacks the language, and updates the stored source language. A successful download returns
 * through onActivityResult, which checks the box itself. Additional languages appear only after
 * their button is tapped, or at once when one is already checked.
 */
package com.mitavik.mobile.textgrabber;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.mitavik.mobile.ocr4.Engine;
import com.mitavik.mobile.ocr4.RecognitionLanguage;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;
import com.mitavik.mobile.textgrabber.utils.LanguageUtils;
import com.mitavik.mobile.textgrabber.utils.PreferenceUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public final class LanguageOptionsFragment extends PreferenceFragment {

	private static final String TAG = "LanguageOptionsActivity";

	/**
	 * Request code for DownloadActivity; onActivityResult acts only on results carrying it.
	 */
	private static final int REQUEST_DOWNLOAD_LANGUAGE = 1;

	/**
	 * Argument key read in onCreate into _needToRecognize; missing arguments leave that flag
	 * false.
	 */
	public static String KEY_NEED_TO_RECOGNIZE = "com.mitavik.mobile.textgrabber.need_to_rec";

	/**
	 * Created on first use and then reused, so repeated refused taps show the same toast object
	 * instead of a new one each time.
	 */
	private Toast _tooManyLanguagesToast;
	private Toast _fewLanguagesToast;

	/**
	 * Built once in onCreate. The main checkboxes are attached to the screen by setupPreferences,
	 * the additional ones only by generateAdditionalLanguagesList.
	 */
	private Set<CheckBoxPreference> _additionalLanguages;
	private Set<CheckBoxPreference> _mainLanguages;

	/**
	 * Keys of the currently checked languages; its size is what the three-language upper limit and
	 * the one-language lower limit are tested against. Filled by setupPreferences and checkValues,
	 * changed by dispatchPreferenceChange and onActivityResult.
	 */
	private final Set<String> _selectedLanguageKeys = new HashSet<String>(3);

	/**
	 * Set false just before a download starts and true on the first successful result, so a
	 * repeated RESULT_OK for the same download is ignored.
	 */
	private boolean _isResultReceived;
	private boolean _needToRecognize = false;

	/**
	 * Prefix of every language checkbox key; dispatchPreferenceChange strips it, so
	 * "recognition_language.French" becomes "French" for the language lookup.
	 */
	private static final String PREFIX = "recognition_language.";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.v(TAG, "onCreate()");
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		if (args != null) {
			_needToRecognize = args.getBoolean(KEY_NEED_TO_RECOGNIZE, false);
		}
		// The XML must be inflated before setupPreferences, which looks up the default-language
		// checkbox, the main category and the additional-languages button by key.
		addPreferencesFromResource(R.xml.language_preferences);

		// Both sets must exist before setupPreferences, whose checkValues step reads the
		// additional set.
		_additionalLanguages = additionalLanguageSet();
		_mainLanguages = mainLanguageSet();

		setupPreferences();
	}


	/**
	 * One unattached checkbox per main language, each checked or not according to its saved
	 * preference. Because this is a HashSet, the order in which setupPreferences adds them to the
	 * category follows hash iteration, not this listing.
	 */
	private HashSet<CheckBoxPreference> mainLanguageSet()
	{
		HashSet<CheckBoxPreference> set = new HashSet<CheckBoxPreference>();

		set.add(generatePreference(PREFIX + "Albanian", R.string.language_albanian));
		set.add(generatePreference(PREFIX + "Afrikaans", R.string.language_afrikaans));
		set.add(generatePreference(PREFIX + "Byelorussian", R.string.language_belarusian));
		set.add(generatePreference(PREFIX + "Bulgarian", R.string.language_bulgarian));
		set.add(generatePreference(PREFIX + "ChineseSimplified", R.string.language_chinese));
		set.add(generatePreference(PREFIX + "ChineseTraditional", R.string.language_chinese_traditional));
		set.add(generatePreference(PREFIX + "Croatian", R.string.language_croatian));
		set.add(generatePreference(PREFIX + "Czech", R.string.language_czech));
		set.add(generatePreference(PREFIX + "Danish", R.string.language_danish));
		set.add(generatePreference(PREFIX + "Dutch", R.string.language_dutch));
		set.add(generatePreference(PREFIX + "Estonian", R.string.language_estonian));
		set.add(generatePreference(PREFIX + "Finnish", R.string.language_finnish));
		set.add(generatePreference(PREFIX + "French", R.string.language_french));
		set.add(generatePreference(PREFIX + "German", R.string.language_german));
		set.add(generatePreference(PREFIX + "Greek", R.string.language_greek));
		set.add(generatePreference(PREFIX + "Hungarian", R.string.language_hungarian));
		set.add(generatePreference(PREFIX + "Icelandic", R.string.language_icelandic));
		set.add(generatePreference(PREFIX + "Indonesian", R.string.language_indonesian));
		set.add(generatePreference(PREFIX + "Irish", R.string.language_irish));
		set.add(generatePreference(PREFIX + "Italian", R.string.language_italian));
		set.add(generatePreference(PREFIX + "Japanese", R.string.language_japanese));
		set.add(generatePreference(PREFIX + "Korean", R.string.language_korean));
		set.add(generatePreference(PREFIX + "Latvian", R.string.language_latvian));
		set.add(generatePreference(PREFIX + "Lithuanian", R.string.language_lithuanian));
		set.add(generatePreference(PREFIX + "NorwegianBokmal", R.string.language_norwegian_bokmal));
		set.add(generatePreference(PREFIX + "Polish", R.string.language_polish));
		set.add(generatePreference(PREFIX + "NorwegianNynorsk", R.string.language_norwegian_nynorsk));
		set.add(generatePreference(PREFIX + "Portuguese", R.string.language_portuguese));
		set.add(generatePreference(PREFIX + "PortugueseBrazilian", R.string.language_portuguese_brazil));
		set.add(generatePreference(PREFIX + "Romanian", R.string.language_romanian));
		set.add(generatePreference(PREFIX + "Russian", R.string.language_russian));
		set.add(generatePreference(PREFIX + "Serbian", R.string.language_serbian));
		set.add(generatePreference(PREFIX + "Slovak", R.string.language_slovak));
		set.add(generatePreference(PREFIX + "Slovenian", R.string.language_slovenian));
		set.add(generatePreference(PREFIX + "Spanish", R.string.language_spanish));
		set.add(generatePreference(PREFIX + "Swahili", R.string.language_swahili));
		set.add(generatePreference(PREFIX + "Swedish", R.string.language_swedish));
		set.add(generatePreference(PREFIX + "Turkish", R.string.language_turkish));
		set.add(generatePreference(PREFIX + "Ukrainian", R.string.language_ukrainian));

		return set;
	}


	/**
	 * Same as the main set, but these stay off screen until generateAdditionalLanguagesList adds
	 * them.
	 */
	private HashSet<CheckBoxPreference> additionalLanguageSet()
	{
		HashSet<CheckBoxPreference> set = new HashSet<CheckBoxPreference>();

		set.add(generatePreference(PREFIX + "Basque", R.string.language_basque));
		set.add(generatePreference(PREFIX + "Breton", R.string.language_breton));
		set.add(generatePreference(PREFIX + "Catalan", R.string.language_catalan));
		set.add(generatePreference(PREFIX + "Chechen", R.string.language_chechen));
		set.add(generatePreference(PREFIX + "CrimeanTatar", R.string.language_crimean_tatar));
		set.add(generatePreference(PREFIX + "Fijian", R.string.language_fijian));
		set.add(generatePreference(PREFIX + "Hawaiian", R.string.language_hawaiian));
		set.add(generatePreference(PREFIX + "Kabardian", R.string.language_kabardian));
		set.add(generatePreference(PREFIX + "Latin", R.string.language_latin));
		set.add(generatePreference(PREFIX + "Macedonian", R.string.language_macedonian));
		set.add(generatePreference(PREFIX + "Malay", R.string.language_malay));
		set.add(generatePreference(PREFIX + "Maori", R.string.language_maori));
		set.add(generatePreference(PREFIX + "Moldavian", R.string.language_moldavian));
		set.add(generatePreference(PREFIX + "Mongol", R.string.language_mongolian));
		set.add(generatePreference(PREFIX + "Ossetic", R.string.language_ossetic));
		set.add(generatePreference(PREFIX + "Provencal", R.string.language_provencal));
		set.add(generatePreference(PREFIX + "RhaetoRomanic", R.string.language_rhaeto_romanic));
		set.add(generatePreference(PREFIX + "Samoan", R.string.language_samoan));
		set.add(generatePreference(PREFIX + "Tagalog", R.string.language_tagalog));
		set.add(generatePreference(PREFIX + "Tatar", R.string.language_tatar));
		set.add(generatePreference(PREFIX + "Welsh", R.string.language_welsh));

		return set;
	}


	/**
	 * The key doubles as the shared-preferences key, so the initial state is the saved boolean; a
	 * language never saved reads as false and starts unchecked.
	 */
	private CheckBoxPreference generatePreference(String key, int title)
	{
		CheckBoxPreference preference = new CheckBoxPreference(getActivity());
		preference.setKey(key);
		preference.setTitle(title);
		preference.setChecked(PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(key, false));
		return preference;
	}


	/**
	 * Rebuilds _selectedLanguageKeys from scratch out of the checkboxes now checked. It attaches
	 * the main checkboxes to their category and hooks the change listener to them and to the
	 * default-language checkbox. It then wires the additional-languages button and lets
	 * checkValues cover the additional set.
	 */
	private final void setupPreferences()
	{
		_selectedLanguageKeys.clear();

		// Tapping the additional-languages button reveals the additional checkboxes; returning
		// false reports the click as not consumed.
		final Preference.OnPreferenceClickListener clickListener = new Preference.OnPreferenceClickListener() {
			/**
			 * @see android.preference.Preference.OnPreferenceClickListener#onPreferenceClick(android.preference.Preference)
			 */
			public boolean onPreferenceClick(Preference preference) {
				PreferenceManager preferenceManager = getPreferenceScreen().getPreferenceManager();
				generateAdditionalLanguagesList(preferenceManager);
				return false;
			}
		};

		PreferenceManager preferenceManager = getPreferenceScreen().getPreferenceManager();

		// Default-language checkbox declared in the XML; if no preference has this key, null fails
		// the instanceof test and the step is skipped.
		Preference defaultLanguage = preferenceManager.findPreference(getResources().getString(R.string.recognition_default_language));

		if (defaultLanguage instanceof CheckBoxPreference) {
			CheckBoxPreference languagePreference = (CheckBoxPreference) defaultLanguage;
			if (languagePreference.isChecked()) {
				_selectedLanguageKeys.add(defaultLanguage.getKey());
			}
			// The listener field is set when the fragment object is constructed, so it is already
			// non-null here.
			languagePreference.setOnPreferenceChangeListener(listener);
		}

		Preference preferenceCategory = preferenceManager.findPreference(getResources().getString(R.string.key_main_languages_group));
		// Main checkboxes are shown and counted only if the key names a PreferenceCategory.
		if (preferenceCategory instanceof PreferenceCategory) {
			for (CheckBoxPreference languagePreference : _mainLanguages) {
				((PreferenceCategory) preferenceCategory).addItemFromInflater(languagePreference);
				if (languagePreference.isChecked()) {
					_selectedLanguageKeys.add(languagePreference.getKey());
				}
				languagePreference.setOnPreferenceChangeListener(listener);
			}
		}

		Preference additionalPreference = preferenceManager.findPreference(getResources().getString(R.string.key_additional_languages));
		if (additionalPreference != null) {
			additionalPreference.setOnPreferenceClickListener(clickListener);
		}
		// Runs last so keys from the default, main and additional checkboxes all accumulate in the
		// one cleared set.
		checkValues(preferenceManager);
	}


	/**
	 * Adds the key of each checked additional language to the selection. If at least one is
	 * checked, it shows the additional list right away so that checked box is visible, and it
	 * returns whether that happened.
	 */
	private boolean checkValues(PreferenceManager preferenceManager)
	{
		boolean openAdditionalLanguages = false;

		for (CheckBoxPreference languagePreference : _additionalLanguages) {
			if (languagePreference.isChecked()) {
				_selectedLanguageKeys.add(languagePreference.getKey());
				openAdditionalLanguages = true;
			}
		}

		if (openAdditionalLanguages) {
			generateAdditionalLanguagesList(preferenceManager);
		}
		return openAdditionalLanguages;
	}


	/**
	 * Adds a titled category at order 2 to the screen and moves every additional checkbox, with
	 * the shared change listener, into the XML category found by key_additional_languages_group.
	 * It then removes the button that reveals them. Called from the button click, from
	 * checkValues, and from onActivityResult when a downloaded language's checkbox is not yet on
	 * screen.
	 */
	private void generateAdditionalLanguagesList(PreferenceManager preferenceManager)
	{
		Preference buttonPreferenceCategory = preferenceManager.findPreference(getResources().getString(R.string.key_additional_languages_group));
		Preference preferenceCategory = new PreferenceCategory(getActivity());
		preferenceCategory.setKey("additionalLanguageLabel");
		preferenceCategory.setTitle(R.string.title_additional_languages);
		preferenceCategory.setOrder(2);
		PreferenceScreen preferenceScreen = getPreferenceScreen();
		preferenceScreen.addItemFromInflater(preferenceCategory);

		if (buttonPreferenceCategory instanceof PreferenceCategory) {
			for (Preference languagePreference : _additionalLanguages) {
				((PreferenceCategory) buttonPreferenceCategory).addItemFromInflater(languagePreference);
				languagePreference.setOnPreferenceChangeListener(listener);
			}
		}
		Preference additionalPreference = preferenceManager.findPreference(getResources().getString(R.string.key_additional_languages));
		if (additionalPreference != null) {
			((PreferenceCategory) buttonPreferenceCategory).removePreference(additionalPreference);
		}
	}


	/**
	 * Handles every checkbox toggle; the return value tells the preference whether to store the
	 * new state, so false leaves the box unchanged. A check is refused with a toast at three
	 * selections. When the engine lacks the language, a download starts and the box stays
	 * unchecked until onActivityResult. Otherwise the key is added and the language becomes the
	 * source language. An uncheck is refused when only one key remains; otherwise the key is
	 * removed and a new source language may be chosen. Non-Boolean values are left unhandled.
	 */
	final boolean dispatchPreferenceChange(Preference preference, Object newValue) {
		Log.d(TAG, "dispatchPreferenceChange");
		boolean handled = false;
		if (newValue instanceof Boolean) {
			final boolean isPreferenceChecked = (Boolean)newValue;
			final String languageKey = preference.getKey();
			if (isPreferenceChecked) {
				if (_selectedLanguageKeys.size() >= 3
						&& !_selectedLanguageKeys.contains(preference)) {
					showTooManyLanguagesToast();
				} else if (!checkAvailability(languageKey)) {
					// Cleared so the result of this particular download is processed once in
					// onActivityResult.
					_isResultReceived = false;
					DownloadActivity.startForResult(getActivity(), REQUEST_DOWNLOAD_LANGUAGE, languageKey);
				} else {
					_selectedLanguageKeys.add(languageKey);
					if (languageKey.startsWith("recognition_language.")) {
						// Example: "recognition_language.German" yields "German", which
						// LanguageUtils.getLang resolves and checkTargetLang normalises before it
						// is stored as the source language.
						String key = languageKey.substring("recognition_language.".length(), languageKey.length());
						TextGrabberLanguage lang = LanguageUtils.getLang(key);
						lang = checkTargetLang(lang);
						PreferenceUtils.setSourceLanguage(getActivity(), lang);
					}
					handled = true;
				}
			} else {
				// With a single key left, unchecking it is refused so at least one language stays
				// selected.
				if (_selectedLanguageKeys.size() == 1) {
					showFewLanguagesToast();
				} else {
					_selectedLanguageKeys.remove(languageKey);
					if (languageKey.startsWith("recognition_language.")) {
						String key = languageKey.substring("recognition_language.".length(), languageKey.length());
						TextGrabberLanguage lang = LanguageUtils.getLang(key);
						TextGrabberLanguage savedLang = PreferenceUtils.getSourceLanguage(getActivity());
						// A new source language is needed only when the one being unchecked is the
						// stored source language.
						if (lang.equals(savedLang)) {
							// Two keys remain (there were three before removal): the first one in
							// set iteration order whose stripped, upper-cased name differs from
							// the default source language's enum name becomes the source. With
							// only one key left, the default source language is stored instead.
							if (_selectedLanguageKeys.size() == 2) {
								final String DEFAULT_LANG_NAME = LanguageUtils.DEFAULT_SOURCE_LANGUAGE.name();
								Iterator<String> iter = _selectedLanguageKeys.iterator();
								while (iter.hasNext()) {
									String langKey = iter.next();
									langKey = langKey.substring("recognition_language.".length(), langKey.length())
											.toUpperCase(Locale.getDefault());

									if (!TextUtils.equals(langKey, DEFAULT_LANG_NAME)) {
										TextGrabberLanguage newLang = LanguageUtils.getLang(langKey);
										newLang = checkTargetLang(newLang);
										PreferenceUtils.setSourceLanguage(getActivity(), newLang);
										break;
									}
								}
							} else {
								PreferenceUtils.setSourceLanguage(getActivity(), LanguageUtils.DEFAULT_SOURCE_LANGUAGE);
							}
						}
					}
					handled = true;
				}
			}
		}
		return handled;
	}


	/**
	 * Returns the first TextGrabberLanguage constant, in declaration order, whose translator
	 * language equals lang's. A null lang gives the default source language, and a lang without a
	 * translator language is returned as it is.
	 */
	private TextGrabberLanguage checkTargetLang(TextGrabberLanguage lang)
	{
		if (lang != null) {
			RecognitionLanguage recognitionLang = lang.getTranslatorLang();
			if (recognitionLang != null) {
				boolean isFoundedLang = false;
				for (TextGrabberLanguage item : TextGrabberLanguage.values()) {
					if (recognitionLang.equals(item.getTranslatorLang())) {
						isFoundedLang = true;
						lang = item;
						break;
					}
				}
				if (!isFoundedLang) {
					lang = LanguageUtils.DEFAULT_SOURCE_LANGUAGE;
				}
				return lang;
			} else {
				return lang;
			}
		} else {
			return LanguageUtils.DEFAULT_SOURCE_LANGUAGE;
		}
	}


	/**
	 * True only when the recognition language that LanguageUtils maps from this key is in the
	 * engine's set of languages available for OCR.
	 */
	private boolean checkAvailability(String languageKey) {
		RecognitionLanguage language = LanguageUtils.getRecognitionLanguage(getActivity(), languageKey);
		Set<RecognitionLanguage> availableLanguages = Engine.getInstance().getLanguagesAvailableForOcr();
		return availableLanguages.contains(language);
	}


	/**
	 * Centred short toast shown when a fourth language is checked; the one below is its
	 * counterpart for unchecking the last language.
	 */
	private final void showTooManyLanguagesToast()
	{
		if (_tooManyLanguagesToast == null) {
			_tooManyLanguagesToast = Toast.makeText(this.getActivity(), R.string.toast_text_too_many_languages, Toast.LENGTH_SHORT);
			_tooManyLanguagesToast.setGravity(Gravity.CENTER, 0, 0);
		}
		_tooManyLanguagesToast.show();
	}


	private final void showFewLanguagesToast()
	{
		if (_fewLanguagesToast == null) {
			_fewLanguagesToast = Toast.makeText(this.getActivity(), R.string.toast_text_few_languages, Toast.LENGTH_SHORT);
			_fewLanguagesToast.setGravity(Gravity.CENTER, 0, 0);
		}
		_fewLanguagesToast.show();
	}

	/**
	 * Handles the return from DownloadActivity. It acts only on the first RESULT_OK of a download
	 * and only while fewer than three languages are selected. It then writes true under the
	 * downloaded key straight to shared preferences, adds the key to the selection and checks the
	 * box. Other request codes go to the superclass.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.d(TAG, "onActivityResult" + resultCode + " " + requestCode + " " + _isResultReceived);
		switch (requestCode) {
			case REQUEST_DOWNLOAD_LANGUAGE:
				if (resultCode == Activity.RESULT_OK && !_isResultReceived) {
					_isResultReceived = true;
					if (_selectedLanguageKeys.size() < 3) {
						// The language key comes back as an extra of the result intent rather than
						// being remembered when the download started.
						final String languageKey = data.getStringExtra("com.mitavik.mobile.textgrabber.DOWNLOAD_LANGUAGE");
						PreferenceScreen languageScreen = this.getPreferenceScreen();

						Preference languagePreference = languageScreen.findPreference(languageKey);
						if (languagePreference == null) {
							// The additional checkboxes are not on the screen yet, so show them first.
							generateAdditionalLanguagesList(getPreferenceManager());
							languagePreference = languageScreen.findPreference(languageKey);
						}
						SharedPreferences.Editor editor = languagePreference.getEditor();
						editor.putBoolean(languageKey, true);
						editor.commit();
						
						_selectedLanguageKeys.add(languageKey);
						CheckBoxPreference preference = ((CheckBoxPreference)languagePreference);
						// setChecked does not run the change listener, so the three-language test
						// is repeated above rather than left to dispatchPreferenceChange.
						preference.setChecked(true);
					}
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
		}
	}


	/**
	 * Single listener shared by all language checkboxes, forwarding to dispatchPreferenceChange so
	 * the limits apply to each of them. As a field initialiser it already exists when onCreate
	 * calls setupPreferences.
	 */
	private final Preference.OnPreferenceChangeListener listener = new Preference.OnPreferenceChangeListener()
	{
		/**
		 * @see android.preference.Preference.OnPreferenceChangeListener#onPreferenceChange(android.preference.Preference,
		 *      java.lang.Object)
		 */
		public boolean onPreferenceChange(Preference preference, Object newValue) {
			return dispatchPreferenceChange(preference, newValue);
		}
	};
}
