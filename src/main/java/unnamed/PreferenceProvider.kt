/*
 * Fetches the CommonPreferences instance from the root scope, as a function lazy can use.
 */
package unnamed

import toothpick.Toothpick

internal object PreferenceProvider : () -> CommonPreferences {

    override fun invoke(): CommonPreferences {
        return Toothpick.openScope("ROOT_SCOPE").getInstance(CommonPreferences::class.java)
    }
}
