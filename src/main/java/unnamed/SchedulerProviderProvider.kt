/*
 * Fetches the SchedulerProvider instance from the root scope, as a function lazy can use.
 */
package unnamed

internal object SchedulerProviderProvider : () -> SchedulerProvider {

    override fun invoke(): SchedulerProvider {
        return GalleryScopes.openScope("ROOT_SCOPE").getInstance(SchedulerProvider::class.java)
    }
}
