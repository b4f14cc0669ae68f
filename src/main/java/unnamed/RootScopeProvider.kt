/*
 * Returns the AnalyticsInteractor from the root Toothpick scope on each invocation.
 */
package unnamed

import toothpick.Toothpick

object RootScopeProvider : () -> AnalyticsInteractor {
  override fun invoke(): AnalyticsInteractor {
    return Toothpick.openScope("ROOT_SCOPE").getInstance(AnalyticsInteractor::class.java)
  }
}
