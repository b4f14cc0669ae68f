/*
 * Builds the Billing object that BillingHolder holds lazily. Kotlin's lazy calls invoke on first
 * access, and invoke delegates to createCheckout, which gives the Billing constructor the
 * application context and an anonymous configuration. The configuration turns on auto-connect,
 * gives null for both the cache and the fallback inventory, and derives the public key and
 * purchase verifier from BillingHolder's static key.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.App;
import java.util.concurrent.Executor;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Cache;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.PurchaseVerifier;

final class CheckoutInitializer extends Lambda implements Function0 {
    /**
     * The single instance that BillingHolder passes to LazyKt.lazy, so createCheckout runs once
     * for that holder.
     */
    public static final CheckoutInitializer INSTANCE = new CheckoutInitializer();

    CheckoutInitializer() {
        super(0);
    }

    public final Billing createCheckout() {
        Billing.Configuration config = new Billing.Configuration() {

            @Override
            public Cache getCache() {
                // Casting through Object lets the Void-typed null be returned as a Cache.
                return (Cache) (Object) nullFallback();
            }

            @Override
            public boolean isAutoConnect() {
                return true;
            }

            @Override
            public String getPublicKey() {
                return BillingHolder.getPublicKey(BillingHolder.instance);
            }

            @Override
            public PurchaseVerifier getPurchaseVerifier() {
                // A new verifier is built on every call from the same key that getPublicKey
                // returns.
                PurchaseVerifier purchaseVerifier = Billing.newPurchaseVerifier(this.getPublicKey());
                Intrinsics.checkExpressionValueIsNotNull(purchaseVerifier, "Billing.newPurchaseVerifier(publicKey)");
                return purchaseVerifier;
            }

            @Override
            public Inventory getFallbackInventory(Checkout checkout, Executor onLoadExecutor) {
                // onLoadCheckout only checks its two arguments and returns null, so no fallback
                // inventory is supplied; the cast through Object makes that null fit the Inventory
                // type.
                return (Inventory) (Object) onLoadCheckout(checkout, onLoadExecutor);
            }

            public final Void nullFallback() {
                return null;
            }

            public final Void onLoadCheckout(Checkout checkout, Executor onLoadExecutor) {
                // Throws if the library passes a null checkout or executor.
                Intrinsics.checkParameterIsNotNull(checkout, "checkout");
                Intrinsics.checkParameterIsNotNull(onLoadExecutor, "onLoadExecutor");
                return null;
            }
        };
        // The application context is used so the Billing object is not tied to any single screen.
        return new Billing(App.Companion.getAppContext(), config);
    }

    @Override
    public Object invoke() {
        return this.createCheckout();
    }
}
