/*
 * Fetches the PremiumInteractor instance from the root scope, as a function lazy can use.
 */
package unnamed

internal object PremiumInteractorProvider : () -> PremiumInteractor {

    override fun invoke(): PremiumInteractor {
        return GalleryScopes.openScope("ROOT_SCOPE").getInstance(PremiumInteractor::class.java)
    }

}
