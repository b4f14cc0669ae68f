/*
 * Handles errors the reactive library cannot deliver. A caz wrapper is unwrapped: an IOException
 * or InterruptedException cause is only logged as a warning, and any other cause is logged as an
 * error and passed to the current thread's uncaught exception handler. Errors that are not caz go
 * straight to that handler.
 */
package unnamed;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class RxErrorHandler implements Consumer {
    public static final Companion Companion = new Companion(null);

    private final void unwrapAndHandle(UndeliverableException wrapper) {
        Throwable cause = wrapper.getCause();
        // A wrapper with a null cause is dropped without any log.
        if (cause != null) {
            if (this.isDisposeArtifact(cause)) {
                String message = "throwable is recognized as dispose artifact and is ignored";
                Logger.warning("RxJavaErrorHandler", message, cause);
            } else {
                this.postToUncaughtHandler(cause);
            }
        }

    }

    private final boolean isDisposeArtifact(Throwable error) {
        if (error instanceof IOException) {
            return true;
        } else {
            return error instanceof InterruptedException;
        }
    }

    private final void postToUncaughtHandler(Throwable error) {
        Logger.error("RxJavaErrorHandler", "exception is posted to uncaught exception handler", error);
        Thread thread = Thread.currentThread();
        Intrinsics.checkExpressionValueIsNotNull(thread, "Thread.currentThread()");
        // Runs synchronously on the calling thread; when that thread has no handler of its own,
        // getUncaughtExceptionHandler returns its thread group.
        thread.getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
    }

    @Override
    public void accept(Object value) {
        // A value that is not a Throwable makes this cast throw ClassCastException.
        this.handleError((Throwable)value);
    }

    public void handleError(Throwable originalException) {
        Intrinsics.checkParameterIsNotNull(originalException, "originalException");
        if (originalException instanceof UndeliverableException) {
            this.unwrapAndHandle((UndeliverableException) originalException);
        } else {
            this.postToUncaughtHandler(originalException);
        }

    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
