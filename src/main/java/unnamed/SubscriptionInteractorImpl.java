/*
 * Checks loaded products for an active subscription and launches subscription purchases. The
 * configurator's allowed products are the subscription SKUs tested against the inventory's "subs"
 * group, and purchases start through the UiCheckout the caller supplies, using that checkout's
 * purchase flow.
 */
package unnamed;

import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.UiCheckout;

import java.util.Collection;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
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
        Intrinsics.checkParameterIsNotNull(configurator, "configurator");
        this.configurator = configurator;
    }

    @Override
    public void purchaseSubscription(final UiCheckout checkout, final Sku sku) {
        Intrinsics.checkParameterIsNotNull(checkout, "checkout");
        Intrinsics.checkParameterIsNotNull(sku, "sku");
        // The purchase waits until the checkout's billing service is ready; whenReady calls
        // onReady then, possibly after this method has returned.
        checkout.whenReady(new Checkout.EmptyListener() {
            @Override
            public void onReady(BillingRequests requests) {
                Intrinsics.checkParameterIsNotNull(requests, "requests");
                Logger.debug("SubscriptionInteractorImpl", "inapp purchase is ready! code: " + sku.id.code);
                // Starts a "subs" purchase for the SKU's code with a null developer payload; the
                // outcome arrives through the caller's purchase flow, not through this method.
                requests.purchase("subs", sku.id.code, null, checkout.getPurchaseFlow());
            }
        });
    }

    @Override
    public boolean hasPurchasedSubscription(Inventory.Products products) {
        Intrinsics.checkParameterIsNotNull(products, "products");
        Inventory.Product product = products.get("subs");
        Intrinsics.checkExpressionValueIsNotNull(product, "products.get(ProductTypes.SUBSCRIPTION)");
        // The "subs" group read above is the one BillingInteractorImpl requests together with
        // these same allowed SKUs.
        Iterable<String> allowedProducts = (Iterable<String>) this.configurator.getAllowedProducts();
        // An empty allowed list means no subscription can count, so the result is false without
        // iterating.
        if ((allowedProducts instanceof Collection) && ((Collection) allowedProducts).isEmpty()) {
            return false;
        }
        // Returns on the first purchased SKU; for allowed products ["a", "b"] with only "b"
        // purchased, the loop checks "a", then returns true at "b".
        for (String str : allowedProducts) {
            if (product.isPurchased(str)) {
                return true;
            }
        }
        return false;
    }
}
