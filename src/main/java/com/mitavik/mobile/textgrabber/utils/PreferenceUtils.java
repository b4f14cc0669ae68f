/*
 * Reads and writes the app's default SharedPreferences: one-time first-start flags, the set of
 * enabled recognition languages, a save-to-history switch, plain boolean values and the stored
 * target and source languages. Key names come from string resources, and three of them are fetched
 * once and cached in static fields. Every write goes through commit, which stores it
 * synchronously, so a read that follows sees the new value. Languages are stored as enum names and
 * read back through TextGrabberLanguage.getValue, with English as the fallback.
 */
package com.mitavik.mobile.textgrabber.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;

import com.mitavik.mobile.ocr4.RecognitionLanguage;
import com.mitavik.mobile.textgrabber.R;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import java.util.EnumSet;
import java.util.Map;

public class PreferenceUtils {

  /**
   * Cached resource key strings; each stays null until its getter first runs.
   */
  private static String _saveToHistoryKey;
  private static String _targetLanguage;
  private static String _sourceLanguage;

  /**
   * Returns true on the first call after versionCode changes and stores the new code, so later
   * calls return false. With nothing stored the saved value reads as 0, so the very first run also
   * counts as new; a NameNotFoundException is logged and gives false.
   */
  public static boolean checkFirstStartCurrentVersion(Context ctx) {
    final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);

    boolean isNewVersion = false;
    try {
      PackageInfo pinfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
      int versionNumber = pinfo.versionCode;

      String keyCheckFirstStart = ctx.getString(R.string.key_first_start_current_version);
      isNewVersion = (versionNumber != preferences.getInt(keyCheckFirstStart, 0));
      if (isNewVersion) {
        preferences.edit().putInt(keyCheckFirstStart, versionNumber).commit();
      }

    } catch (PackageManager.NameNotFoundException e) {
      Log.e("PreferenceUtils", "checkFirstStartCurrentVersion failed", e);
    }
    return isNewVersion;
  }

  public static boolean checkFirstStart(Context ctx) {
    final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
    String keyCheckFirstStart = ctx.getString(R.string.key_first_start);
    // A missing flag means first start, and it is set to false at once, so this returns true only
    // once until the preferences are cleared.
    boolean isFirstStart = preferences.getBoolean(keyCheckFirstStart, true);
    if (isFirstStart) {
      preferences.edit().putBoolean(keyCheckFirstStart, false).commit();
    }
    return isFirstStart;
  }

  public static EnumSet<RecognitionLanguage> getRecognitionLanguages(Context context) {
    EnumSet<RecognitionLanguage> result = EnumSet.noneOf(RecognitionLanguage.class);
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

    String prefix = context.getString(R.string.recognition_language_prefix);
    // Scans every stored entry and keeps keys that start with the prefix and hold a Boolean true;
    // the rest of the key must be an exact enum constant name. Bad names are logged and skipped,
    // and with no match the set is empty.
    Map<String, ?> entries = preferences.getAll();
    for (Map.Entry<String, ?> entry : entries.entrySet()) {
      final String key = entry.getKey();
      if (key.startsWith(prefix)) {
        if (entry.getValue() instanceof Boolean) {
          boolean isChecked = (Boolean) entry.getValue();
          if (isChecked) {
            String languageName = key.substring(prefix.length());
            try {
              RecognitionLanguage language = RecognitionLanguage.valueOf(languageName);
              result.add(language);
            } catch (IllegalArgumentException exception) {
              Log.w("PreferenceUtils", "Invalid language name: " + languageName, exception);
            }
          }
        }
      }
    }

    return result;
  }

  public static boolean shouldSaveNote(Context context) {
    if (_saveToHistoryKey == null) {
      _saveToHistoryKey = context.getString(R.string.key_save_to_history);
    }

    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    // Saving is on when the user has never set it.
    return prefs.getBoolean(_saveToHistoryKey, true);
  }

  public static boolean getValue(Context ctx, String key) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
    // A missing key reads as false.
    return prefs.getBoolean(key, false);
  }

  public static void setValue(Context ctx, String key, boolean value) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean(key, value);
    editor.commit();
  }

  public static TextGrabberLanguage getTargetLanguage(Context context) {
    if (_targetLanguage == null) {
      _targetLanguage = context.getString(R.string.key_target_language);
    }

    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    // With no stored value the English name is read; English is also passed as the fallback for a
    // stored string that getValue cannot map.
    TextGrabberLanguage target = TextGrabberLanguage.getValue(prefs.getString(_targetLanguage,
        LanguageUtils.DEFAULT_TARGET_LANGUAGE.name()),
        LanguageUtils.DEFAULT_TARGET_LANGUAGE);
    return target;
  }

  public static void setTargetLanguage(Context ctx, TextGrabberLanguage value) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
    SharedPreferences.Editor editor = prefs.edit();
    // Stores the enum name, the form getTargetLanguage reads back; value must not be null.
    editor.putString(ctx.getString(R.string.key_target_language), value.name());
    editor.commit();
  }

  public static TextGrabberLanguage getSourceLanguage(Context ctx) {
    if (_sourceLanguage == null) {
      _sourceLanguage = ctx.getString(R.string.key_source_language);
    }

    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
    TextGrabberLanguage source = TextGrabberLanguage.getValue(prefs.getString(_sourceLanguage,
        LanguageUtils.DEFAULT_SOURCE_LANGUAGE.name()),
        LanguageUtils.DEFAULT_SOURCE_LANGUAGE);
    return source;
  }

  public static void setSourceLanguage(Context ctx, TextGrabberLanguage value) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
    SharedPreferences.Editor editor = prefs.edit();
    // Does the same as setTargetLanguage under the source key.
    editor.putString(ctx.getString(R.string.key_source_language), value.name());
    editor.commit();
  }
}
