/*
 * Builds and handles the language-pair picker. On first attach it adds the stored current pair to
 * the history. It then lays out a flat list: a last-used header and the history pairs, followed by
 * an all-languages header and every supported pair. It sends the view a selected item and that
 * list. Picking a pair writes it to both the history and the current-pair store, then asks the
 * view to return a result. Submitting screen data sends two analytics calls through the
 * interactor.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageListPresenter extends MvpPresenter<LanguageListView> {
    private final LanguagePairHistory dialogPreferences;
    private final LanguagePairStore settingsPreferences;
    private final AnalyticsInteractor analyticsInteractor;

    /**
     * Returns the first history pair, or a fresh placeholder Object when the history is empty, so
     * the view never receives a null selection.
     */
    private final Object getFirstLanguageOrPlaceholder(List<? extends LanguageSelection.LanguagePair> pairs) {
        return pairs.isEmpty() ? new Object() : CollectionsKt.first(pairs);
    }

    /**
     * Keys the supported pairs by types.get(1) and the history by types.get(0), then reads them
     * back by LAST_USED and ALL_LANGUAGES. So types must hold at least two entries, with LAST_USED
     * first and ALL_LANGUAGES second. A missing key reaches throwNpe, and a swapped order swaps
     * the two sections. Example: history [A] and supported [A, B, C] give [LAST_USED id, A,
     * ALL_LANGUAGES id, A, B, C].
     */
    private final List<Object> buildLanguageSections(List<? extends LanguageListProvider.LanguageFilter> types, List<? extends LanguageSelection.LanguagePair> pairs) {
        Map map = new HashMap<>();
        map.put(types.get(1), pairs);
        map.put(types.get(0), dialogPreferences.getLanguagePairs());
        List items = new ArrayList();

        if (map.get(LanguageListProvider.LanguageFilter.LAST_USED) == null) Intrinsics.throwNpe();
        // An empty history drops the last-used header as well as its pairs; the all-languages
        // header below is added in every case.
        if (!(((Collection) map.get(LanguageListProvider.LanguageFilter.LAST_USED)).isEmpty())) {

            items.add(LanguageListProvider.LanguageFilter.LAST_USED.getId());

            if (map.get(LanguageListProvider.LanguageFilter.LAST_USED) == null) Intrinsics.throwNpe();
            Iterator iterator = ((Iterable) map.get(LanguageListProvider.LanguageFilter.LAST_USED)).iterator();

            while (iterator.hasNext()) items.add((LanguageSelection.LanguagePair) iterator.next());

        }

        items.add(LanguageListProvider.LanguageFilter.ALL_LANGUAGES.getId());

        if (map.get(LanguageListProvider.LanguageFilter.ALL_LANGUAGES) == null) Intrinsics.throwNpe();
        Iterator iterator = ((Iterable) map.get(LanguageListProvider.LanguageFilter.ALL_LANGUAGES)).iterator();

        while (iterator.hasNext()) items.add((LanguageSelection.LanguagePair) iterator.next());

        return items;
    }

    public final void onDataSubmitted(FirebaseScreenParameter data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.analyticsInteractor.trackOfflineLanguagesScreen();
        this.analyticsInteractor.sendFirebaseData(data);
    }

    public final void onLanguageSelected(LanguageSelection.LanguagePair item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        this.dialogPreferences.addLanguagePair(item);
        this.settingsPreferences.setLanguagePair(item);
        this.getViewState().sendToActivityResult();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        LanguageListProvider provider = new LanguageListProvider();

        List types = provider.getTypes();
        List pairs = SupportedLanguagePairs.getSupportedLanguagePairs();

        // The history is read later in buildLanguageSections, so adding the stored pair first
        // places the current pair in the last-used section.
        this.dialogPreferences.addLanguagePair(this.settingsPreferences.getLanguagePair());

        List languages = this.buildLanguageSections(types, pairs);
        Object selected = this.getFirstLanguageOrPlaceholder(this.dialogPreferences.getLanguagePairs());
        LanguageListView view = this.getViewState();

        // setupListAdapter is saved with a single-state strategy that clears earlier saved
        // commands, so it has to come before showList or the list would be left out of replay.
        view.setupListAdapter(selected);
        this.getViewState().showList(languages);
    }

    public LanguageListPresenter(LanguagePairHistory dialogPreferences, LanguagePairStore settingsPreferences, AnalyticsInteractor analyticsInteractor) {
        super();
        Intrinsics.checkParameterIsNotNull(dialogPreferences, "dialogPreferences");
        Intrinsics.checkParameterIsNotNull(settingsPreferences, "settingsPreferences");
        Intrinsics.checkParameterIsNotNull(analyticsInteractor, "analyticsInteractor");
        this.dialogPreferences = dialogPreferences;
        this.settingsPreferences = settingsPreferences;
        this.analyticsInteractor = analyticsInteractor;
    }
}
