/*
 * Declares a local record of promo codes: checking whether one was used, and marking one as used.
 */
package com.mitavik.mobile.premium.interactor.promocode.local;

public interface LocalInteractor {
    boolean isPromocodeUsed(String promocode);
    void markPromocodeUsed(String promocode);
}
