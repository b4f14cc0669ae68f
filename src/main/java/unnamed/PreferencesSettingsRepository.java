/*
 * SettingsRepository backed by SharedPreferences that stores the gallery sort order and whether
 * the neural-network hint was shown. Each method wraps a small reader, writer or key-observer
 * class in an Rx source. Reads and writes subscribe on SchedulerProvider.io(), but each method
 * call fetches the lazily opened preferences on the caller's thread, so the first call opens the
 * file there. observeSortOrderChanges has no subscribeOn, so its listener is registered on the
 * subscribing thread. A missing sort order reads as BY_DATE and a missing hint flag reads as
 * false.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.Completable;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Maybe;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class PreferencesSettingsRepository implements SettingsRepository {

    static final KProperty[] $$delegatedProperties = new KProperty[]{
            (KProperty) Reflection.property1(new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(PreferencesSettingsRepository.class),
                    "sharedPreferences",
                    "getSharedPreferences()Landroid/content/SharedPreferences;"))};
    /**
     * Holds the SharedPreferences created on the first getValue. Kotlin's default lazy mode is
     * synchronized, so concurrent first calls create it only once.
     */
    private final Lazy sharedPreferences$delegate;
    private final Context context;
    private final SchedulerProvider schedulers;
    public static final PreferencesSettingsRepository.Companion Companion = new PreferencesSettingsRepository.Companion((DefaultConstructorMarker) null);

    private SharedPreferences getSharedPreferences() {
        Lazy delegate = this.sharedPreferences$delegate;
        KProperty property = $$delegatedProperties[0];
        return (SharedPreferences) delegate.getValue();
    }

    /**
     * Deferred: nothing is written until the Completable is subscribed, and each subscription
     * writes again. The stored value is the enum's integer value, which getSortOrder maps back
     * through SortOrder.Companion.fromValue.
     */
    @Override
    public Completable setSortOrder(SortOrder sortOrder) {
        Intrinsics.checkParameterIsNotNull(sortOrder, "sortOrder");
        SharedPreferences sharedPreferences = this.getSharedPreferences();
        SortOrderWriter writer = new SortOrderWriter(sharedPreferences, sortOrder);
        Completable completable = Completable.create((CompletableOnSubscribe) writer);
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.create { emi…nError(throwable)\n    }\n}");
        Completable result = completable.subscribeOn(this.schedulers.io());
        Intrinsics.checkExpressionValueIsNotNull(result, "sharedPreferences\n      …scribeOn(schedulers.io())");
        return result;
    }

    /**
     * Emits the string SORT_ORDER on subscription and on each change of that key, not the new
     * order; the order itself has to be read through getSortOrder.
     */
    @Override
    public Observable<?> observeSortOrderChanges() {
        SharedPreferences sharedPreferences = this.getSharedPreferences();
        PreferenceKeyObservable keyObservable = new PreferenceKeyObservable(sharedPreferences, "SORT_ORDER");
        Observable observable = Observable.create((ObservableOnSubscribe) keyObservable);
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create<String…itter.onNext(key)\n    }\n}");
        return observable;
    }

    /**
     * Reads the stored int and maps it to a SortOrder; if there is no SORT_ORDER entry, the Maybe
     * completes empty and toSingle turns that into BY_DATE.
     */
    @Override
    public Single<SortOrder> getSortOrder() {
        SharedPreferences sharedPreferences = this.getSharedPreferences();
        SortOrderReader reader = new SortOrderReader(sharedPreferences, "SORT_ORDER");
        Maybe maybe = Maybe.create((MaybeOnSubscribe) reader);
        Intrinsics.checkExpressionValueIsNotNull(maybe, "Maybe.create<T> { emitte…owable)\n        }\n    }\n}");
        // Function reference to SortOrder.Companion.fromValue, adapted to RxJava's Function so map
        // can apply it.
        SortOrderFromInt reference = new SortOrderFromInt(SortOrder.Companion);
        Function1 destructuring = (Function1) reference;
        Maybe source = maybe.map((Function) (new FunctionAdapter(destructuring)));
        Single single = source.toSingle(SortOrder.BY_DATE);
        Scheduler scheduler = this.schedulers.io();
        Single result = single.subscribeOn(scheduler);
        Intrinsics.checkExpressionValueIsNotNull(result, "sharedPreferences.getInt…scribeOn(schedulers.io())");
        return result;
    }

    /**
     * A missing key completes the Maybe empty and toSingle turns it into false; a stored value is
     * returned unchanged.
     */
    @Override
    public Single<Boolean> getNeuralNetworkHintShown() {
        SharedPreferences sharedPreferences = this.getSharedPreferences();
        NeuralHintReader reader = new NeuralHintReader(sharedPreferences, "NEURAL_NETWORK_HINT_SHOWN");
        Maybe maybe = Maybe.create((MaybeOnSubscribe) reader);
        Intrinsics.checkExpressionValueIsNotNull(maybe, "Maybe.create<T> { emitte…owable)\n        }\n    }\n}");
        Single result = maybe.toSingle(false).subscribeOn(this.schedulers.io());
        Intrinsics.checkExpressionValueIsNotNull(result, "sharedPreferences\n      …scribeOn(schedulers.io())");
        return result;
    }

    @Override
    public Completable setNeuralNetworkHintShown() {
        SharedPreferences sharedPreferences = this.getSharedPreferences();
        NeuralHintWriter writer = new NeuralHintWriter(sharedPreferences);
        Completable completable = Completable.create((CompletableOnSubscribe) writer);
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.create { emi…nError(throwable)\n    }\n}");
        Completable result = completable.subscribeOn(this.schedulers.io());
        Intrinsics.checkExpressionValueIsNotNull(result, "sharedPreferences\n      …scribeOn(schedulers.io())");
        return result;
    }

    /**
     * Stores the collaborators and sets up the lazy preferences; the file is not opened here.
     */
    public PreferencesSettingsRepository(Context context, SchedulerProvider schedulers) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(schedulers, "schedulers");
        this.context = context;
        this.schedulers = schedulers;

        final class PreferencesInitializer extends Lambda implements Function0 {
            PreferencesInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.createPreferences();
            }

            /**
             * Mode 0 is Context.MODE_PRIVATE.
             */
            public final SharedPreferences createPreferences() {
                return PreferencesSettingsRepository.access$getContext$p(PreferencesSettingsRepository.this)
                        .getSharedPreferences("com_mitavik_mobile_gallery_preferences_PREFERENCES_FILENAME", 0);
            }
        }
        this.sharedPreferences$delegate = LazyKt.lazy((Function0) new PreferencesInitializer());
    }

    /**
     * Accessor that lets the nested initializer read the private context field.
     */
    public static final Context access$getContext$p(PreferencesSettingsRepository $this) {
        return $this.context;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
