/*
 * Exposes whether premium is active as a one-shot Single of a boolean flag.
 */
package unnamed;

import io.reactivex.Single;

public interface PremiumStatusProvider {
    Single<Boolean> observePremium();
}
