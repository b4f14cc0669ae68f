/*
 * Lets the user pick up to three OCR recognition languages as checkboxes whose checked state is
 * saved in the default shared preferences under keys of the form PREFIX_LANG plus a language name.
 * onCreate inflates the screen, builds the main and additional checkbox sets, then
 * setupPreferences places them, fills _selectedLanguageKeys from their saved states and attaches
 * the shared change listener. dispatchPreferenceChange enforces the one-to-three limit, updates
 * the translation source language and logs analytics. A language the OCR engine lacks starts
 * DownloadActivity, and onActivityResult checks its box once the download returns OK.
 */
package com.mitavik.mobile.textgrabber.full;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.mitavik.mobile.ocr4.Engine;
import com.mitavik.mobile.ocr4.RecognitionLanguage;
import com.mitavik.mobile.textgrabber.full.translator.TextGrabberLanguage;
import com.mitavik.mobile.textgrabber.full.ui.PreferenceCompatFragment;
import com.mitavik.mobile.textgrabber.full.utils.AnalyticsUtils;
import com.mitavik.mobile.textgrabber.full.utils.LanguageUtils;
import com.mitavik.mobile.textgrabber.full.utils.PreferenceUtils;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class LanguageOptionsFragment extends PreferenceCompatFragment {
    /**
     * Argument key read in onCreate into _needToRecognize; a missing argument or a null arguments
     * bundle leaves it false.
     */
    public static String KEY_NEED_TO_RECOGNIZE = "need_to_rec";
    /**
     * Prefix joined to a language name to form both the preference key and its shared-preferences
     * key; dispatchPreferenceChange strips it again to look up a TextGrabberLanguage.
     */
    private static final String PREFIX_LANG = "recognition_language.";
    /**
     * Upper bound on checked languages, enforced in dispatchPreferenceChange and rechecked in
     * onActivityResult.
     */
    private static final int MAX_NUMBER_OF_LANGUAGES = 3;
    /**
     * Keys of the currently checked languages. Rebuilt from saved states by setupPreferences and
     * checkValues, then kept in step by dispatchPreferenceChange and onActivityResult; both limit
     * checks count this set.
     */
    private final Set<String> _selectedLanguageKeys = new HashSet<String>(MAX_NUMBER_OF_LANGUAGES);

    /**
     * Built once in onCreate but put on the screen only by generateAdditionalLanguagesList.
     */
    private Set<CheckBoxPreference> _additionalLanguages;
    private Set<CheckBoxPreference>_mainLanguages;

    /**
     * Cleared just before each download is launched and set on the first OK result.
     */
    private boolean _isResultReceived; // guards against handling the same download result twice
    private Toast _fewLanguagesToast;
    private Toast _tooManyLanguagesToast;
private boolean _needToRecognize=false;
    /**
     * Identifies the DownloadActivity result in onActivityResult; any other code goes to super.
     */
    private static final int REQUEST_CODE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v("LanguageOptionsActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was created without arguments, hence the check.
        Bundle intent = getArguments();
        if (intent != null) {
            _needToRecognize = intent.getBoolean(KEY_NEED_TO_RECOGNIZE, false);
        }

        // Load preferences from resource
        addPreferencesFromResource(R.xml.language_preferences);
        // Both sets must exist before setupPreferences, which iterates them; generatePreference
        // needs getActivity(), so this must run after the fragment is attached.
        _additionalLanguages=additionalLanguageSet();
        _mainLanguages = mainLanguageSet();
        setupPreferences();

        AnalyticsUtils.trackScreen(R.string.gat_sc_recognition_languages);

    }

    /**
     * Builds one checkbox per main language with its saved checked state. Because the result is a
     * HashSet, the order in which setupPreferences adds them to the category follows hash
     * iteration, not this listing.
     */
    private HashSet<CheckBoxPreference> mainLanguageSet() {
        HashSet<CheckBoxPreference> set = new HashSet<CheckBoxPreference>();

        set.add(generatePreference(PREFIX_LANG + "Albanian", R.string.language_albanian));
        set.add(generatePreference(PREFIX_LANG + "Afrikaans", R.string.language_afrikaans));
        set.add(generatePreference(PREFIX_LANG + "Byelorussian", R.string.language_belarusian));
        set.add(generatePreference(PREFIX_LANG + "Bulgarian", R.string.language_bulgarian));
        set.add(generatePreference(PREFIX_LANG + "ChineseSimplified", R.string.language_chinese));
        set.add(generatePreference(
                PREFIX_LANG + "ChineseTraditional",
                R.string.language_chinese_traditional));
        set.add(generatePreference(PREFIX_LANG + "Croatian", R.string.language_croatian));
        set.add(generatePreference(PREFIX_LANG + "Czech", R.string.language_czech));
        set.add(generatePreference(PREFIX_LANG + "Danish", R.string.language_danish));
        set.add(generatePreference(PREFIX_LANG + "Dutch", R.string.language_dutch));
        set.add(generatePreference(PREFIX_LANG + "Estonian", R.string.language_estonian));
        set.add(generatePreference(PREFIX_LANG + "Finnish", R.string.language_finnish));
        set.add(generatePreference(PREFIX_LANG + "French", R.string.language_french));
        set.add(generatePreference(PREFIX_LANG + "German", R.string.language_german));
        set.add(generatePreference(PREFIX_LANG + "Greek", R.string.language_greek));
        set.add(generatePreference(PREFIX_LANG + "Hungarian", R.string.language_hungarian));
        set.add(generatePreference(PREFIX_LANG + "Icelandic", R.string.language_icelandic));
        set.add(generatePreference(PREFIX_LANG + "Indonesian", R.string.language_indonesian));
        set.add(generatePreference(PREFIX_LANG + "Irish", R.string.language_irish));
        set.add(generatePreference(PREFIX_LANG + "Italian", R.string.language_italian));
        set.add(generatePreference(PREFIX_LANG + "Japanese", R.string.language_japanese));
        set.add(generatePreference(PREFIX_LANG + "Korean", R.string.language_korean));
        set.add(generatePreference(PREFIX_LANG + "Latvian", R.string.language_latvian));
        set.add(generatePreference(PREFIX_LANG + "Lithuanian", R.string.language_lithuanian));
        set.add(generatePreference(
                PREFIX_LANG + "NorwegianBokmal",
                R.string.language_norwegian_bokmal));
        set.add(generatePreference(PREFIX_LANG + "Polish", R.string.language_polish));
        set.add(generatePreference(
                PREFIX_LANG + "NorwegianNynorsk",
                R.string.language_norwegian_nynorsk));
        set.add(generatePreference(PREFIX_LANG + "Portuguese", R.string.language_portuguese));
        set.add(generatePreference(
                PREFIX_LANG + "PortugueseBrazilian",
                R.string.language_portuguese_brazil));
        set.add(generatePreference(PREFIX_LANG + "Romanian", R.string.language_romanian));
        set.add(generatePreference(PREFIX_LANG + "Russian", R.string.language_russian));
        set.add(generatePreference(PREFIX_LANG + "Serbian", R.string.language_serbian));
        set.add(generatePreference(PREFIX_LANG + "Slovak", R.string.language_slovak));
        set.add(generatePreference(PREFIX_LANG + "Slovenian", R.string.language_slovenian));
        set.add(generatePreference(PREFIX_LANG + "Spanish", R.string.language_spanish));
        set.add(generatePreference(PREFIX_LANG + "Swahili", R.string.language_swahili));
        set.add(generatePreference(PREFIX_LANG + "Swedish", R.string.language_swedish));
        set.add(generatePreference(PREFIX_LANG + "Turkish", R.string.language_turkish));
        set.add(generatePreference(PREFIX_LANG + "Ukrainian", R.string.language_ukrainian));


        return set;
    }

    /**
     * Same as mainLanguageSet for the less common languages, which stay off screen until the list
     * is expanded.
     */
    private HashSet<CheckBoxPreference> additionalLanguageSet() {
        HashSet<CheckBoxPreference> set = new HashSet<CheckBoxPreference>();

        set.add(generatePreference(PREFIX_LANG + "Basque", R.string.language_basque));
        set.add(generatePreference(PREFIX_LANG + "Breton", R.string.language_breton));
        set.add(generatePreference(PREFIX_LANG + "Catalan", R.string.language_catalan));
        set.add(generatePreference(PREFIX_LANG + "Chechen", R.string.language_chechen));
        set.add(generatePreference(
                PREFIX_LANG + "CrimeanTatar",
                R.string.language_crimean_tatar));
        set.add(generatePreference(PREFIX_LANG + "Fijian", R.string.language_fijian));
        set.add(generatePreference(PREFIX_LANG + "Hawaiian", R.string.language_hawaiian));
        set.add(generatePreference(
                PREFIX_LANG + "Kabardian",
                R.string.language_kabardian));
        set.add(generatePreference(PREFIX_LANG + "Latin", R.string.language_latin));
        set.add(generatePreference(PREFIX_LANG + "Macedonian", R.string.language_macedonian));
        set.add(generatePreference(PREFIX_LANG + "Malay", R.string.language_malay));
        set.add(generatePreference(PREFIX_LANG + "Maori", R.string.language_maori));
        set.add(generatePreference(PREFIX_LANG + "Moldavian", R.string.language_moldavian));
        set.add(generatePreference(PREFIX_LANG + "Mongol", R.string.language_mongolian));
        set.add(generatePreference(PREFIX_LANG + "Ossetic", R.string.language_ossetic));
        set.add(generatePreference(PREFIX_LANG + "Provencal", R.string.language_provencal));
        set.add(generatePreference(
                PREFIX_LANG + "RhaetoRomanic",
                R.string.language_rhaeto_romanic));
        set.add(generatePreference(PREFIX_LANG + "Samoan", R.string.language_samoan));
        set.add(generatePreference(PREFIX_LANG + "Tagalog", R.string.language_tagalog));
        set.add(generatePreference(PREFIX_LANG + "Tatar", R.string.language_tatar));
        set.add(generatePreference(PREFIX_LANG + "Welsh", R.string.language_welsh));
        return set;
    }

    /**
     * The checked state is read from the default shared preferences under the same key (false when
     * absent), so each checkbox shows the saved choice before it is added to a screen.
     */
    private CheckBoxPreference generatePreference(String key, int title) {
        CheckBoxPreference preference = new CheckBoxPreference(getActivity());
        preference.setKey(key);
        preference.setTitle(title);
        preference.setChecked(PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getBoolean(key, /*defValue=*/false));
        return preference;
    }

    @SuppressWarnings("deprecation")
    private final void setupPreferences() {
        // The set is rebuilt from the saved checked states; without clearing it, stale keys would
        // count toward the three-language limit.
        _selectedLanguageKeys.clear();



        // Tapping the additional-languages button expands the list; returning false leaves the
        // default click handling in place.
        Preference.OnPreferenceClickListener clickListener = new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                PreferenceManager preferenceManager = getPreferenceScreen().getPreferenceManager();
                generateAdditionalLanguagesList(preferenceManager);
                return false;
            }
        };


        PreferenceManager preferenceManager = getPreferenceScreen().getPreferenceManager();
        // add default language

        Preference defaultLanguage=preferenceManager.findPreference(getResources().getString(R.string.recognition_default_language));
        // The instanceof test also covers a null result from findPreference when the resource key
        // is not on the screen.
        if (defaultLanguage instanceof CheckBoxPreference){
            CheckBoxPreference languagePreference = (CheckBoxPreference)defaultLanguage;
            if(languagePreference.isChecked()) {
                _selectedLanguageKeys.add(defaultLanguage.getKey());
            }
            // The listener field is initialised at construction, so it is already set when
            // onCreate reaches this point.
            languagePreference.setOnPreferenceChangeListener(this.listener);
        }

        // add main language list
        Preference preferenceCategory=preferenceManager.findPreference(getResources().getString(R.string.key_main_languages_group));

         if (preferenceCategory instanceof PreferenceCategory){
             for (CheckBoxPreference languagePreference:_mainLanguages){
                 ((PreferenceCategory) preferenceCategory).addItemFromInflater(languagePreference);
                 if(languagePreference.isChecked()) {
                     _selectedLanguageKeys.add(languagePreference.getKey());
                 }
                 languagePreference.setOnPreferenceChangeListener(this.listener);
             }

        }

        // generate additional language button
        Preference additionalPreference=preferenceManager.findPreference(getResources().getString(R.string.key_additional_languages));
        if (additionalPreference!=null){
            additionalPreference.setOnPreferenceClickListener(clickListener);
        }
