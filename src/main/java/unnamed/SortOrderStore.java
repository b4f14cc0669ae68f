/*
 * Keeps the sort order in SettingsRepository and exposes it as a stream. setSortOrder pushes into
 * a relay, and a subscription made in the constructor saves each new value while skipping repeats.
 * Save errors are logged and swallowed, so later values are still saved. observeSortOrder re-reads
 * the stored order whenever the repository reports a change, and falls back to BY_DATE when a read
 * fails.
 */
package unnamed;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Completable;

import io.reactivex.Single;

import io.reactivex.Observable;

import io.reactivex.functions.Action;

import io.reactivex.functions.Function;

import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * CheckResult is suppressed because the constructor ignores the Disposable that subscribe returns.
 */
@SuppressLint({"CheckResult"})
public final class SortOrderStore implements SortOrderController {
    // PublishRelay delivers only to current subscribers; the constructor subscribes before
    // returning, so every setSortOrder call reaches the save chain.
    private final PublishRelay<SortOrder> sortOrderRelay;
    private final SettingsRepository preferences;

    public SortOrderStore(SettingsRepository preferences) {
        Intrinsics.checkParameterIsNotNull(preferences, "preferences");
        this.preferences = preferences;
        PublishRelay<SortOrder> create = PublishRelay.create();
        Intrinsics.checkExpressionValueIsNotNull(create, "PublishRelay.create<SortOrder>()");
        this.sortOrderRelay = create;
        // distinctUntilChanged drops a value equal to the previous one, so setting BY_DATE twice
        // in a row saves once.
        Completable saveOnChange = this.sortOrderRelay.distinctUntilChanged().flatMapCompletable((Function) new Function() {
            @Override
            public Object apply(Object o) {
                return applySortOrder((SortOrder) o);
            }

            public final Completable applySortOrder(SortOrder sortOrder) {
                Intrinsics.checkParameterIsNotNull(sortOrder, "sortOrder");
                Completable saveSortOrder = SortOrderStore.getPreferences(SortOrderStore.this).setSortOrder(sortOrder);
                Function1 errorHandler = RxErrorLoggers.createLogger$default(RxErrorLoggers.instance, false, 1, null);
                // onErrorComplete turns a failed save into completion of that inner save only, so
                // the outer flatMapCompletable stays subscribed for later values.
                return saveSortOrder.doOnError((Consumer) new InvokeConsumer2(errorHandler)).onErrorComplete();
            }
        });
        Function0 noOp = (Function0) NoOpAction.INSTANCE;
        Action onComplete = (Action) new InvokeAction(noOp);
        Function1 errorHandler = RxErrorLoggers.createLogger$default(RxErrorLoggers.instance, false, 1, null);
        // Completion runs NoOpAction; any error that reaches this point is logged through
        // InvokeConsumer2.
        saveOnChange.subscribe(onComplete, (Consumer) new InvokeConsumer2(errorHandler));
    }

    // Static accessor that the anonymous functions use to reach preferences.
    public static final SettingsRepository getPreferences(SortOrderStore store) {
        return store.preferences;
    }

    @Override
    public void setSortOrder(SortOrder sortOrder) {
        Intrinsics.checkParameterIsNotNull(sortOrder, "sortOrder");
        // Emits synchronously, so the save chain subscribed in the constructor receives the value
        // on the calling thread.
        this.sortOrderRelay.accept(sortOrder);
    }

    @Override
    public Observable<SortOrder> observeSortOrder() {
        // Each change notification triggers a fresh read. switchMapSingle drops a read still
        // pending when a newer notification arrives, and distinctUntilChanged then suppresses
        // repeats, so two notifications that read the same order emit it once.
        Observable sortOrder = this.preferences.observeSortOrderChanges().switchMapSingle((Function) new Function() {
            public final Single loadSortedPreferences(Object o) {
                Single<SortOrder> storedSortOrder = SortOrderStore.getPreferences(SortOrderStore.this).getSortOrder();
                Function1 errorHandler = RxErrorLoggers.createLogger$default(RxErrorLoggers.instance, false, 1, null);
                // A failed read is logged and replaced with BY_DATE, so the stream goes on instead
                // of terminating.
                return storedSortOrder.doOnError((Consumer) new InvokeConsumer2(errorHandler)).onErrorReturnItem(SortOrder.BY_DATE);
            }

            @Override
            public Object apply(Object o) {
                return loadSortedPreferences(o);
            }
        }).distinctUntilChanged();
        Intrinsics.checkExpressionValueIsNotNull(sortOrder, "preferences\n            \u2026  .distinctUntilChanged()");
        return sortOrder;
    }
}
