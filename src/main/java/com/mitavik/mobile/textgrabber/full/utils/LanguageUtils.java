/*
 * Holds the app's language tables and lookups linking TextGrabberLanguage, the OCR
 * RecognitionLanguage and labeled items for spinners. The static maps and lists are built once at
 * class load by the initializer methods, each walking the TextGrabberLanguage values or naming a
 * few languages directly; none of these builders reads another table. The lookups fall back in
 * different ways: short-name matching falls back to English, recognition mapping to AUTO_DETECT,
 * and enum-name matching to null. The list getters copy into fresh lists, which keeps the shared
 * lists out of the adapter's in-place sort.
 */
package com.mitavik.mobile.textgrabber.full.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.mitavik.mobile.ocr4.RecognitionLanguage;
import com.mitavik.mobile.textgrabber.full.R;
import com.mitavik.mobile.textgrabber.full.translator.TextGrabberLanguage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class LanguageUtils
{
    /**
     * Pairs a language with the string resource shown as its label; toString gives the enum name,
     * which the adapter's comparator uses to spot auto-detect.
     */
    public static class LanguageLabeledItem implements LabeledItem, Serializable
    {
        private static final long serialVersionUID = -8971748715006313914L;

        private final int _resourceId;
        private final TextGrabberLanguage _language;
        
        public LanguageLabeledItem(TextGrabberLanguage language, int resourceId)
        {
            _resourceId = resourceId;
            _language = language;
        }
        
        public TextGrabberLanguage getLanguage()
        {
            return _language;
        }
        
        @Override
        public String getLabel(Context context)
        {

            if (_language != null)
            Log.d("TAG", "getLabel: _resourceId="+_resourceId+" _language="+_language.name());
            else
                Log.d("TAG", "getLabel: _resourceId="+_resourceId+" _language=null");
            // The label is resolved through the given context's resources, so it follows that
            // context's locale.
            return context.getResources().getString(_resourceId);
        }
        
        @Override
        public String toString()
        {
            return _language.name();
        }
        
        @Override
        public boolean equals(Object o)
        {
            if (o instanceof LanguageLabeledItem)
            {
                LanguageLabeledItem object = (LanguageLabeledItem) o;
                // Equality needs both fields to match, while hashCode uses only the language name;
                // items equal here always share a language, so their hash codes agree.
                return ((_resourceId == object._resourceId) && (_language == object._language));
            }
            return false;
        }
        
        @Override
        public int hashCode()
        {
            return _language.name().hashCode();
        }
    }
    
    /**
     * Keyed only by the Chinese, Japanese and Korean recognition languages; any other language
     * gets null from get.
     */
    public static final Map<RecognitionLanguage, List<Pair<String, String>>> languageFileMap = 
            initializeLanguageFileMap();
    /**
     * Maps only Korean, both Chinese variants and Japanese to their name resources; other
     * languages give null from get.
     */
    public static final Map<RecognitionLanguage, Integer> languageNamesMap = initializeLanguageNamesMap();
    public static final Map<RecognitionLanguage, TextGrabberLanguage> recognitionLangs =
            initializeRecognitionLanguages();
    public static final List<LanguageLabeledItem> targetLangs = initializeTargetLanguages();
    public static final List<LanguageLabeledItem> sourceLangs = initializeSourceLanguages();

    public static final TextGrabberLanguage DEFAULT_TARGET_LANGUAGE = TextGrabberLanguage.ENGLISH;
    public static final TextGrabberLanguage DEFAULT_SOURCE_LANGUAGE = TextGrabberLanguage.ENGLISH;

    public static RecognitionLanguage getLanguageByCode(Context context, String code)
    {
        // A null code throws here. The first language whose short name matches, ignoring case,
        // supplies the result, which is null if that language has no recognition language; no
        // match also gives null.
        code = code.toLowerCase(Locale.getDefault());
        for (TextGrabberLanguage lang: TextGrabberLanguage.values())
        {
            if (TextUtils.equals(code, lang.getShortName(context).toLowerCase(Locale.getDefault())))
                return lang.getRecognitionLang();
        }
        return null;
    }

    /**
     * Gets corresponding recognition language for preference key
     * 
     * @param context
     * @param languageKey preference key with prefix
     * @return valid {@code RecognitionLanguage}, otherwise - null
     */
    public static RecognitionLanguage getRecognitionLanguage(Context context, String languageKey)
    {
        String prefix = context.getString(R.string.recognition_language_prefix);
        // The key is assumed to begin with the prefix, and the rest must match an enum constant
        // exactly, case included: prefix plus "Japanese" yields RecognitionLanguage.Japanese. A
        // key shorter than the prefix throws StringIndexOutOfBoundsException.
        String languageName = languageKey.substring(prefix.length());
        try
        {
            return RecognitionLanguage.valueOf(languageName);
        }
        catch (IllegalArgumentException e)
        {
            Log.w(LanguageUtils.class.getSimpleName(), "Invalid language name: " + languageName, e);
        }
        return null;
    }

    private static HashMap<RecognitionLanguage, Integer> initializeLanguageNamesMap()
    {
        HashMap<RecognitionLanguage, Integer> languageNamesMap = new HashMap<RecognitionLanguage, Integer>();
        languageNamesMap.put(TextGrabberLanguage.KOREAN.getRecognitionLang(), TextGrabberLanguage.KOREAN.getNameResId());
        languageNamesMap.put(TextGrabberLanguage.CHINESESIMPLIFIED.getRecognitionLang(), TextGrabberLanguage.CHINESESIMPLIFIED.getNameResId());
        languageNamesMap.put(TextGrabberLanguage.CHINESETRADITIONAL.getRecognitionLang(), TextGrabberLanguage.CHINESETRADITIONAL.getNameResId());
        languageNamesMap.put(TextGrabberLanguage.JAPANESE.getRecognitionLang(), TextGrabberLanguage.JAPANESE.getNameResId());
        return languageNamesMap;
    }

    private static HashMap<RecognitionLanguage, List<Pair<String, String>>> initializeLanguageFileMap()
    {
        HashMap<RecognitionLanguage, List<Pair<String, String>>> languageFileMap =
                new HashMap<RecognitionLanguage, List<Pair<String, String>>>();
        List<Pair<String, String>> cjPairList = new ArrayList<Pair<String, String>>();
        cjPairList.add(new Pair<String, String>(
                "/patterns/chinesejapanese.rom",
                "/patterns/ChineseJapanese.mp3"));
        languageFileMap.put(RecognitionLanguage.ChineseSimplified, cjPairList);
        languageFileMap.put(RecognitionLanguage.ChineseTraditional, cjPairList);
        languageFileMap.put(RecognitionLanguage.Japanese, cjPairList);
        // The shared Chinese-Japanese list is copied before adding, so Korean ends with two pairs
        // while both Chinese variants and Japanese keep one shared list instance.
        List<Pair<String, String>> pairListKorean = new ArrayList<Pair<String, String>>(cjPairList);
        pairListKorean.add(new Pair<String, String>(
                "/patterns/koreanspecific.rom",
                "/patterns/KoreanSpecific.mp3"));
        languageFileMap.put(RecognitionLanguage.Korean, pairListKorean);
        return languageFileMap;
    }

    private static HashMap<RecognitionLanguage, TextGrabberLanguage> initializeRecognitionLanguages()
    {
        HashMap<RecognitionLanguage, TextGrabberLanguage> map = new HashMap<RecognitionLanguage, TextGrabberLanguage>();
        for (TextGrabberLanguage lang: TextGrabberLanguage.values())
        {
            RecognitionLanguage recognitionLang = lang.getRecognitionLang();
            // Languages without a recognition language are left out; if two languages share one,
            // the later one in enum order overwrites the earlier.
            if (recognitionLang != null)
                map.put(lang.getRecognitionLang(), lang);
        }
        return map;
    }

    private static List<LanguageLabeledItem> initializeTargetLanguages()
    {
        List<LanguageLabeledItem> list = new ArrayList<LanguageLabeledItem>();
        for (TextGrabberLanguage lang: TextGrabberLanguage.values())
        {
            if (lang.isTranslatable())
                list.add(new LanguageLabeledItem(lang, lang.getNameResId()));
        }
        return list;
    }

    private static List<LanguageLabeledItem> initializeSourceLanguages()
    {
        List<LanguageLabeledItem> list = new ArrayList<LanguageLabeledItem>();
        for (TextGrabberLanguage lang: TextGrabberLanguage.values())
        {
            // Source languages also need a translator language, so every source entry also passes
            // the target test.
            if (lang.isTranslatable() && (lang.getTranslatorLang() != null))
                list.add(new LanguageLabeledItem(lang, lang.getNameResId()));
        }
        return list;
    }

    public static TextGrabberLanguage getLang(Context context, String text)
    {
        // Null or empty text, and text matching no short name, both fall back to the default
        // target language.
        if (!TextUtils.isEmpty(text))
        {
            text = text.toLowerCase(Locale.getDefault());
            for (TextGrabberLanguage language: TextGrabberLanguage.values())
            {
                if (TextUtils.equals(
                        language.getShortName(context).toLowerCase(Locale.getDefault()),
                        text))
                    return language;
            }
        }
        return DEFAULT_TARGET_LANGUAGE;
    }

    public static TextGrabberLanguage getLang(RecognitionLanguage language)
    {
        TextGrabberLanguage lang = recognitionLangs.get(language);
        // A recognition language with no mapping, including null, reads as AUTO_DETECT.
        return lang == null ? TextGrabberLanguage.AUTO_DETECT : lang;
    }

    public static TextGrabberLanguage getLang(String language)
    {
        // Matches enum names after trimming and ignoring case, e.g. " english " gives ENGLISH;
        // null input throws, and no match returns null.
        language = language.trim().toUpperCase(Locale.getDefault());
        for (TextGrabberLanguage lang: TextGrabberLanguage.values())
        {
            if (TextUtils.equals(language, lang.name().toUpperCase(Locale.getDefault())))
                return lang;
        }
        return null;
    }

    public static List<LanguageLabeledItem> getTargetLanguages(TextGrabberLanguage currentLang)
    {
        // A fresh list is built on each call, so callers may sort or change it without touching
        // targetLangs; the current language is left out.
        List<LanguageLabeledItem> langs = new ArrayList<LanguageLabeledItem>();
        for (LabeledItem item: targetLangs)
        {
            LanguageLabeledItem langItem = (LanguageLabeledItem) item;
            if (!langItem.getLanguage().equals(currentLang))
                langs.add(langItem);
        }
        return langs;
    }

    public static List<LanguageLabeledItem> getSourceLanguages(TextGrabberLanguage currentLang)
    {
        List<LanguageLabeledItem> langs = new ArrayList<LanguageLabeledItem>();
        // Auto-detect always comes first, before every source language other than the current one.
        langs.add(new LanguageLabeledItem(TextGrabberLanguage.AUTO_DETECT,
                TextGrabberLanguage.AUTO_DETECT.getNameResId()));
        for (LabeledItem item: sourceLangs)
        {
            LanguageLabeledItem langItem = (LanguageLabeledItem) item;
            if (!langItem.getLanguage().equals(currentLang))
                langs.add(langItem);
        }
        return langs;
    }

    public static LanguageLabeledItem getLabeledItem(TextGrabberLanguage currentLang)
    {
        // Targets are searched first, then sources. A language found in neither gets a new
        // auto-detect item, which equals any other auto-detect item built with the same resource.
        for (LabeledItem item: targetLangs)
        {
            LanguageLabeledItem langItem = (LanguageLabeledItem) item;
            if (langItem.getLanguage().equals(currentLang))
                return langItem;
        }
        for (LabeledItem item: sourceLangs)
        {
            LanguageLabeledItem langItem = (LanguageLabeledItem) item;
            if (langItem.getLanguage().equals(currentLang))
                return langItem;
        }
        return new LanguageLabeledItem(TextGrabberLanguage.AUTO_DETECT,
                TextGrabberLanguage.AUTO_DETECT.getNameResId());
    }
}
