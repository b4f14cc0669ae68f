/*
 * Builds static lookup tables over TextGrabberLanguage once, when the class loads, and answers
 * lookups against them. Field initializers run in declaration order, and each table is filled by
 * walking the enum's values in declaration order, so list order follows enum order. The lookups
 * convert between short names, enum names, preference keys and RecognitionLanguage values. The
 * target and source lists hand out LanguageLabeledItem entries whose label comes from a string
 * resource. A failed lookup falls back to English, AUTO_DETECT or null, depending on the method.
 */
package com.mitavik.mobile.textgrabber.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.mitavik.mobile.ocr4.RecognitionLanguage;
import com.mitavik.mobile.textgrabber.R;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Has only static members, and none of the tables is wrapped as unmodifiable, so any change a
 * caller makes to one is seen by every other caller.
 */
@SuppressWarnings("all")
public final class LanguageUtils {

  /**
   * For the CJK recognition languages only, the list of path pairs under /patterns/ that each one
   * uses; any other key gives null from get.
   */
  public static final Map<RecognitionLanguage, List<Pair<String, String>>> languageFileMap = initializeLanguageFileMap();
  public static final Map<RecognitionLanguage, Integer> languageNamesMap = initializeLanguageNamesMap();
  /**
   * Reverse index from recognition language to the TextGrabberLanguage constant that reports it,
   * read by getLang(RecognitionLanguage).
   */
  public static final Map<RecognitionLanguage, TextGrabberLanguage> recognitionLangs
      = initializeRecognitionLanguages();

  /**
   * Both lists are built before the two DEFAULT_ constants below are assigned, so their
   * initializers must not read those constants.
   */
  public final static List<LanguageLabeledItem> targetLangs = initializeTargetLanguages();
  public static final List<LanguageLabeledItem> sourceLangs = initializeSourceLanguages();
  public final static TextGrabberLanguage DEFAULT_TARGET_LANGUAGE = TextGrabberLanguage.ENGLISH;
  public final static TextGrabberLanguage DEFAULT_SOURCE_LANGUAGE = TextGrabberLanguage.ENGLISH;

  private static HashMap<RecognitionLanguage, Integer> initializeLanguageNamesMap() {
    HashMap<RecognitionLanguage, Integer> map = new HashMap<RecognitionLanguage, Integer>();

    // Only the four CJK languages get an entry; each value is the name resource its enum constant
    // reports.
    map.put(TextGrabberLanguage.KOREAN.getRecognitionLang(), TextGrabberLanguage.KOREAN.getNameResId());
    map.put(TextGrabberLanguage.CHINESESIMPLIFIED.getRecognitionLang(),
        TextGrabberLanguage.CHINESESIMPLIFIED.getNameResId());
    map.put(TextGrabberLanguage.CHINESETRADITIONAL.getRecognitionLang(),
        TextGrabberLanguage.CHINESETRADITIONAL.getNameResId());
    map.put(TextGrabberLanguage.JAPANESE.getRecognitionLang(), TextGrabberLanguage.JAPANESE.getNameResId());

    return map;
  }

  private static HashMap<RecognitionLanguage, List<Pair<String, String>>> initializeLanguageFileMap() {
    HashMap<RecognitionLanguage, List<Pair<String, String>>> map = new HashMap<RecognitionLanguage, List<Pair<String, String>>>();

    // One list instance is shared by both Chinese variants and Japanese, so changing it through
    // any of these keys changes it for all three.
    List<Pair<String, String>> cjPairList = new ArrayList<Pair<String, String>>();
    cjPairList.add(new Pair<String, String>("/patterns/chinesejapanese.rom", "/patterns/ChineseJapanese.mp3"));
    map.put(RecognitionLanguage.ChineseSimplified, cjPairList);
    map.put(RecognitionLanguage.ChineseTraditional, cjPairList);
    map.put(RecognitionLanguage.Japanese, cjPairList);

    // Korean gets a copy of the shared pair plus a Korean-specific one, two pairs in all, while
    // the shared list keeps one pair.
    List<Pair<String, String>> pairListKorean = new ArrayList<Pair<String, String>>(cjPairList);
    pairListKorean.add(new Pair<String, String>("/patterns/koreanspecific.rom", "/patterns/KoreanSpecific.mp3"));

    map.put(RecognitionLanguage.Korean, pairListKorean);
    return map;
  }

