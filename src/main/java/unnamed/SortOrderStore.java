package unnamed;

import io.reactivex.functions.Action;

import io.reactivex.functions.Function;

import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;

@SuppressLint({"CheckResult"})
public final class SortOrderStore implements SortOrderController {
    private final brr<SortOrder> sortOrderRelay;
    private final SettingsRepository preferences;

    public SortOrderStore(SettingsRepository preferences) {
        ckh.h(preferences, "preferences");
        this.preferences = preferences;
        brr<SortOrder> create = brr.XQ();
        ckh.g(create, "PublishRelay.create<SortOrder>()");
        this.sortOrderRelay = create;
        bzo saveOnChange = this.sortOrderRelay.aeE().i((Function) new Function() {
            @Override
            public Object apply(Object o) {
                return applySortOrder((SortOrder) o);
            }

            public final bzo applySortOrder(SortOrder sortOrder) {
                ckh.h(sortOrder, "sortOrder");
                bzo saveSortOrder = SortOrderStore.getPreferences(SortOrderStore.this).setSortOrder(sortOrder);
                cjv errorHandler = ErrorHandlers.errorHandler(ErrorHandlers.defaultScheduler, false, 1, null);
                return saveSortOrder.a((Consumer) new InvokeConsumer2(errorHandler)).aeu();
            }
        });
        cju noOp = (cju) NoOpAction.INSTANCE;
        Action onComplete = (Action) new InvokeAction(noOp);
        cjv errorHandler = ErrorHandlers.errorHandler(ErrorHandlers.defaultScheduler, false, 1, null);
        saveOnChange.a(onComplete, (Consumer) new InvokeConsumer2(errorHandler));
    }

    public static final SettingsRepository getPreferences(SortOrderStore store) {
        return store.preferences;
    }

    @Override
    public void setSortOrder(SortOrder sortOrder) {
        ckh.h(sortOrder, "sortOrder");
        this.sortOrderRelay.accept(sortOrder);
    }

    @Override
    public caa<SortOrder> observeSortOrder() {
        caa sortOrder = this.preferences.observeSortOrderChanges().j((Function) new Function() {
            public final cag loadSortedPreferences(Object o) {
                cag<SortOrder> storedSortOrder = SortOrderStore.getPreferences(SortOrderStore.this).getSortOrder();
                cjv errorHandler = ErrorHandlers.errorHandler(ErrorHandlers.defaultScheduler, false, 1, null);
                return storedSortOrder.h((Consumer) new InvokeConsumer2(errorHandler)).bt(SortOrder.BY_DATE);
            }

            @Override
            public Object apply(Object o) {
                return loadSortedPreferences(o);
            }
        }).aeE();
        ckh.g(sortOrder, "preferences\n            \u2026  .distinctUntilChanged()");
        return sortOrder;
    }
}
