/*
 * Declares two subscription operations over the Checkout billing library: checking inventory
 * products for an active subscription, and starting a purchase of a given SKU through an activity
 * checkout.
 */
package com.mitavik.mobile.premium.interactor.billing.subscription;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Sku;

public interface SubscriptionInteractor {

    boolean hasActiveSubscription(Inventory.Products products);

    void purchaseSubscription(ActivityCheckout checkout, Sku sku);
}
