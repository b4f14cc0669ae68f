/*
 * Fetches the PremiumStatusProvider instance from the root scope, as a function lazy can use.
 */
package unnamed

internal object PremiumInteractorProvider : () -> PremiumStatusProvider {

    override fun invoke(): PremiumStatusProvider {
        return GalleryScopes.openScope("ROOT_SCOPE").getInstance(PremiumStatusProvider::class.java)
    }

}
