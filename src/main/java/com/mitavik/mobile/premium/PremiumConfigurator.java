/*
 * Supplies the premium module's settings and state: the billing object and SKU lists, purchase
 * token, currency, promocode, lifetime and subscription status, trial details and promo prices. It
 * also accepts debug mode, loaded products and the user id.
 */
package com.mitavik.mobile.premium;

import unnamed.DistributedTime;

import java.util.List;
import java.util.Map;

import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Inventory;

public interface PremiumConfigurator {

    void setDebugMode(boolean isDebugMode);

    Billing getBilling();

    List<String> getSkuIds();

    List<String> getSubscriptionSkus();

    String getPurchaseToken();

    DistributedTime getDistributedTime();

    String getCurrencyCode();

    boolean isPromocodeActivated();

    boolean isLifetimePurchased();

    boolean isSubscribed();

    /**
     * Takes the same inventory products type that BillingInteractor.loadProducts emits.
     */
    void setProducts(Inventory.Products products);

    boolean isTrialAvailable();

    int getTrialDays();

    Map<String, Long> getPromoPrices();

    void setUserId(String userId);
}
