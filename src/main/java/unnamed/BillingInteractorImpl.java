/*
 * Wraps the Checkout billing library in RxJava Singles. One application-wide Checkout is built
 * lazily from the configurator's billing settings and started on first use. observeProducts loads
 * an inventory from it, and observeHasPurchased maps that inventory to a flag through
 * hasPurchased, which asks the configurator, the subscription interactor and the lifetime
 * interactor in turn. Purchases go to the subscription interactor. The configurator is shared
 * state: it supplies the SKU lists and settings and receives each loaded product set.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.Lazy;
import kotlin.LazyKt;
import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.UiCheckout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Sku;

public final class BillingInteractorImpl implements BillingInteractor {
    /**
     * Metadata for the lazily delegated applicationCheckout property, read by
     * getApplicationCheckout alongside the Lazy holder.
     */
    static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BillingInteractorImpl.class), "applicationCheckout", "getApplicationCheckout()Lorg/solovyev/android/checkout/Checkout;"))};
    public static final BillingInteractorImplCompanion Companion = new BillingInteractorImplCompanion(null);
    private final Configurator configurator;
    /**
     * Holds the Lazy that creates and starts the Checkout on first access; Kotlin's lazy is
     * synchronized by default, so concurrent first calls build only one instance.
     */
    private final Lazy checkoutLazy$delegate;
    private final LifetimeInteractor lifetimeInteractor;
    private final SchedulerProvider schedulerProvider;
    private final SubscriptionInteractor subscriptionInteractor;

    public static final class BillingInteractorImplCompanion {
        private BillingInteractorImplCompanion() {
        }

        public BillingInteractorImplCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public BillingInteractorImpl(SchedulerProvider schedulerProvider, SubscriptionInteractor subscriptionInteractor, LifetimeInteractor lifetimeInteractor, Configurator configurator) {
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
        Intrinsics.checkParameterIsNotNull(subscriptionInteractor, "subscriptionInteractor");
        Intrinsics.checkParameterIsNotNull(lifetimeInteractor, "lifetimeInteractor");
        Intrinsics.checkParameterIsNotNull(configurator, "configurator");
        this.schedulerProvider = schedulerProvider;
        this.subscriptionInteractor = subscriptionInteractor;
        this.lifetimeInteractor = lifetimeInteractor;
        this.configurator = configurator;
        // Initializer for the lazy Checkout; it runs inside the first getApplicationCheckout call,
        // not during construction, so missing billing settings surface only then.
        final class CheckoutProvider extends Lambda implements Function0 {
            CheckoutProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return createCheckout();
            }

            public final Checkout createCheckout() {
                Billing billingInstance = BillingInteractorImpl.getConfigurator(BillingInteractorImpl.this).getSettings();
                // Without billing settings no Checkout can be created, so first access fails with
                // IllegalStateException; inside observeProducts that exception reaches the
                // subscriber as an error, because Single.create routes exceptions thrown in
                // subscribe to onError.
                if (billingInstance == null) {
                    throw new IllegalStateException("[premium] Billing instance is null");
                }
                Checkout forApplication = Checkout.forApplication(billingInstance);

                Intrinsics.checkExpressionValueIsNotNull(forApplication, "Checkout.forApplication(billingInstance)");
                // The Checkout is started here, before the Lazy caches it, so every later caller
                // receives an already started instance.
                forApplication.start();

                return forApplication;
            }
        }

        this.checkoutLazy$delegate = LazyKt.lazy((Function0) new CheckoutProvider());
    }

    /**
     * Static accessor that lets the nested initializer read the private configurator field.
     */
    public static final Configurator getConfigurator(BillingInteractorImpl billingInteractorImpl) {
        return billingInteractorImpl.configurator;
    }

    /**
     * Returns the cached Checkout, creating and starting it on the first call.
     */
    private final Checkout getApplicationCheckout() {
        Lazy lazyProperty = this.checkoutLazy$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (Checkout) lazyProperty.getValue();
    }

    @Override
    public Single<Inventory.Products> observeProducts() {
        // Each subscription builds a fresh Inventory and issues a new load, so subscribing twice
        // loads the products twice; observeOn then moves the emission to the scheduler provider's
        // main thread, so downstream operators such as the hasPurchased map run there.
        Single<Inventory.Products> observeOn = Single.create(new SingleOnSubscribe<Inventory.Products>() {
            @Override
            public final void subscribe(SingleEmitter<Inventory.Products> emitter) {
                Intrinsics.checkParameterIsNotNull(emitter, "emitter");
                Inventory makeInventory = getApplicationCheckout().makeInventory();
                Intrinsics.checkExpressionValueIsNotNull(makeInventory, "checkout.makeInventory()");
                // The only success path is the onLoaded callback, which passes the loaded product
                // set straight to the subscriber.
                makeInventory.load(buildInventoryRequest(), new Inventory.Callback() {
                    @Override
                    public final void onLoaded(Inventory.Products products) {
                        Intrinsics.checkParameterIsNotNull(products, "it");
                        emitter.onSuccess(products);
                    }
                });
            }
        }).observeOn(this.schedulerProvider.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observeOn, "Single.create<Inventory.\u2026n(schedulerProvider.ui())");
        return observeOn;
    }

    /**
     * Asks for all purchases plus SKU details in two groups: the configurator's allowed products
     * as "subs" SKUs and its blocked products as "inapp" SKUs, the same groups that
     * SubscriptionInteractorImpl and LifetimeInteractorImpl later check.
     */
    private final Inventory.Request buildInventoryRequest() {
        Inventory.Request request = Inventory.Request.create().loadAllPurchases().loadSkus("subs", this.configurator.getAllowedProducts()).loadSkus("inapp", this.configurator.getBlockedProducts());

        Intrinsics.checkExpressionValueIsNotNull(request, "Inventory.Request.create\u2026meIds()\n                )");

        return request;
    }

    @Override
    public Single<Boolean> observeHasPurchased() {
        // Maps the product set through hasPurchased via a function reference; because
        // observeProducts delivers on the main thread, the mapping and its configurator call run
        // there too.
        Single<Boolean> hasPurchased = observeProducts().map(new HasPurchasedMapper<Inventory.Products, Boolean>((Function1) new HasPurchasedFunction(this)));
        Intrinsics.checkExpressionValueIsNotNull(hasPurchased, "getCheckoutProductsSingl\u2026 .map(this::hasPurchased)");
        return hasPurchased;
    }

    /**
     * Returns true if any of three sources grants the purchase, checked in order with
     * short-circuit evaluation: the configurator's isSynchronized flag, then a purchased
     * subscription from the allowed list, then a purchased in-app product from the blocked list.
     * For example, if isSynchronized is true, neither interactor is consulted.
     */
    public boolean hasPurchased(Inventory.Products products) {
        Intrinsics.checkParameterIsNotNull(products, "products");
        // Hands every loaded product set to the configurator before any check, so this side effect
        // happens even when isSynchronized alone decides the result.
        this.configurator.setListener(products);
        return this.configurator.isSynchronized() || this.subscriptionInteractor.hasPurchasedSubscription(products) || this.lifetimeInteractor.hasPurchasedInApp(products);
    }

    @Override
    public void purchase(UiCheckout checkout, Sku sku) {
        Intrinsics.checkParameterIsNotNull(checkout, "checkout");
        Intrinsics.checkParameterIsNotNull(sku, "sku");
        // Only subscription SKUs are forwarded; for any other SKU the call returns without
        // starting a purchase.
        if (sku.isSubscription()) {
            this.subscriptionInteractor.purchaseSubscription(checkout, sku);
        }
    }

    /**
     * Function reference object that lets the map step call hasPurchased on the instance passed as
     * its receiver; getName, getOwner and getSignature describe that target for Kotlin reflection.
     */
    public final class HasPurchasedFunction extends FunctionReference implements Function1 {
        public HasPurchasedFunction(BillingInteractorImpl billingInteractorImpl) {
            super(1, billingInteractorImpl);
        }

        @Override
        public Object invoke(Object obj) {
            return hasPurchased((Inventory.Products) obj);
        }

        public final boolean hasPurchased(Inventory.Products products) {
            Intrinsics.checkParameterIsNotNull(products, "p1");
            return ((BillingInteractorImpl) this.receiver).hasPurchased(products);
        }

        @Override
        public final String getName() {
            return "hasPurchased";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(BillingInteractorImpl.class);
        }

        @Override
        public final String getSignature() {
            return "hasPurchased(Lorg/solovyev/android/checkout/Inventory$Products;)Z";
        }
    }
}
