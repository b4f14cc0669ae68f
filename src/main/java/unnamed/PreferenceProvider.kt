/*
 * Fetches the Preference instance from the root scope, as a function lazy can use.
 */
package unnamed

internal object PreferenceProvider : () -> Preference {

    override fun invoke(): Preference {
        return GalleryScopes.openScope("ROOT_SCOPE").getInstance(Preference::class.java)
    }
}
