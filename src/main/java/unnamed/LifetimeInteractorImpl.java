/*
 * Reports whether any configured in-app product has been purchased by testing each of the
 * configurator's blocked products against the "inapp" group of a loaded product set; the result
 * feeds BillingInteractorImpl.hasPurchased.
 */
package unnamed;

import java.util.Collection;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.solovyev.android.checkout.Inventory;

public final class LifetimeInteractorImpl implements LifetimeInteractor {
    public static final LifetimeInteractorImplCompanion Companion = new LifetimeInteractorImplCompanion(null);
    private final Configurator configurator;

    public static final class LifetimeInteractorImplCompanion {
        private LifetimeInteractorImplCompanion() {
        }

        public LifetimeInteractorImplCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public LifetimeInteractorImpl(Configurator configurator) {
        Intrinsics.checkParameterIsNotNull(configurator, "configurator");
        this.configurator = configurator;
    }

    @Override
    public boolean hasPurchasedInApp(Inventory.Products products) {
        Intrinsics.checkParameterIsNotNull(products, "products");
        Inventory.Product product = products.get("inapp");
        Intrinsics.checkExpressionValueIsNotNull(product, "products.get(ProductTypes.IN_APP)");
        Iterable<String> blockedProducts = (Iterable<String>) this.configurator.getBlockedProducts();
        // An empty collection returns false at once; an Iterable that is not a Collection skips
        // this check and reaches the same result through the loop.
        if ((blockedProducts instanceof Collection) && ((Collection) blockedProducts).isEmpty()) {
            return false;
        }
        // Stops at the first purchased SKU; with blocked products ["x", "y"] and only "y"
        // purchased, it returns true on the second pass.
        for (String str : blockedProducts) {
            if (product.isPurchased(str)) {
                return true;
            }
        }
        return false;
    }
}