  private static HashMap<RecognitionLanguage, TextGrabberLanguage> initializeRecognitionLanguages() {
    HashMap<RecognitionLanguage, TextGrabberLanguage> map = new HashMap<RecognitionLanguage, TextGrabberLanguage>();
    for (TextGrabberLanguage avpLang : TextGrabberLanguage.values()) {
      RecognitionLanguage language = avpLang.getRecognitionLang();
      // Constants without a recognition language are skipped; if two constants report the same
      // one, the later one in enum order overwrites the earlier.
      if (language != null) {
        map.put(avpLang.getRecognitionLang(), avpLang);
      }
    }
    return map;
  }

  /**
   * Matches languageCode against each constant's localized short name, ignoring case, and returns
   * the first match's recognition language, which can itself be null; it returns null when nothing
   * matches. languageCode must not be null.
   */
  public static RecognitionLanguage getLanguageByCode(Context context, String languageCode) {
    languageCode = languageCode.toLowerCase(Locale.getDefault());

    for (TextGrabberLanguage lang : TextGrabberLanguage.values()) {
      if (TextUtils.equals(languageCode, lang.getShortName(context).toLowerCase(Locale.getDefault()))) {
        return lang.getRecognitionLang();
      }
    }

    return null;
  }

  /**
   * Drops as many leading characters as the prefix resource has, without checking that key starts
   * with it, and resolves the rest as an exact, case-sensitive enum constant name. Unknown names
   * are logged and give null; a key shorter than the prefix throws
   * StringIndexOutOfBoundsException.
   */
  public static RecognitionLanguage getRecognitionLanguage(Context context, String key) {
    String prefix = context.getString(R.string.recognition_language_prefix);
    String languageName = key.substring(prefix.length());
    try {
      return RecognitionLanguage.valueOf(languageName);
    } catch (IllegalArgumentException exception) {
      Log.w("LanguageUtils", "Invalid language name: " + languageName, exception);
      return null;
    }
  }

  private static List<LanguageLabeledItem> initializeTargetLanguages() {
    List<LanguageLabeledItem> languages = new ArrayList<LanguageLabeledItem>();
    for (TextGrabberLanguage lang : TextGrabberLanguage.values()) {
      if (lang.isTranslatable()) {
        languages.add(new LanguageLabeledItem(lang, lang.getNameResId()));
      }
    }
    return languages;
  }

  private static List<LanguageLabeledItem> initializeSourceLanguages() {
    List<LanguageLabeledItem> languages = new ArrayList<LanguageLabeledItem>();
    for (TextGrabberLanguage lang : TextGrabberLanguage.values()) {
      // A source language must also have a translator language, so this list is always a subset of
      // targetLangs.
      if (lang.isTranslatable() && lang.getTranslatorLang() != null) {
        languages.add(new LanguageLabeledItem(lang, lang.getNameResId()));
      }
    }
    return languages;
  }

  /**
   * A null or empty name and a name matching no constant both give DEFAULT_TARGET_LANGUAGE, so a
   * caller cannot tell a miss from a real match on that language.
   */
  public static TextGrabberLanguage getLang(Context ctx, String shortName) {
    if (!TextUtils.isEmpty(shortName)) {
      shortName = shortName.toLowerCase(Locale.getDefault());

      for (TextGrabberLanguage lang : TextGrabberLanguage.values()) {
        if (TextUtils.equals(lang.getShortName(ctx).toLowerCase(Locale.getDefault()), shortName)) {
          return lang;
        }
      }
    }

    return DEFAULT_TARGET_LANGUAGE;
  }

  public static TextGrabberLanguage getLang(RecognitionLanguage key) {
    TextGrabberLanguage result = recognitionLangs.get(key);
    // A null key and a key missing from recognitionLangs both yield AUTO_DETECT.
    return (result != null) ? result : TextGrabberLanguage.AUTO_DETECT;
  }

