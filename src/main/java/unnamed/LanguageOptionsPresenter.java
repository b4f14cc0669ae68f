/*
 * Presenter for a language picker whose behaviour depends on an integer direction, with 1 handled
 * as the target side. showLanguages builds a flat list of header ids and LanguageEntry rows from
 * the lazily created LanguageListProvider and from LanguageHistory, then sets the title, the
 * adapter and the list on the view. onLanguageSelected logs analytics, saves the choice for
 * directions 1 and 2 and sends the language name back to the view; onDataReady only logs the
 * screen.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import unnamed.LanguageConstants.LanguageEntry;
import unnamed.LanguageListProvider.LanguageFilter;

public final class LanguageOptionsPresenter extends MvpPresenter<LanguageOptionsView> {
	/**
	 * Kotlin reflection metadata for the lazily delegated content property, filled by the static
	 * block.
	 */
	static final KProperty[] $$delegatedProperties;

	private final int direction;
	private final LanguageHistory dialogPreferences;
	private final LanguageStore settingsPreferences;
	private final AnalyticsInteractor analyticsInteractor;

	private final LanguageListProvider getContent() {
		// The first call creates the LanguageListProvider; later calls reuse that same instance.
		return (LanguageListProvider) this.content$delegate.getValue();
	}

	static final class ContentFactory extends Lambda implements Function0 {
		public static final ContentFactory INSTANCE = new ContentFactory();

		ContentFactory() {
			super(0);
		}

		public final LanguageListProvider createContent() {
			return new LanguageListProvider();
		}

		@Override
		public Object invoke() {
			return createContent();
		}
	}

	static {
        PropertyReference1Impl contentProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LanguageOptionsPresenter.class), "content", "getContent()Lcom/mitavik/mobile/textgrabber/app/ui/adapter/language_options/content/LanguageOptionsContent;");
        $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(contentProperty)};
    }

    private final Lazy content$delegate = LazyKt.lazy((Function0) ContentFactory.INSTANCE);

	public LanguageOptionsPresenter(int direction, LanguageHistory dialogPreferences, LanguageStore settingsPreferences, AnalyticsInteractor analyticsInteractor) {
		Intrinsics.checkParameterIsNotNull(dialogPreferences, "dialogPreferences");
		Intrinsics.checkParameterIsNotNull(settingsPreferences, "settingsPreferences");
		Intrinsics.checkParameterIsNotNull(analyticsInteractor, "analyticsInteractor");
		this.direction = direction;
		this.dialogPreferences = dialogPreferences;
		this.settingsPreferences = settingsPreferences;
		this.analyticsInteractor = analyticsInteractor;
	}

	private final int getTitleResource() {
		// Only direction 1 gets the target title; 0, 2 and any other value show the source title.
		if (this.direction == 1) {
			return R.string.options_language_target_title;
		}
		return R.string.options_language_source_title;
	}

	private final List<LanguageEntry> getLastUsedLanguages() {
		return this.dialogPreferences.getLanguageEntries();
	}

	/**
	 * Returns a mixed list of Integer header ids and LanguageEntry rows. types needs at least two
	 * filters: index 1 is mapped to languages, index 0 to the history. The map is then read by
	 * LAST_USED and ALL_LANGUAGES, so a NullPointerException is thrown if either is missing from
	 * types. Example: types [LAST_USED, ALL_LANGUAGES], history [en, de], languages [en, fr] gives
	 * [LAST_USED id, en, de, ALL_LANGUAGES id, en, fr]; an empty history drops the first header
	 * and its rows.
	 */
	private final List<Object> buildItems(List<? extends LanguageFilter> types, List<? extends LanguageEntry> languages) {
		Map<LanguageFilter, List<? extends LanguageEntry>> hashMap = new HashMap<>();
		hashMap.put(types.get(1), languages);
		hashMap.put(types.get(0), getLastUsedLanguages());
		List<Object> arrayList = new ArrayList<>();
		List<? extends LanguageEntry> lastUsed = hashMap.get(LanguageFilter.LAST_USED);
		if (lastUsed != null) {
			if (!lastUsed.isEmpty()) {
				arrayList.add(Integer.valueOf(LanguageFilter.LAST_USED.getId()));
				List<? extends LanguageEntry> lastUsedEntries = hashMap.get(LanguageFilter.LAST_USED);
				if (lastUsedEntries != null) {
					for (LanguageEntry languageEntry : lastUsedEntries) {
						arrayList.add(languageEntry);
					}
				} else {
					Intrinsics.throwNpe();
				}
			}
			arrayList.add(Integer.valueOf(LanguageFilter.ALL_LANGUAGES.getId()));
			List<? extends LanguageEntry> allLanguages = hashMap.get(LanguageFilter.ALL_LANGUAGES);
			if (allLanguages != null) {
				for (LanguageEntry languageEntry : allLanguages) {
					arrayList.add(languageEntry);
				}
			} else {
				Intrinsics.throwNpe();
			}
			return arrayList;
		}
		Intrinsics.throwNpe();
		throw null;
	}

	private final TextGrabberLanguage getDefaultLanguage() {
		return this.dialogPreferences.getLanguage();
	}

	public final void showLanguages(TextGrabberLanguage ocrLanguage) {
		LanguageOptionsPresenter languageOptionsPresenter;
		List<Object> buildItems = buildItems(getContent().getTypes(), getContent().getLanguages(this.direction));
		// A null language falls back to the one stored in LanguageHistory.
		if (ocrLanguage == null) {
			languageOptionsPresenter = this;
			ocrLanguage = languageOptionsPresenter.getDefaultLanguage();
		} else {
			languageOptionsPresenter = this;
		}
		// setTitle and setupListAdapter are one-execution commands, delivered once; addToList is
		// add-to-end-single, so only the list is replayed to a view that attaches again.
		getViewState().setTitle(languageOptionsPresenter.getTitleResource());
		getViewState().setupListAdapter(ocrLanguage);
		getViewState().addToList((Collection) buildItems);
	}

	public final void onDataReady(int direction, FirebaseScreenParameter firebaseScreenParameter) {
		Intrinsics.checkParameterIsNotNull(firebaseScreenParameter, "data");
		// Branches on the argument, not the field: 0 logs the source screen, 1 the online target
		// screen and any other value the offline screen; the parameter is sent in every case.
		if (direction == 0) {
			this.analyticsInteractor.trackSourceLanguagesScreen();
		} else if (direction != 1) {
			this.analyticsInteractor.trackOfflineLanguagesScreen();
		} else {
			this.analyticsInteractor.trackOnlineTargetLanguagesScreen();
		}
		this.analyticsInteractor.sendFirebaseData(firebaseScreenParameter);
	}

	public final void onLanguageSelected(LanguageEntry languageEntry, String screenName) {
		Intrinsics.checkParameterIsNotNull(screenName, "screenName");
		// A null entry is ignored: no analytics, no storage and no result.
		if (languageEntry != null) {
			// The last argument is true for every direction except 1.
			this.analyticsInteractor.trackLanguageChanged(screenName, languageEntry.getLanguage().toString(), this.direction != 1);
			switch (this.direction) {
				case 0:
				case 2:
					this.analyticsInteractor.trackTranslateSourceChanged(languageEntry.getLanguage().toString());
					break;
				case 1:
					this.analyticsInteractor.trackTranslateTargetChanged(languageEntry.getLanguage().toString());
					break;
				default:
					break;
			}
			// Only directions 1 and 2 are saved to LanguageHistory; for 2 the language is also
			// stored as the online source language in LanguageStore before the history update.
			if (this.direction == 1 || this.direction == 2) {
				if (this.direction == 2) {
					LanguageStore languageStore = this.settingsPreferences;
					TextGrabberLanguage language = languageEntry.getLanguage();
					Intrinsics.checkExpressionValueIsNotNull(language, "item.language");
					languageStore.setOnlineSourceLanguage(language);
				}
				LanguageHistory languageHistory = this.dialogPreferences;
				TextGrabberLanguage language = languageEntry.getLanguage();
				Intrinsics.checkExpressionValueIsNotNull(language, "item.language");
				languageHistory.addLanguage(language);
			}
			// Passes the language's enum constant name, while the analytics calls above use
			// toString().
			getViewState().sendToActivityResult(this.direction, languageEntry.getLanguage().name());
		}
	}
}
