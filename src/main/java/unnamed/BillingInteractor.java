package unnamed;

public interface BillingInteractor {
    RxSingle<Inventory.Products> observeProducts();

    RxSingle<Boolean> observeHasPurchased();

    void purchase(crf checkout, Sku sku);
}
