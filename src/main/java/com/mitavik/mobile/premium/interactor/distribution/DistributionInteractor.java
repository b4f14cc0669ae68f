/*
 * Declares one query that reports whether the app is distributed through the Play Store.
 */
package com.mitavik.mobile.premium.interactor.distribution;

public interface DistributionInteractor {

    boolean isPlayStoreDistribution();
}
