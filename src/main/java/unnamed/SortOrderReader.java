/*
 * Maybe source that reads an int preference for the given key once per subscription. It emits the
 * value when the key exists and completes empty otherwise, so getSortOrder can substitute a
 * default. Any exception, such as a ClassCastException when the key holds a non-int value, is
 * passed to onError, and no signal is sent after disposal.
 */
package unnamed;

import android.content.SharedPreferences;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class SortOrderReader<T> implements MaybeOnSubscribe<T> {
    @Override
    public final void subscribe(MaybeEmitter<T> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        try {
            SharedPreferences sharedPreferences = this.preferences;
            Integer value;
            if (sharedPreferences.contains(this.key)) {
                // The 0 default is never returned, because contains was checked first.
                value = sharedPreferences.getInt(this.key, 0);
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

    public SortOrderReader(android.content.SharedPreferences preferences, java.lang.String key) {
        this.preferences = preferences;
        this.key = key;
    }

    final android.content.SharedPreferences preferences;
    final java.lang.String key;
}
