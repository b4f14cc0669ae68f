/*
 * Fetches the TrialInteractor from the root scope, as a function lazy can use.
 */
package unnamed

internal object TrialInteractorProvider : () -> TrialInteractor {

    override fun invoke(): TrialInteractor {
        return GalleryScopes.openScope("ROOT_SCOPE").getInstance(TrialInteractor::class.java)
    }
}
