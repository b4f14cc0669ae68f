/*
 * Fetches the Context instance from the root scope, as a function lazy can use.
 */
package unnamed

import toothpick.Toothpick
import android.content.Context

internal object AppContextProvider : () -> Context {

    override fun invoke(): Context {
        return Toothpick.openScope("ROOT_SCOPE").getInstance(Context::class.java)
    }
}
