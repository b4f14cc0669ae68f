/*
 * Declares the billing operations: load store products, reduce them to a purchased flag, and start
 * a purchase for one SKU.
 */
package unnamed;

import io.reactivex.Single;
import org.solovyev.android.checkout.UiCheckout;

import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Sku;

public interface BillingInteractor {
    Single<Inventory.Products> observeProducts();

    Single<Boolean> observeHasPurchased();

    void purchase(UiCheckout checkout, Sku sku);
}
