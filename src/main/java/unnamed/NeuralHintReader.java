/*
 * Maybe source that reads a boolean preference once per subscription. It emits the stored value
 * when the key exists and completes empty when it does not, so the caller supplies the default.
 * Exceptions from SharedPreferences, such as a ClassCastException when the key holds another type,
 * are passed to onError. Nothing is signalled once the subscriber has disposed.
 */
package unnamed;

import android.content.SharedPreferences;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class NeuralHintReader<T> implements MaybeOnSubscribe<T> {
    @Override
    public final void subscribe(MaybeEmitter<T> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        try {
            SharedPreferences sharedPreferences = this.preferences;
            Boolean value;
            if (sharedPreferences.contains(this.key)) {
                value = sharedPreferences.getBoolean(this.key, false);
            } else {
                value = null;
            }
            if (!emitter.isDisposed()) {
                if (value == null) {
                    emitter.onComplete();
                } else {
                    emitter.onSuccess((T) value);
                }
            }
        } catch (Throwable e) {
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        }

    }

    public NeuralHintReader(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    final SharedPreferences preferences;
    final String key;
}
