/*
 * Completable source that sets NEURAL_NETWORK_HINT_SHOWN to true with a synchronous commit,
 * blocking the subscribing thread until the write finishes. A failed commit becomes an
 * IllegalStateException and any thrown exception is forwarded; both are signalled only while the
 * subscriber is still attached.
 */
package unnamed;

import android.content.SharedPreferences;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class NeuralHintWriter implements CompletableOnSubscribe {

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        try {
            SharedPreferences.Editor editor = this.preferences.edit();
            Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
            editor.putBoolean("NEURAL_NETWORK_HINT_SHOWN", true);
            // commit returns whether the write succeeded, and that result decides between
            // completion and error.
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

    public NeuralHintWriter(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    final SharedPreferences preferences;
}
