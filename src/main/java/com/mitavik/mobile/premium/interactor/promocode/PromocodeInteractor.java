/*
 * Declares the promo code operations: validation and status checks as Single results, activation
 * as a Completable, and synchronous tracking and reset of the attempt limit.
 */
package com.mitavik.mobile.premium.interactor.promocode;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface PromocodeInteractor {
    Single<Boolean> validatePromocode(String code);
    Completable activatePromocode(String promocode);
    Single<Boolean> checkPromocodeStatus();
    void resetPromocodeAttempts();
    boolean isPromocodeLimitReached();
}
