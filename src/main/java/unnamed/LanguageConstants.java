/*
 * Builds fixed language tables once, when the class is initialised: maps from language to
 * recognition pattern files and name resources, an TextGrabberLanguage to RecognitionLanguage map, and
 * three sorted LanguageEntry lists behind the lookup methods. The lists are sorted by localized
 * names read from App.appContext, so that context must be set before first use, and their order
 * stays as it was at that moment. Static fields are filled in textual order, and defaultLanguage
 * and defaultTargetLanguage are assigned only afterwards, in the static block.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.mitavik.mobile.ocr4.RecognitionLanguage;
import com.mitavik.mobile.textgrabber.app.App;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class LanguageConstants {
   public static final Map<RecognitionLanguage, List<Pair<String, String>>> languagePatterns = createPatternMap();
   public static final Map<RecognitionLanguage, Integer> languageNameResIds = createNameResIdMap();
   public static final Map<TextGrabberLanguage, RecognitionLanguage> recognitionLanguageMap = createRecognitionLanguageMap();
   public static final List<LanguageConstants.LanguageEntry> sortedLanguageItems = createSortedLanguageItems();
   public static final List<LanguageConstants.LanguageEntry> allLanguageItems = createAllLanguageItems();
   public static final List<LanguageConstants.LanguageEntry> languageItemsWithPatterns = createLanguageItemsWithPatterns();
   public static final TextGrabberLanguage defaultLanguage;
   public static final TextGrabberLanguage defaultTargetLanguage;

   private static HashMap<RecognitionLanguage, Integer> createNameResIdMap() {
      HashMap<RecognitionLanguage, Integer> map = new HashMap<>();
      // Only these four languages get entries; keys are their getDisplayNameRes values and values
      // their getNameResId.
      map.put(TextGrabberLanguage.KOREAN.getRecognitionLang(), TextGrabberLanguage.KOREAN.getNameResId());
      map.put(TextGrabberLanguage.CHINESESIMPLIFIED.getRecognitionLang(), TextGrabberLanguage.CHINESESIMPLIFIED.getNameResId());
      map.put(TextGrabberLanguage.CHINESETRADITIONAL.getRecognitionLang(), TextGrabberLanguage.CHINESETRADITIONAL.getNameResId());
      map.put(TextGrabberLanguage.JAPANESE.getRecognitionLang(), TextGrabberLanguage.JAPANESE.getNameResId());
      return map;
   }

   private static HashMap<RecognitionLanguage, List<Pair<String, String>>> createPatternMap() {
      HashMap<RecognitionLanguage, List<Pair<String, String>>> map = new HashMap<>();
      ArrayList patterns = new ArrayList();
      patterns.add(new Pair("/patterns/chinesejapanese.rom", "/patterns/ChineseJapanese.mp3"));
      map.put(RecognitionLanguage.ChineseSimplified, patterns);
      map.put(RecognitionLanguage.ChineseTraditional, patterns);
      map.put(RecognitionLanguage.Japanese, patterns);
      // The three CJK entries share one list object, while Korean gets a copy with one more pair,
      // so Korean has two pairs and the others one.
      ArrayList koreanPatterns = new ArrayList(patterns);
      koreanPatterns.add(new Pair("/patterns/koreanspecific.rom", "/patterns/KoreanSpecific.mp3"));
      map.put(RecognitionLanguage.Korean, koreanPatterns);
      return map;
   }

   private static Map createRecognitionLanguageMap() {
      // The TreeMap orders keys by short name through LanguageComparator, so languages with equal
      // short names share a single entry.
      Map map = (Map)(new TreeMap((Comparator)(new LanguageConstants.LanguageComparator())));
      TextGrabberLanguage[] languages = TextGrabberLanguage.values();
      int count = languages.length;

      TextGrabberLanguage language;
      for(int i = 0; i < count; ++i) {
         language = languages[i];
         // Languages whose getDisplayNameRes is null are left out.
         if (language.getRecognitionLang() != null) {
            map.put(language, language.getRecognitionLang());
         }
      }

      return map;
   }

   private static List createSortedLanguageItems() {
      ArrayList items = new ArrayList();
      TextGrabberLanguage[] languages = TextGrabberLanguage.values();
      int count = languages.length;

      for(int i = 0; i < count; ++i) {
         TextGrabberLanguage language = languages[i];
         // Keeps supported languages that also have a getDisplayNameRes value.
         if (language.isTranslatable() && language.getRecognitionLang() != null) {
            items.add(new LanguageConstants.LanguageEntry(language, language.getNameResId()));
         }
      }

      Collections.sort(items, new LanguageConstants.LocalizedNameComparator());
      return items;
   }

   private static List createAllLanguageItems() {
      ArrayList items = new ArrayList();
      TextGrabberLanguage[] languages = TextGrabberLanguage.values();
      int count = languages.length;

      for(int i = 0; i < count; ++i) {
         TextGrabberLanguage language = languages[i];
         // Support is the only filter here, so this list contains every item of
         // sortedLanguageItems and languageItemsWithPatterns.
         if (language.isTranslatable()) {
            items.add(new LanguageConstants.LanguageEntry(language, language.getNameResId()));
         }
      }

      Collections.sort(items, new LanguageConstants.LocalizedNameComparator());
      return items;
   }

   private static List createLanguageItemsWithPatterns() {
      ArrayList items = new ArrayList();
      TextGrabberLanguage[] languages = TextGrabberLanguage.values();
      int count = languages.length;

      for(int i = 0; i < count; ++i) {
         TextGrabberLanguage language = languages[i];
         // Requires a non-null getRecognitionLanguage as well as support.
         if (language.isTranslatable() && language.getTranslatorLang() != null) {
            items.add(new LanguageConstants.LanguageEntry(language, language.getNameResId()));
         }
      }

      Collections.sort(items, new LanguageConstants.LocalizedNameComparator());
      return items;
   }

   public static List<LanguageConstants.LanguageEntry> getOtherLanguages(TextGrabberLanguage excluded) {
      ArrayList<LanguageConstants.LanguageEntry> result = new ArrayList<>();
      // Copies allLanguageItems in their sorted order, dropping entries whose language equals
      // excluded; a null excluded drops nothing.
      Iterator iterator = allLanguageItems.iterator();

      while(iterator.hasNext()) {
         LanguageConstants.LanguageEntry entry = (LanguageConstants.LanguageEntry)(LanguageItem)iterator.next();
         if (!entry.language.equals(excluded)) {
            result.add(entry);
         }
      }

      return result;
   }

   public static List<LanguageConstants.LanguageEntry> getLanguagesWithAutoDetect(TextGrabberLanguage excluded) {
      ArrayList<LanguageConstants.LanguageEntry> result = new ArrayList<>();
      // AUTO_DETECT always comes first and is never compared with excluded, so it stays even when
      // excluded is AUTO_DETECT.
      result.add(new LanguageConstants.LanguageEntry(TextGrabberLanguage.AUTO_DETECT, TextGrabberLanguage.AUTO_DETECT.getNameResId()));
      Iterator iterator = languageItemsWithPatterns.iterator();

      while(iterator.hasNext()) {
         LanguageConstants.LanguageEntry entry = (LanguageConstants.LanguageEntry)(LanguageItem)iterator.next();
         if (!entry.language.equals(excluded)) {
            result.add(entry);
         }
      }

      return result;
   }

   public static TextGrabberLanguage findLanguageByName(String name) {
      // The name is trimmed, and it and each constant name are upper-cased in the default locale;
      // under Locale.US, " english " matches ENGLISH. When nothing matches, the result is null,
      // and a null name throws.
      String normalizedName = name.trim().toUpperCase(Locale.getDefault());
      TextGrabberLanguage[] languages = TextGrabberLanguage.values();
      int count = languages.length;

      for(int i = 0; i < count; ++i) {
         TextGrabberLanguage language = languages[i];
         if (TextUtils.equals(normalizedName, language.name().toUpperCase(Locale.getDefault()))) {
            return language;
         }
      }

      return null;
   }

   public static TextGrabberLanguage findLanguageByLocalizedName(Context context, String localizedName) {
      // A null or empty name, or one that matches no language's getName text case-insensitively,
      // yields defaultLanguage instead of null.
      if (!TextUtils.isEmpty(localizedName)) {
         String lowerName = localizedName.toLowerCase(Locale.getDefault());
         TextGrabberLanguage[] languages = TextGrabberLanguage.values();
         int count = languages.length;

         for(int i = 0; i < count; ++i) {
            TextGrabberLanguage language = languages[i];
            if (TextUtils.equals(language.getName(context).toLowerCase(Locale.getDefault()), lowerName)) {
               return language;
            }
         }
      }

      return defaultLanguage;
   }

   static {
      // Set after all list and map fields above are built; none of their create methods reads
      // these two fields.
      defaultLanguage = TextGrabberLanguage.ENGLISH;
      defaultTargetLanguage = TextGrabberLanguage.ENGLISH;
   }

   /**
    * Orders languages by getShortName under App.appContext using String.compareTo, which is
    * case-sensitive and compares by UTF-16 code unit.
    */
   static class LanguageComparator implements Comparator {
      public LanguageComparator() {
      }

      public int compare(TextGrabberLanguage first, TextGrabberLanguage second) {
         return first.getShortName(App.appContext).compareTo(second.getShortName(App.appContext));
      }

      @Override
      public int compare(Object first, Object second) {
         // Raw-type bridge: any argument that is not an TextGrabberLanguage throws ClassCastException.
         return this.compare((TextGrabberLanguage)first, (TextGrabberLanguage)second);
      }
   }

   /**
    * Pairs a language with the string resource used for its label; getName resolves that string
    * again on each call.
    */
   public static class LanguageEntry implements LanguageItem, Serializable {
      private final int nameResId;
      private final TextGrabberLanguage language;

      public LanguageEntry(TextGrabberLanguage language, int nameResId) {
         this.nameResId = nameResId;
         this.language = language;
      }

      public TextGrabberLanguage getLanguage() {
         return this.language;
      }

      public String getName(Context context) {
         return context.getResources().getString(this.nameResId);
      }

      @Override
      public boolean equals(Object other) {
         boolean result;
         // Equal only when both the resource id and the language match; hashCode uses just the
         // language name, which equal entries always share.
         if (other instanceof LanguageConstants.LanguageEntry) {
            LanguageConstants.LanguageEntry entry = (LanguageConstants.LanguageEntry)other;
            if (this.nameResId == entry.nameResId && this.language == entry.language) {
               result = true;
               return result;
            }
         }

         result = false;
         return result;
      }

      @Override
      public int hashCode() {
         return this.language.name().hashCode();
      }

      @Override
      public String toString() {
         // The enum constant name, not the localized label.
         return this.language.name();
      }
   }

   /**
    * Sorts entries by their localized label from App.appContext with plain String.compareTo, not a
    * Collator, so order is by UTF-16 code unit and "Zulu" precedes "arabic".
    */
   static class LocalizedNameComparator implements Comparator {
      public LocalizedNameComparator() {
      }

      public int compare(LanguageConstants.LanguageEntry first, LanguageConstants.LanguageEntry second) {
         return first.getName(App.appContext).compareTo(second.getName(App.appContext));
      }

      @Override
      public int compare(Object first, Object second) {
         return this.compare((LanguageConstants.LanguageEntry)first, (LanguageConstants.LanguageEntry)second);
      }
   }
}
