package unnamed;

public interface LifetimeInteractor {
    boolean hasPurchasedInApp(Inventory.Products products);
}
