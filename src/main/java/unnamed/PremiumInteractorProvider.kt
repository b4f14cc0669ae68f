/*
 * Fetches the PremiumStatusProvider instance from the root scope, as a function lazy can use.
 */
package unnamed

import toothpick.Toothpick

internal object PremiumInteractorProvider : () -> PremiumStatusProvider {

    override fun invoke(): PremiumStatusProvider {
        return Toothpick.openScope("ROOT_SCOPE").getInstance(PremiumStatusProvider::class.java)
    }

}
