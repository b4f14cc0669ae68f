/*
 * Reports premium status asynchronously as a single boolean.
 */
package com.mitavik.mobile.premium.interactor;

import io.reactivex.Single;

public interface PremiumInteractor {

    Single<Boolean> isPremium2();
}
