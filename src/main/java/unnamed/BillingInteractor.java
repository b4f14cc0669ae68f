package unnamed;

import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Sku;

public interface BillingInteractor {
    RxSingle<Inventory.Products> observeProducts();

    RxSingle<Boolean> observeHasPurchased();

    void purchase(crf checkout, Sku sku);
}
