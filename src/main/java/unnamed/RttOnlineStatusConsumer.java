package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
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
    private final Function1 statusHandler;

    /**
     * Создаёт consumer со связанным обработчиком статуса.
     *
     * @param statusHandler обработчик статуса.
     */
    RttOnlineStatusConsumer(
            final Function1 statusHandler
    ) {
        this.statusHandler = statusHandler;
    }

    @Override
    public final void accept(final Object isOnline) {
        Intrinsics.checkExpressionValueIsNotNull(this.statusHandler.invoke(isOnline), "invoke(...)");
    }
}
