package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Адаптер колбэка статуса сети для RX flow.
 */
final class RttOnlineStatusConsumer implements Consumer {

    /**
     * Функция-обработчик статуса сети.
     *
     * @property statusHandler обработчик из presenter.
     */
    private final cjv statusHandler;

    /**
     * Создаёт consumer со связанным обработчиком статуса.
     *
     * @param statusHandler обработчик статуса.
     */
    RttOnlineStatusConsumer(
            final cjv statusHandler
    ) {
        this.statusHandler = statusHandler;
    }

    @Override
    public final void accept(final Object isOnline) {
        Intrinsics.checkExpressionValueIsNotNull(this.statusHandler.ak(isOnline), "invoke(...)");
    }
}
