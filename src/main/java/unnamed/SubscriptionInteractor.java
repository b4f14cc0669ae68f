/*
 * Subscription side of billing: detects a purchased subscription in a product set and starts a
 * subscription purchase.
 */
package unnamed;

import org.solovyev.android.checkout.UiCheckout;

import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Sku;

public interface SubscriptionInteractor {
    boolean hasPurchasedSubscription(Inventory.Products products);

    void purchaseSubscription(UiCheckout checkout, Sku sku);
}
