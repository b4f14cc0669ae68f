/*
 * Completable source that writes the sort order's integer value under SORT_ORDER with a blocking
 * commit, once per subscription. It completes when the commit reports success and fails with an
 * IllegalStateException when the commit reports failure. Any thrown exception is forwarded, and
 * all signals are dropped once the subscriber has disposed.
 */
package unnamed;

import android.content.SharedPreferences;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class SortOrderWriter implements CompletableOnSubscribe {
    @Override
    public final void subscribe(CompletableEmitter emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        try {
            SharedPreferences.Editor editor = this.preferences.edit();
            Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
            // Stores getValue(), not the ordinal or the name, so the value read back by
            // SortOrderReader and converted by fromValue must use the same numbering.
            editor.putInt("SORT_ORDER", this.sortOrder.getValue());
            boolean committed = editor.commit();
            if (!emitter.isDisposed()) {
                if (committed) {
                    emitter.onComplete();
                } else {
                    emitter.onError((Throwable) (new IllegalStateException("Failed to commit changes")));
                }
            }
        } catch (Throwable e) {
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            }
        }

    }

    public SortOrderWriter(SharedPreferences preferences, SortOrder sortOrder) {
        this.preferences = preferences;
        this.sortOrder = sortOrder;
    }

    final SharedPreferences preferences;
    final SortOrder sortOrder;
}
