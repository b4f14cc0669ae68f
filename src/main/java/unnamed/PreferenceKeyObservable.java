/*
 * Observable source that emits a preference key string whenever that key changes in
 * SharedPreferences, and once right after subscribing so subscribers start with an item. Each
 * subscription registers its own change listener, and disposing the subscription unregisters it.
 * The item is the key itself, not the stored value, so subscribers have to read the value
 * separately.
 */
package unnamed;

import android.content.SharedPreferences;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class PreferenceKeyObservable<T> implements ObservableOnSubscribe<T> {

    final SharedPreferences preferences;
    final String key;

    @Override
    public final void subscribe(final ObservableEmitter<T> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");

        final SharedPreferences.OnSharedPreferenceChangeListener listener = (SharedPreferences.OnSharedPreferenceChangeListener) (new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                ObservableEmitter<T> currentEmitter = emitter;
                Intrinsics.checkExpressionValueIsNotNull(currentEmitter, "emitter");
                // The listener is called for changes to any key in the file; only changes to this
                // key are forwarded.
                if (!currentEmitter.isDisposed() && Intrinsics.areEqual(PreferenceKeyObservable.this.key, key)) {
                    emitter.onNext((T) PreferenceKeyObservable.this.key);
                }

            }
        });
        Action unregisterAction = new Action() {
            @Override
            public final void run() {
                PreferenceKeyObservable.this.preferences.unregisterOnSharedPreferenceChangeListener(listener);
            }
        };

        // Disposing the subscription runs this action, which removes this subscription's listener
        // from the preferences.
        Disposable disposable = Disposables.fromAction(unregisterAction);

        Intrinsics.checkExpressionValueIsNotNull(disposable, "Disposables.fromAction {…hangeListener(listener) }");
        emitter.setDisposable(disposable);
        this.preferences.registerOnSharedPreferenceChangeListener(listener);
        if (!emitter.isDisposed()) {
            emitter.onNext((T) this.key);
        }

    }

    public PreferenceKeyObservable(SharedPreferences preferences, String key) {

        this.preferences = preferences;
        this.key = key;
    }
}
