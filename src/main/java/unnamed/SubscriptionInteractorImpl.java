package unnamed;

import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.UiCheckout;

import java.util.Collection;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Sku;

public final class SubscriptionInteractorImpl implements SubscriptionInteractor {
    public static final SubscriptionInteractorImplCompanion Companion = new SubscriptionInteractorImplCompanion(null);
    private final Configurator configurator;

    public static final class SubscriptionInteractorImplCompanion {
        private SubscriptionInteractorImplCompanion() {
        }

        public SubscriptionInteractorImplCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public SubscriptionInteractorImpl(Configurator configurator) {
        Preconditions.checkParameter(configurator, "configurator");
        this.configurator = configurator;
    }

    @Override
    public void purchaseSubscription(final UiCheckout checkout, final Sku sku) {
        Preconditions.checkParameter(checkout, "checkout");
        Preconditions.checkParameter(sku, "sku");
        checkout.whenReady(new Checkout.EmptyListener() {
            @Override
            public void onReady(BillingRequests requests) {
                Preconditions.checkParameter(requests, "requests");
                Logger.debug("SubscriptionInteractorImpl", "inapp purchase is ready! code: " + sku.id.code);
                requests.purchase("subs", sku.id.code, null, checkout.getPurchaseFlow());
            }
        });
    }

    @Override
    public boolean hasPurchasedSubscription(Inventory.Products products) {
        Preconditions.checkParameter(products, "products");
        Inventory.Product product = products.get("subs");
        Preconditions.checkExpression(product, "products.get(ProductTypes.SUBSCRIPTION)");
        Iterable<String> allowedProducts = (Iterable<String>) this.configurator.getAllowedProducts();
        if ((allowedProducts instanceof Collection) && ((Collection) allowedProducts).isEmpty()) {
            return false;
        }
        for (String str : allowedProducts) {
            if (product.isPurchased(str)) {
                return true;
            }
        }
        return false;
    }
}
