/*
 * Covers store billing: loading the available products as one async result, and starting a
 * purchase for a single SKU through an activity checkout. It also checks premium status as one
 * boolean. The purchase call returns nothing, so its outcome is not reported through its return
 * value.
 */
package com.mitavik.mobile.premium.interactor.billing;

import io.reactivex.Single;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Sku;

public interface BillingInteractor {

    Single<Inventory.Products> loadProducts();

    void purchase(ActivityCheckout checkout, Sku sku);

    Single<Boolean> checkPremium();
}
