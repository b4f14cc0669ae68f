package unnamed;

public interface SubscriptionInteractor {
    boolean hasPurchasedSubscription(Inventory.Products products);

    void purchaseSubscription(crf checkout, Sku sku);
}
