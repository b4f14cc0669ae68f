/*
 * Declares one operation that activates a promo code on the server as a Completable.
 */
package com.mitavik.mobile.premium.interactor.promocode.server;

import io.reactivex.Completable;

public interface ServerInteractor {
    Completable activatePromocodeOnServer(String promocode);
}
