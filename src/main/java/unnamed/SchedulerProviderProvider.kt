/*
 * Fetches the SchedulerProvider instance from the root scope, as a function lazy can use.
 */
package unnamed

import toothpick.Toothpick

internal object SchedulerProviderProvider : () -> SchedulerProvider {

    override fun invoke(): SchedulerProvider {
        return Toothpick.openScope("ROOT_SCOPE").getInstance(SchedulerProvider::class.java)
    }
}
