/*
 * Fetches the TrialInteractor from the root scope, as a function lazy can use.
 */
package unnamed

import toothpick.Toothpick

internal object TrialInteractorProvider : () -> TrialInteractor {

    override fun invoke(): TrialInteractor {
        return Toothpick.openScope("ROOT_SCOPE").getInstance(TrialInteractor::class.java)
    }
}
