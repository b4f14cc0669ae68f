/*
 * Logs a throwable with a tag and message taken from the stack captured when the logger was
 * created, and rethrows it through Exceptions.propagate when propagate is set. invoke(Object) adapts the generic call to
 * invoke(Throwable) and returns Unit.INSTANCE.
 */
package unnamed;

import io.reactivex.exceptions.Exceptions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class ErrorLoggerAction extends Lambda implements Function1 {
    final Throwable $creationTrace;
    final boolean $propagate;

    ErrorLoggerAction(Throwable creationTrace, boolean propagate) {
        super(1);
        this.$creationTrace = creationTrace;
        this.$propagate = propagate;
    }

    @Override
    public Object invoke(Object value) {
        this.invoke((Throwable)value);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        StackTraceElement[] stackTrace = this.$creationTrace.getStackTrace();
        // Needs more than 3 frames, then uses frame 2, skipping createLogger and one frame above
        // it; with a shorter stack only the message is logged under RxThrowable.
        if (stackTrace != null && stackTrace.length > 3) {
            StackTraceElement trace = stackTrace[2];
            Intrinsics.checkExpressionValueIsNotNull(trace, "trace");
            String fileName = trace.getFileName();
            if (fileName == null || ((CharSequence)fileName).length() == 0) {
                fileName = trace.getClassName();
            }
            Intrinsics.checkExpressionValueIsNotNull(fileName, "(if (fileName.isNullOrEm\u2026.className else fileName)");

            // The tag is the file name, or the class name when that is null or empty, passed
            // through StringsKt.replace once with ".java" and once with ".kt", each with an empty replacement.
            String tag = StringsKt.replace(StringsKt.replace(fileName, ".java", "", false), ".kt", "", false);
            // A line number of 0 or below, such as one reported as unknown, leaves the line part
            // out.
            String lineStr = trace.getLineNumber() > 0 ? " at line " + trace.getLineNumber() : "";
            Logger.error(tag, "Exception in " + trace.getClassName() + "." + trace.getMethodName() + "()" + lineStr, throwable);
        } else {
            String message = throwable.getMessage();
            String logMessage = message;
            if (message == null) {
                logMessage = "";
            }

            Logger.error("RxThrowable", logMessage, throwable);
        }

        // Logging always happens first, so a propagated error is both logged and rethrown.
        if (this.$propagate) {
            RuntimeException propagated = Exceptions.propagate(throwable);
            Intrinsics.checkExpressionValueIsNotNull(propagated, "Exceptions.propagate(throwable)");
            throw propagated;
        }
    }
}
