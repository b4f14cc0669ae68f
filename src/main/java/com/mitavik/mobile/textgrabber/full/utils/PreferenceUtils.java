/*
 * Reads and writes the app's default SharedPreferences: first-run flags, boolean settings, the
 * chosen recognition languages and the target and source translation languages. Preference keys
 * come from string resources; three are cached in static fields on first use, while the setters
 * look theirs up on each call. Every write uses commit, which saves synchronously before
 * returning. Languages are stored as enum names and read back through TextGrabberLanguage.getValue
 * with English passed as the fallback.
 */
package com.mitavik.mobile.textgrabber.full.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;

import com.mitavik.mobile.ocr4.RecognitionLanguage;
import com.mitavik.mobile.textgrabber.full.R;
import com.mitavik.mobile.textgrabber.full.translator.TextGrabberLanguage;

import java.util.EnumSet;
import java.util.Map;

public class PreferenceUtils
{
    private static String _saveToHistoryKey;
    private static String _targetLanguage;
    private static String _sourceLanguage;

    public static boolean checkFirstStartCurrentVersion(Context context)
    {
        boolean result = false;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        try
        {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int versionNumber = pinfo.versionCode;
            String prefKey = context.getString(R.string.key_first_start_current_version);
            // A missing key reads as 0. With 12 stored and version code 13, the result is true and
            // 13 is stored, so the next call returns false. If the package lookup fails, the
            // result stays false and nothing is stored.
            result = versionNumber != pref.getInt(prefKey, 0);

            if (result)
                pref.edit().putInt(prefKey, versionNumber).commit();

        }
        catch (PackageManager.NameNotFoundException e)
        {
            Log.e("PreferenceUtils", "checkFirstStartCurrentVersion failed", e);
        }
        return result;
    }

    public static boolean checkFirstStart(Context context)
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String prefKey = context.getString(R.string.key_first_start);
        // Defaults to true and is then stored as false, so only the first call returns true until
        // the preferences are cleared.
        boolean firstTimeRun = pref.getBoolean(prefKey, true);

        if (firstTimeRun == true)
        {
            pref.edit().putBoolean(prefKey, false).commit();
        }
        return firstTimeRun;
    }

    /**
     * Returns set of recognition languages defined by user in settings
     * 
     * @param context
     * @return set of selected recognition languages
     */
    public static EnumSet<RecognitionLanguage> getRecognitionLanguages(Context context)
    {
        EnumSet<RecognitionLanguage> languages = EnumSet.noneOf(RecognitionLanguage.class);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String prefix = context.getString(R.string.recognition_language_prefix);

        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet())
        {
            String key = entry.getKey();
            // Only prefixed keys holding Boolean true count; other entries are skipped, and names
            // matching no enum are logged and skipped, so an empty set means none were selected.
            if (key.startsWith(prefix) &&
                    (entry.getValue() instanceof Boolean) &&
                    (Boolean) entry.getValue())
            {
                String languageName = key.substring(prefix.length());
                try
                {
                    languages.add(RecognitionLanguage.valueOf(languageName));
                }
                catch (IllegalArgumentException e)
                {
                    Log.w("PreferenceUtils", "Invalid language name: " + languageName, e);
                }
            }
        }

        return languages;
    }

    public static boolean shouldSaveNote(Context context)
    {
        // The key is cached on the first call; later calls use the context only to open the
        // preferences.
        if (_saveToHistoryKey == null)
            _saveToHistoryKey = context.getString(R.string.key_save_to_history);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // Saving to history is on unless it has been stored as false.
        return pref.getBoolean(_saveToHistoryKey, true);
    }

    public static boolean getValue(Context context, String prefKey)
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // Keys that are missing read as false.
        return pref.getBoolean(prefKey, false);
    }

    public static void setValue(Context context, String prefKey, boolean value)
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edt = pref.edit();
        edt.putBoolean(prefKey, value);
        edt.commit();
    }
    
    public static TextGrabberLanguage getTargetLanguage(Context context)
    {
        if (_targetLanguage == null)
            _targetLanguage = context.getString(R.string.key_target_language);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // An unset preference reads as the default language's name.
        String language = pref.getString(
                _targetLanguage, LanguageUtils.DEFAULT_TARGET_LANGUAGE.name());
        return TextGrabberLanguage.getValue(language, LanguageUtils.DEFAULT_TARGET_LANGUAGE);
    }
    
    public static void setTargetLanguage(Context context, TextGrabberLanguage value)
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edt = pref.edit();
        edt.putString(context.getString(R.string.key_target_language), value.name());
        edt.commit();
    }

    public static TextGrabberLanguage getSourceLanguage(Context context)
    {
        if (_sourceLanguage == null)
            _sourceLanguage = context.getString(R.string.key_source_language);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String language = pref.getString(
                _sourceLanguage, LanguageUtils.DEFAULT_SOURCE_LANGUAGE.name());
        return TextGrabberLanguage.getValue(language, LanguageUtils.DEFAULT_SOURCE_LANGUAGE);
    }

    public static void setSourceLanguage(Context context, TextGrabberLanguage value)
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edt = pref.edit();
        edt.putString(context.getString(R.string.key_source_language), value.name());
        edt.commit();
    }
}
