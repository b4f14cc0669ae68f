/*
 * Presenter for choosing recognition languages. It builds a mixed list of Integer section ids and
 * TextGrabberLanguage entries, pushes that list to the view, and keeps a checkStates list parallel
 * to it that the adapter reads and writes by position. loadLanguages must run first, because it
 * seeds both checkStates and selectedLanguages when checkStates is empty. After that,
 * setLanguageChecked and onCheckedChanged update the selection, and saveSelectedLanguages writes a
 * copy to recognizePreferences and clears checkStates so the next load reseeds everything.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import toothpick.Toothpick;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RecognizeLanguagesPresenter extends MvpPresenter<RecognizeLanguagesView> implements ListAdapter.CheckedCallback {
  public static final Companion Companion = new Companion(null);

  private final AppRouter router;

  private final LanguageListStore recognizedLanguages;

  private final LanguageListStore prefsRecognizeList;

  private final AnalyticsInteractor analyticsInteractor;

  private final LanguageListStore recognizePreferences;

  /**
   * Its getRecognitionLanguages keys are the full candidate set, and getOptions supplies the two
   * section keys.
   */
  private final LanguageOptions languageGroups = new LanguageOptions();

  /**
   * Languages the user has chosen; it is seeded from recognizedLanguages on a fresh load and saved
   * as a copy.
   */
  private final List<TextGrabberLanguage> selectedLanguages = (List)new ArrayList();

  /**
   * One entry per item in the loaded list, section headers included, so adapter positions index it
   * directly.
   */
  private final List<ListAdapter.CheckedItem> checkStates = (List)new ArrayList();

  public RecognizeLanguagesPresenter(AppRouter router, LanguageListStore recognizedLanguages,
      LanguageListStore prefsRecognizeList, AnalyticsInteractor analyticsInteractor,
      LanguageListStore recognizePreferences) {
    super();
    Intrinsics.checkParameterIsNotNull(router, "router");
    Intrinsics.checkParameterIsNotNull(recognizedLanguages, "recognizedLanguages");
    Intrinsics.checkParameterIsNotNull(prefsRecognizeList, "prefsRecognizeList");
    Intrinsics.checkParameterIsNotNull(analyticsInteractor, "analyticsInteractor");
    Intrinsics.checkParameterIsNotNull(recognizePreferences, "recognizePreferences");
    this.router = router;
    this.recognizedLanguages = recognizedLanguages;
    this.prefsRecognizeList = prefsRecognizeList;
    this.analyticsInteractor = analyticsInteractor;
    this.recognizePreferences = recognizePreferences;
  }


  /**
   * Returns the source languages of recognizedLanguages followed by the target languages of the
   * store resolved from ROOT_SCOPE. Duplicates are kept, and toList returns a separate list.
   */
  private final List<TextGrabberLanguage> collectLanguages() {
    List<TextGrabberLanguage> languages = (List)new ArrayList();
    List<TextGrabberLanguage> scopeLanguages = Toothpick
        .openScope("ROOT_SCOPE").getInstance(LanguageListStore.class)
        .getTargetLanguages();
    for (TextGrabberLanguage lang: recognizedLanguages.getSourceLanguages()) {
      languages.add(lang);
    }
    for (TextGrabberLanguage lang: scopeLanguages) {
      languages.add(lang);
    }
    return CollectionsKt.toList((Iterable) languages);
  }

  /**
   * Returns section-id Integers followed by their languages. Example: last used [A, B] and others
   * [C] give [LAST_USED id, A, B, ALL_LANGUAGES id, C]. The other languages are the recognition
   * candidates not already last used.
   */
  private final List<Object> buildLanguageItems(List<? extends LanguageOptions.Option> availableGroups) {
    Map languagesByType = (Map) new HashMap();
    List recognitionLanguages = (List) new ArrayList();
    for (Map.Entry langPair : languageGroups.getRecognitionLanguages().entrySet()) {
      recognitionLanguages.add(langPair.getKey());
    }
    List<TextGrabberLanguage> otherLanguages = (List) new ArrayList();
    List<TextGrabberLanguage> lastUsedLanguages = collectLanguages();
    // languages from the usage map that are not already among the recognized ones
    Iterable languageIterable = recognitionLanguages;
    Collection languageCollection = (Collection) new ArrayList();
    for (Object next : languageIterable) {
      // The contains check on lastUsedLanguages keeps a language in only one section.
      if (!lastUsedLanguages.contains((TextGrabberLanguage) next)) {
        languageCollection.add(next);
      }
    }
    for (TextGrabberLanguage value : (List<TextGrabberLanguage>) languageCollection) {
      otherLanguages.add(value);
    }
    // Needs at least two options. The lookups below use the LAST_USED and ALL_LANGUAGES keys and
    // throw through throwNpe if those keys were not put at indexes 0 and 1.
    languagesByType.put(availableGroups.get(1), CollectionsKt.toList((Iterable) otherLanguages));
    languagesByType.put(availableGroups.get(0), lastUsedLanguages);
    List<Object> fullList = (List) new ArrayList();
    Object first = languagesByType.get(LanguageOptions.Option.LAST_USED);
    if (first == null) {
      Intrinsics.throwNpe();
    }
    // An empty last-used list drops the whole section, header included, so every later position
    // shifts down by one.
    if (!((Collection) first).isEmpty()) {
      fullList.add(Integer.valueOf(LanguageOptions.Option.LAST_USED.getId()));
      first = languagesByType.get(LanguageOptions.Option.LAST_USED);
      if (first == null) {
        Intrinsics.throwNpe();
      }
      for (TextGrabberLanguage lang: (Iterable<TextGrabberLanguage>) first) {
        fullList.add(lang);
      }
    }
    // The all-languages header is always added, even when the section has no languages.
    fullList.add(Integer.valueOf(LanguageOptions.Option.ALL_LANGUAGES.getId()));
    first = languagesByType.get(LanguageOptions.Option.ALL_LANGUAGES);
    if (first == null) {
      Intrinsics.throwNpe();
    }
    for (TextGrabberLanguage lang: (Iterable<TextGrabberLanguage>) first) {
      fullList.add(lang);
    }
    return fullList;
  }

  /**
   * Does nothing when nothing is selected. Clearing checkStates makes the next loadLanguages
   * reseed both selection and check states from the stores.
   */
  public final void saveSelectedLanguages() {
    if (selectedLanguages.size() > 0) {
      checkStates.clear();
      analyticsInteractor.trackOcrLanguagesChanged("Snap");
      recognizePreferences.setLanguages(CollectionsKt.toList((Iterable) selectedLanguages));
    }
  }

  public final void loadLanguages() {
    List<Object> items = buildLanguageItems(languageGroups.getOptions());
    // Seeding happens only while checkStates is empty. Later loads keep the user's current checks
    // and resend only the items.
    if (checkStates.isEmpty()) {
      for (TextGrabberLanguage value : recognizedLanguages.getSourceLanguages()) {
        selectedLanguages.add(value);
      }
      for (Object item : items) {
        // This marks the first prefs-size-plus-one items as checked. Example: with 2 preferred
        // languages, positions 0, 1 and 2 see sizes 0, 1 and 2, all below 3, so they are checked;
        // every later position is unchecked.
        checkStates.add(new ListAdapter.CheckedItem(prefsRecognizeList.getSourceLanguages().size() + 1 > checkStates.size()));
      }
    }
    // The view state queues this with AddToEndSingleStrategy, so only the latest list is replayed.
    getViewState().addToList((Collection) items);
  }

  @Override
  public void onBindViewHolder(LanguageViewHolder viewHolder, int position) {
    Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
    // Passes the shared checkStates list itself, so the view reads the current state at this
    // position.
    getViewState().continueBindViewHolder(viewHolder, checkStates, position);
  }

  @Override
  public void onCheckedChanged(boolean isChecked, int position) {
    // Position must be a valid index into checkStates; the item is changed in place.
    checkStates.get(position).setChecked(isChecked);
  }

  /**
   * Returns false and opens the limit dialog when a check is refused. Every checked entry is
   * counted, headers included.
   */
  public final boolean setLanguageChecked(boolean value, TextGrabberLanguage lang) {
    int checkedCount;
    Intrinsics.checkParameterIsNotNull(lang, "language");
    Iterable<ListAdapter.CheckedItem> checkStates = (Iterable)this.checkStates;
    if ((checkStates instanceof Collection) && ((Collection) checkStates).isEmpty()) {
      checkedCount = 0;
    } else {
      checkedCount = 0;
      for (ListAdapter.CheckedItem item : checkStates) {
        // Kotlin's count idiom: the overflow guard fires only if the count wraps past
        // Integer.MAX_VALUE.
        if (item.isChecked() && ++checkedCount < 0) {
          CollectionsKt.throwCountOverflow();
        }
      }
    }
    // Example: with 3 checked entries the language is added. With 4, the router replaces the
    // screen with the limit dialog and nothing changes. An uncheck removes the language only while
    // the selection is non-empty.
    if (value && checkedCount <= 3) {
      selectedLanguages.add(lang);
    } else if (value && checkedCount > 3) {
      router.replaceWithData("alert_limit_recognize_languages_dialog", null);
      return false;
    } else if (!value && selectedLanguages.size() > 0) {
      selectedLanguages.remove(lang);
    }
    return true;
  }

  /**
   * Tracks the screen view first, then forwards the given Firebase parameters.
   */
  public final void sendAnalytics(FirebaseScreenParameter data) {
    Intrinsics.checkParameterIsNotNull(data, "data");
    analyticsInteractor.trackOcrLanguagesScreen();
    analyticsInteractor.sendFirebaseData(data);
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
      this();
    }
  }
}