  /**
   * Compares the trimmed key with each constant's name, both upper-cased under the default locale;
   * it returns null on a miss and needs a non-null key.
   */
  public static TextGrabberLanguage getLang(String key) {
    key = key.trim().toUpperCase(Locale.getDefault());
    for (TextGrabberLanguage lang : TextGrabberLanguage.values()) {
      if (TextUtils.equals(key, lang.name().toUpperCase(Locale.getDefault()))) {
        return lang;
      }
    }
    return null;
  }

  /**
   * Copies targetLangs in order, leaving out the item whose language equals source; a null source,
   * or one not in the list, leaves out nothing. The result is a new list, so editing it does not
   * touch targetLangs.
   */
  public static List<LanguageLabeledItem> getTargetLanguages(TextGrabberLanguage source) {
    List<LanguageLabeledItem> result = new ArrayList<LanguageLabeledItem>();
    for (LabeledItem langLabeledItem : LanguageUtils.targetLangs) {
      if (!((LanguageLabeledItem) langLabeledItem)._language.equals(source)) {
        result.add((LanguageLabeledItem) langLabeledItem);
      }
    }
    return result;
  }

  public static List<LanguageLabeledItem> getSourceLanguages(TextGrabberLanguage source) {
    List<LanguageLabeledItem> result = new ArrayList<LanguageLabeledItem>();
    // AUTO_DETECT always comes first and is added even when source is AUTO_DETECT, because the
    // filter below only runs over sourceLangs.
    result.add(new LanguageLabeledItem(TextGrabberLanguage.AUTO_DETECT,
        TextGrabberLanguage.AUTO_DETECT.getNameResId()));

    for (LabeledItem langLabeledItem : LanguageUtils.sourceLangs) {
      if (!((LanguageLabeledItem) langLabeledItem)._language.equals(source)) {
        result.add((LanguageLabeledItem) langLabeledItem);
      }
    }
    return result;
  }

  /**
   * Returns the shared item for lang from targetLangs, then from sourceLangs; otherwise a new
   * AUTO_DETECT item, which equals any other AUTO_DETECT item that has the same resource id.
   */
  public static LanguageLabeledItem getLabeledItem(TextGrabberLanguage lang) {
    for (LanguageLabeledItem langLabeledItem : LanguageUtils.targetLangs) {
      if (langLabeledItem._language.equals(lang)) {
        return langLabeledItem;
      }
    }

    for (LanguageLabeledItem langLabeledItem : LanguageUtils.sourceLangs) {
      if (langLabeledItem._language.equals(lang)) {
        return langLabeledItem;
      }
    }

    return new LanguageLabeledItem(TextGrabberLanguage.AUTO_DETECT, TextGrabberLanguage.AUTO_DETECT.getNameResId());
  }

  /**
   * Pairs a language with the string resource that labels it; it is Serializable with a fixed
   * serialVersionUID.
   */
  public static class LanguageLabeledItem implements LabeledItem, Serializable {
    private static final long serialVersionUID = -8971748715006313914L;
    private final int _resourceId;
    private final TextGrabberLanguage _language;

    public LanguageLabeledItem(TextGrabberLanguage language, int resourceId) {
      _resourceId = resourceId;
      _language = language;
    }

    public TextGrabberLanguage getLanguage() {
      return _language;
    }

    @Override
    public String getLabel(Context ctx) {

      if (null != _language) {
        Log.d("TAG", "getLabel: _resourceId=" + _resourceId + " _language=" + _language.name());
      } else {
        Log.d("TAG", "getLabel: _resourceId=" + _resourceId + " _language=null");
      }

      // The label is looked up on every call, so it follows the context's current resources; the
      // logging above does not change the result.
      return ctx.getResources().getString(_resourceId);
    }

    @Override
    public String toString() {
      return _language.name();
    }

    @Override
    public boolean equals(Object o) {
      if (o instanceof LanguageLabeledItem) {
        LanguageLabeledItem labeledObj = (LanguageLabeledItem) o;
        // The enum constant is compared by identity, and both the resource id and the language
        // must match.
        return _resourceId == labeledObj._resourceId && _language == labeledObj._language;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Hashes only the language name; equal items share a language, so this agrees with equals. A
      // null language makes this method and toString throw.
      return _language.name().hashCode();
    }
  }
}