// Runs last so that checked additional languages also count in _selectedLanguageKeys, and so that
// the list is expanded when one of them is checked and would otherwise be hidden.
checkValues(preferenceManager);

    }

    /**
     * Adds every checked additional language to the selection and expands the additional list if
     * at least one was checked; returns whether it expanded.
     */
    private boolean  checkValues(PreferenceManager preferenceManager) {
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
     * Adds a titled header category with order 2 to the screen, moves the additional checkboxes
     * into the additional group with the shared listener, then removes the expand button. After
     * this, findPreference can locate additional language keys, which onActivityResult relies on.
     */
    private void generateAdditionalLanguagesList(PreferenceManager preferenceManager) {
        Preference buttonPreferenceCategory=preferenceManager.findPreference(getResources().getString(R.string.key_additional_languages_group));
        Preference preferenceCategory = new PreferenceCategory(getActivity());
        preferenceCategory.setKey("additionalLanguageLabel");
        preferenceCategory.setTitle(R.string.title_additional_languages);
        preferenceCategory.setOrder(2);

        PreferenceScreen preferenceScreen = getPreferenceScreen();
        preferenceScreen.addItemFromInflater(preferenceCategory);

        if (buttonPreferenceCategory instanceof PreferenceCategory){
            for (Preference languagePreference : _additionalLanguages) {
                ((PreferenceCategory) buttonPreferenceCategory).addItemFromInflater(languagePreference);
                languagePreference.setOnPreferenceChangeListener(this.listener);
            }

        }
        // Removing the button means it can no longer be tapped to add the list a second time.
        Preference additionalPreference=preferenceManager.findPreference(getResources().getString(R.string.key_additional_languages));
        if (additionalPreference!=null){
            ((PreferenceCategory) buttonPreferenceCategory).removePreference(additionalPreference);
        }
    }

    /**
     * Returning true accepts the new checkbox state and lets the preference persist it; returning
     * false rejects the change and leaves the box as it was.
     */
    final boolean dispatchPreferenceChange(Preference preference, Object newValue) {
        Log.d("LanguageOptionsActivity", "dispatchPreferenceChange");
        boolean result = false;
        if (newValue instanceof Boolean) {
            final boolean isPreferenceChecked = (Boolean) newValue;

            final String languageKey = preference.getKey();
            if (isPreferenceChecked) {
                // With three keys already selected, any further check is refused and the too-many
                // toast shown.
                if (_selectedLanguageKeys.size() >= MAX_NUMBER_OF_LANGUAGES && !_selectedLanguageKeys.contains(preference)){
                    showTooManyLanguagesToast();
                    result = false;
                } else if (!checkAvailability(languageKey)) {
                    // Reset so the result of this new download is handled even if an earlier one
                    // was already received.
                    _isResultReceived = false;
                    DownloadActivity.startForResult(getActivity(),REQUEST_CODE, languageKey);

                    result = false;
                } else {
                    _selectedLanguageKeys.add(languageKey);
                    // Check if new language is source.
                    if (languageKey.startsWith(PREFIX_LANG)) {
                        // For example "recognition_language.French" becomes "French".
                        String key = languageKey.substring(PREFIX_LANG.length(), languageKey.length());
                        TextGrabberLanguage lang = LanguageUtils.getLang(key);
                        // Checks if new source language supports translation.
                        // If it doesn't set default source language for translation.
                        lang = checkTargetLang(lang);
                        PreferenceUtils.setSourceLanguage(getActivity(), lang);
                        StringBuilder langualeList = new StringBuilder();
                        // Joins every selected key with ", ", trailing separator included, for
                        // example "recognition_language.German, recognition_language.French, ".
                        for (String selectedLanguageKey : _selectedLanguageKeys) {
                            langualeList.append(selectedLanguageKey).append(", ");
                        }
                        AnalyticsUtils.trackEvent(R.string.gat_ec_user, R.string.gat_ea_changed_OCR_languages, langualeList.toString());                    }
                    result = true;
                }
            } else {
                // Unchecking the last remaining language is refused, so at least one always stays
                // selected.
                if (_selectedLanguageKeys.size() == 1){
                    showFewLanguagesToast();
                    result = false;
                } else {
                    _selectedLanguageKeys.remove(languageKey);
                    if (languageKey.startsWith(PREFIX_LANG)) {
                        String key = languageKey.substring(PREFIX_LANG.length(), languageKey.length());
                        TextGrabberLanguage lang = LanguageUtils.getLang(key);
                        TextGrabberLanguage savedLang = PreferenceUtils.getSourceLanguage(getActivity());
                        // The source language needs replacing only when the language just removed
                        // was the saved translation source.
                        if (lang.equals(savedLang)) {
                            // With two languages left, the first one in hash iteration order whose
                            // name differs from the default source becomes the new source.
                            if (_selectedLanguageKeys.size() == 2) {
                                // Sets other language as source
                                String defaultLangKey = LanguageUtils.DEFAULT_SOURCE_LANGUAGE.name();
                                for (String langKey : _selectedLanguageKeys) {
                                    // Strips the prefix and upper-cases, for example
                                    // "recognition_language.German" becomes "GERMAN", so it can be
                                    // compared with the enum name of DEFAULT_SOURCE_LANGUAGE.
                                    langKey = langKey.substring(PREFIX_LANG.length(), langKey.length()).toUpperCase(Locale.getDefault());
                                    if (!TextUtils.equals(langKey, defaultLangKey)) {
                                        TextGrabberLanguage newLang = LanguageUtils.getLang(langKey);
                                        newLang = checkTargetLang(newLang);
                                        PreferenceUtils.setSourceLanguage(getActivity(), newLang);
                                        break;
                                    }
                                }
                            } else {
                                // Sets the default language as source
                                PreferenceUtils.setSourceLanguage(getActivity(), LanguageUtils.DEFAULT_SOURCE_LANGUAGE);
                            }
                        }
                    }

                    StringBuilder langualeList = new StringBuilder();
                    for (String selectedLanguageKey : _selectedLanguageKeys) {
                        langualeList.append(selectedLanguageKey).append(", ");
                    }
                    AnalyticsUtils.trackEvent(R.string.gat_ec_user, R.string.gat_ea_changed_OCR_languages, langualeList.toString());
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * A null language becomes DEFAULT_SOURCE_LANGUAGE. A language with a translator language is
     * replaced by the first TextGrabberLanguage constant, in declaration order, with an equal
     * translator language (this may be the language itself), or by the default if none matches. A
     * language without a translator language is returned unchanged.
     */
    private TextGrabberLanguage checkTargetLang(TextGrabberLanguage lang) {
        if (lang == null) {
            lang = LanguageUtils.DEFAULT_SOURCE_LANGUAGE;
        } else {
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
            }
        }
        return lang;
    }

    /**
     * Checks language availability.
     */
    private boolean checkAvailability(String languageKey) {
        // Maps the preference key to a RecognitionLanguage, then tests it against the set the OCR
        // engine reports as ready; the result decides in dispatchPreferenceChange whether a
        // download is needed.
        RecognitionLanguage language = LanguageUtils.getRecognitionLanguage(getActivity(), languageKey);
        Engine engine = Engine.getInstance();
        Set<RecognitionLanguage> availableLanguages = engine.getLanguagesAvailableForOcr();
        return availableLanguages.contains(language);
    }

    /**
     * The toast is created on first use and reused, so repeated refusals show the same instance
     * instead of stacking new ones.
     */
    private final void showTooManyLanguagesToast() {
        if (_tooManyLanguagesToast == null) {
            _tooManyLanguagesToast = Toast.makeText(getActivity(), R.string.toast_text_too_many_languages, Toast.LENGTH_SHORT);
            _tooManyLanguagesToast.setGravity(Gravity.CENTER, 0, 0);
        }
        _tooManyLanguagesToast.show();
    }

    /**
     * Lazily created and reused in the same way as the too-many toast; shown when the user tries
     * to uncheck the last language.
     */
    private final void showFewLanguagesToast() {
        if (_fewLanguagesToast == null) {
            _fewLanguagesToast = Toast.makeText(getActivity(), R.string.toast_text_few_languages, Toast.LENGTH_SHORT);
            _fewLanguagesToast.setGravity(Gravity.CENTER, 0, 0);
        }
        _fewLanguagesToast.show();
    }


    /**
     * Shared by every language checkbox; it forwards to dispatchPreferenceChange, whose return
     * value decides whether the change sticks.
     */
    private final Preference.OnPreferenceChangeListener listener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            return dispatchPreferenceChange(preference, newValue);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("LanguageOptionsActivity", "onActivityResult" + resultCode + " " + requestCode + " "+_isResultReceived);
        switch (requestCode) {
            case REQUEST_CODE:
                // Cancelled or failed downloads are ignored, and the flag makes sure a repeated
                // delivery of the same result is applied only once.
                if (resultCode == Activity.RESULT_OK && !_isResultReceived) {
                    _isResultReceived = true;
                    // The limit is checked again because dispatchPreferenceChange never counted
                    // this language; if three are already selected, the downloaded language is
                    // left unchecked.
                    if (_selectedLanguageKeys.size() < MAX_NUMBER_OF_LANGUAGES) {
                        // The key comes from the "DOWNLOAD_LANGUAGE" extra of the result intent.
                        String languageKey = data.getStringExtra("DOWNLOAD_LANGUAGE");
                        PreferenceScreen languageScreen = getPreferenceScreen();

                        Preference languagePreference = languageScreen.findPreference(languageKey);
                        if (languagePreference == null) {
                            // The additional checkboxes are not on the screen yet, so show them first.
                            generateAdditionalLanguagesList(getPreferenceManager());
                            languagePreference = languageScreen.findPreference(languageKey);
                        }

                        // The value is written under the preference key and committed
                        // synchronously, so it is stored before the checkbox is updated.
                        SharedPreferences.Editor editor = languagePreference.getEditor();
                        editor.putBoolean(languageKey, true);
                        editor.commit();
                        // setChecked does not go through the change listener, so the key is added
                        // to the selection here directly.
                        _selectedLanguageKeys.add(languageKey);
                        CheckBoxPreference preference = (CheckBoxPreference) languagePreference;
                        preference.setChecked(true);
                    }
                }
                break;
            default:
                // Results for other request codes are passed on to the base fragment.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
