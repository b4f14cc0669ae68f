/*
 * Answers whether a loaded product set contains a purchased one-time in-app product.
 */
package unnamed;

import org.solovyev.android.checkout.Inventory;

public interface LifetimeInteractor {
    boolean hasPurchasedInApp(Inventory.Products products);
}
