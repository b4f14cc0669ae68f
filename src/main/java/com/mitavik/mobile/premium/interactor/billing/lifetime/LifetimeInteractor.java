/*
 * Declares one query: whether the given inventory products include a lifetime purchase.
 */
package com.mitavik.mobile.premium.interactor.billing.lifetime;

import org.solovyev.android.checkout.Inventory;

public interface LifetimeInteractor {

    boolean hasLifetimePurchase(Inventory.Products products);
}
