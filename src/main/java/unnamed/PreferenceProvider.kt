/*
 * Fetches the CommonPreferences instance from the root scope, as a function lazy can use.
 */
package unnamed

internal object PreferenceProvider : () -> CommonPreferences {

    override fun invoke(): CommonPreferences {
        return GalleryScopes.openScope("ROOT_SCOPE").getInstance(CommonPreferences::class.java)
    }
}
