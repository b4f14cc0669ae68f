/*
 * Singleton that creates ErrorLoggerAction callbacks. createLogger$default replaces propagate with
 * false when bit 0 of mask is set, so mask 1 ignores the flag passed in and mask 0 keeps it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RxErrorLoggers {
    public static final RxErrorLoggers instance = new RxErrorLoggers();

    private RxErrorLoggers() {
    }

    public static Function1 createLogger$default(RxErrorLoggers loggers, boolean propagate, int mask, Object marker) {
        return loggers.createLogger((mask & 1) != 0 ? false : propagate);
    }

    public final Function1<Throwable, Unit> createLogger(boolean propagate) {
        // Captures the caller's stack so that logged errors point to where the logger was created
        Throwable creationTrace = new Throwable();
        return (Function1) new ErrorLoggerAction(creationTrace, propagate);
    }
}
