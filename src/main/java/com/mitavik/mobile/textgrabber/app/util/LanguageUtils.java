/*
 * Builds static language tables for recognition and translation from the TextGrabberLanguage enum.
 * It also looks languages up by short code, enum name or download file name. The maps and lists
 * are filled once, in field order, when the class loads. The sorted ones call getLabel or getName
 * with App.appContext, so that context must be set before the class is first used, and their order
 * reflects the locale at that moment. Lookup methods hand back the shared LanguageLabeledItem
 * instances held in these lists.
 */
package com.mitavik.mobile.textgrabber.app.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.mitavik.mobile.ocr4.RecognitionLanguage;
import com.mitavik.mobile.textgrabber.app.App;
import com.mitavik.mobile.textgrabber.app.R;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class LanguageUtils {

	/**
	 * Orders items by localized label using plain String.compareTo, so the order is case-sensitive
	 * and not locale-collated.
	 */
	static class TranslateComparator implements Comparator<LanguageLabeledItem> {

		@Override
		public int compare(LanguageLabeledItem o1, LanguageLabeledItem o2) {
			return o1.getLabel(App.appContext).compareTo(o2.getLabel(App.appContext));
		}
	}

	/**
	 * Orders languages by localized name; as a TreeMap comparator it also decides key identity, so
	 * two languages with equal names count as one key.
	 */
	static class OcrComparator implements Comparator<TextGrabberLanguage> {
		@Override
		public int compare(TextGrabberLanguage lhs, TextGrabberLanguage rhs) {
			return lhs.getName(App.appContext).compareTo(rhs.getName(App.appContext));
		}
	}

	/**
	 * Pairs a language with the string resource shown as its label.
	 */
	public static class LanguageLabeledItem implements LabeledItem, Serializable {

		private static final long serialVersionUID = -8971748715006313914L;

		private final TextGrabberLanguage _language;

		private final int _resourceId;

		public LanguageLabeledItem(TextGrabberLanguage language, int labelId) {
			this._resourceId = labelId;
			this._language = language;
		}

		public TextGrabberLanguage getLanguage() {
			return _language;
		}

		/**
		 * The label is resolved on each call from the given context's resources, so it follows
		 * that context's current locale.
		 */
		public String getLabel(Context context) {
			return context.getResources().getString(_resourceId);
		}

		@Override
		public String toString() {
			// Returns the enum constant name, such as ENGLISH, not the localized label.
			return getLanguage().name();
		}

		public int getResourceId() {
			return _resourceId;
		}

		@Override
		public boolean equals(Object o) {
			// Items are equal only when both language and resource id match; hashCode uses the
			// language name alone, which equal items always share.
			boolean result = false;
			if (o instanceof LanguageLabeledItem) {
				LanguageLabeledItem i = (LanguageLabeledItem) o;
				result = (this._resourceId == i._resourceId) && (this._language == i._language);
			}
			return result;
		}

		@Override
		public int hashCode() {
			return getLanguage().name().hashCode();
		}
	}

	/**
	 * Static initializers run top to bottom; the fields below rely only on the enum and
	 * App.appContext, not on the constants declared further down.
	 */
	public static final Map<RecognitionLanguage, Integer> languageNamesMap = initializeLanguageNamesMap();

	public static final Map<RecognitionLanguage, List<Pair<String, String>>> languageFileMap = initializeLanguageFileMap();

	public static final Map<TextGrabberLanguage, RecognitionLanguage> recognitionLangs = initializeRecognitionLanguages();

	public static final List<LanguageLabeledItem> sourceRttLangs = initializeRttSourceLanguages();

	public static final List<LanguageLabeledItem> targetLangs = initializeTargetLanguages();

	public static final List<LanguageLabeledItem> sourceLangs = initializeSourceLanguages();

	private LanguageUtils() {
	}

	public static final TextGrabberLanguage DEFAULT_TARGET_LANGUAGE = TextGrabberLanguage.ENGLISH;

	public static final TextGrabberLanguage DEFAULT_SOURCE_LANGUAGE = TextGrabberLanguage.ENGLISH;

	@SuppressWarnings("unused")
	private static final String TAG = "LanguageUtils";

	/**
	 * Matches langCode case-insensitively against each short name and returns the first match's
	 * recognition language. That value may itself be null, and null is also returned when nothing
	 * matches. A null langCode throws.
	 */
	public static RecognitionLanguage getLanguageByCode(Context context, String langCode) {
		langCode = langCode.toLowerCase(Locale.getDefault());
		for (TextGrabberLanguage textGrabberLanguage : TextGrabberLanguage.values()) {
			if (TextUtils.equals(langCode, textGrabberLanguage.getShortName(context).toLowerCase(Locale.getDefault()))) {
				return textGrabberLanguage.getRecognitionLang();
			}
		}
		return null;
	}

	public static RecognitionLanguage getRecognitionLanguage(Context context, String downloadFileName) {
		// Drops as many leading characters as the prefix resource string has, without checking
		// that they equal it. The rest is looked up case-sensitively as a RecognitionLanguage
		// constant name; an unknown name gives null, and a name shorter than the prefix throws
		// StringIndexOutOfBoundsException.
		String index = downloadFileName.substring(context.getString(R.string.recognition_language_prefix).length());
		try {
			return RecognitionLanguage.valueOf(index);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * Only the Korean, Chinese and Japanese recognition languages get name resource ids; get
	 * returns null for every other language.
	 */
	private static HashMap<RecognitionLanguage, Integer> initializeLanguageNamesMap() {
		HashMap<RecognitionLanguage, Integer> languageNamesMap = new HashMap<RecognitionLanguage, Integer>();
		languageNamesMap.put(TextGrabberLanguage.KOREAN.getRecognitionLang(), TextGrabberLanguage.KOREAN.getNameResId());
		languageNamesMap.put(TextGrabberLanguage.CHINESESIMPLIFIED.getRecognitionLang(), TextGrabberLanguage.CHINESESIMPLIFIED.getNameResId());
		languageNamesMap.put(TextGrabberLanguage.CHINESETRADITIONAL.getRecognitionLang(), TextGrabberLanguage.CHINESETRADITIONAL.getNameResId());
		languageNamesMap.put(TextGrabberLanguage.JAPANESE.getRecognitionLang(), TextGrabberLanguage.JAPANESE.getNameResId());
		return languageNamesMap;
	}

	private static HashMap<RecognitionLanguage, List<Pair<String, String>>> initializeLanguageFileMap() {
		HashMap<RecognitionLanguage, List<Pair<String, String>>> languageFileMap = new HashMap<RecognitionLanguage, List<Pair<String, String>>>();
		// The Chinese and Japanese languages share this one list instance, so changing it through
		// any of their three keys changes it for all three.
		List<Pair<String, String>> langFiles = new ArrayList<Pair<String, String>>();
		langFiles.add(new Pair<String, String>("/patterns/chinesejapanese.rom", "/patterns/ChineseJapanese.mp3"));
		languageFileMap.put(RecognitionLanguage.ChineseSimplified, langFiles);
		languageFileMap.put(RecognitionLanguage.ChineseTraditional, langFiles);
		languageFileMap.put(RecognitionLanguage.Japanese, langFiles);
		// Korean gets its own copy of the shared pair plus a Korean-specific pair, so its list
		// holds two entries while the others hold one.
		List<Pair<String, String>> koreanFiles = new ArrayList<Pair<String, String>>(langFiles);
		koreanFiles.add(new Pair<String, String>("/patterns/koreanspecific.rom", "/patterns/KoreanSpecific.mp3"));
		languageFileMap.put(RecognitionLanguage.Korean, koreanFiles);
		return languageFileMap;
	}

	private static Map<TextGrabberLanguage, RecognitionLanguage> initializeRecognitionLanguages() {
		// Keeps only languages that have a recognition language, keyed and iterated in
		// localized-name order.
		Map<TextGrabberLanguage, RecognitionLanguage> recognitionLangs = new TreeMap<TextGrabberLanguage, RecognitionLanguage>(new OcrComparator());

		for (TextGrabberLanguage lang : TextGrabberLanguage.values()) {
			if (lang.getRecognitionLang() != null) {
				recognitionLangs.put(lang, lang.getRecognitionLang());
			}
		}
		return recognitionLangs;
	}

	/**
	 * RTT source items are languages that are both translatable and recognizable.
	 */
	private static List<LanguageLabeledItem> initializeRttSourceLanguages() {
		List<LanguageLabeledItem> result = new ArrayList<LanguageLabeledItem>();

		for (TextGrabberLanguage lang : TextGrabberLanguage.values()) {
			if (lang.isTranslatable() && lang.getRecognitionLang() != null) {
				result.add(new LanguageLabeledItem(lang, lang.getNameResId()));
			}
		}
		Collections.sort(result, new TranslateComparator());
		return result;
	}

	/**
	 * Target items are every translatable language, sorted by label.
	 */
	private static List<LanguageLabeledItem> initializeTargetLanguages() {
		List<LanguageLabeledItem> r = new ArrayList<LanguageLabeledItem>();

		for (TextGrabberLanguage lang : TextGrabberLanguage.values()) {
			if (lang.isTranslatable()) {
				r.add(new LanguageLabeledItem(lang, lang.getNameResId()));
			}
		}
		Collections.sort(r, new TranslateComparator());
		return r;
	}

	/**
	 * Source items are translatable languages that also have a translator language.
	 */
	private static List<LanguageLabeledItem> initializeSourceLanguages() {
		List<LanguageLabeledItem> r = new ArrayList<LanguageLabeledItem>();

		for (TextGrabberLanguage lang : TextGrabberLanguage.values()) {
			if (lang.isTranslatable() && lang.getTranslatorLang() != null) {
				r.add(new LanguageLabeledItem(lang, lang.getNameResId()));
			}
		}
		Collections.sort(r, new TranslateComparator());
		return r;
	}

	/**
	 * Null or empty input, or a short name that matches nothing, returns DEFAULT_TARGET_LANGUAGE
	 * (English) rather than null.
	 */
	public static TextGrabberLanguage getLang(Context context, String shortName) {
		if (!TextUtils.isEmpty(shortName)) {
			shortName = shortName.toLowerCase(Locale.getDefault());
			for (TextGrabberLanguage lang : TextGrabberLanguage.values()) {
				if (TextUtils.equals(lang.getShortName(context).toLowerCase(Locale.getDefault()), shortName)) {
					return lang;
				}
			}
		}
		return DEFAULT_TARGET_LANGUAGE;
	}

	/**
	 * Compares the trimmed name with each enum constant name ignoring case, so " english " returns
	 * ENGLISH. No match returns null, and a null name throws.
	 */
	public static TextGrabberLanguage getLang(String name) {
		name = name.trim().toUpperCase(Locale.getDefault());
		for (TextGrabberLanguage lang : TextGrabberLanguage.values()) {
			if (TextUtils.equals(name, lang.name().toUpperCase(Locale.getDefault()))) {
				return lang;
			}
		}
		return null;
	}

	/**
	 * Returns a new list of the shared target items minus excludedLang; a null excludedLang
	 * removes nothing.
	 */
	public static List<LanguageLabeledItem> getTargetLanguages(TextGrabberLanguage excludedLang) {
		List<LanguageLabeledItem> r = new ArrayList<LanguageLabeledItem>();
		for (LabeledItem labeledItem : targetLangs) {
			LanguageLabeledItem item = (LanguageLabeledItem) labeledItem;
			if (!item._language.equals(excludedLang)) {
				r.add(item);
			}
		}
		return r;
	}

	public static List<LanguageLabeledItem> getSourceLanguages(TextGrabberLanguage excludedLang) {
		List<LanguageLabeledItem> r = new ArrayList<LanguageLabeledItem>();
		// Auto-detect always comes first and is added before the exclusion check, so it stays even
		// when excludedLang is AUTO_DETECT.
		r.add(new LanguageLabeledItem(TextGrabberLanguage.AUTO_DETECT, TextGrabberLanguage.AUTO_DETECT.getNameResId()));
		for (LabeledItem labeledItem : sourceLangs) {
			LanguageLabeledItem item = (LanguageLabeledItem) labeledItem;
			if (!item._language.equals(excludedLang)) {
				r.add(item);
			}
		}
		return r;
	}

	/**
	 * Searches target items before source items and returns the shared instance it finds. A
	 * language in neither list yields a fresh auto-detect item, which equals other auto-detect
	 * items because equality compares language and resource id.
	 */
	public static LanguageLabeledItem getLabeledItem(TextGrabberLanguage textGrabberLanguage) {
		for (LabeledItem labeledItem : targetLangs) {
			LanguageLabeledItem i = (LanguageLabeledItem) labeledItem;
			if (i._language.equals(textGrabberLanguage)) {
				return i;
			}
		}
		for (LabeledItem labeledItem : sourceLangs) {
			LanguageLabeledItem i = (LanguageLabeledItem) labeledItem;
			if (i._language.equals(textGrabberLanguage)) {
				return i;
			}
		}
		return new LanguageLabeledItem(TextGrabberLanguage.AUTO_DETECT, TextGrabberLanguage.AUTO_DETECT.getNameResId());
	}
}
