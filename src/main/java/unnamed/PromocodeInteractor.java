/*
 * Promocode operations: check a code, activate it, report whether one is active, and track a limit
 * on attempts.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.Single;
public interface PromocodeInteractor {
    Single<Boolean> observePromocodeValidity(String promocode);

    Completable activatePromocode(String promocode);

    Single<Boolean> observeActivatedPromocode();

    boolean isAttemptLimitReached();

    void clearAttempts();
}
