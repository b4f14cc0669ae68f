/*
 * Presenter for the onboarding store screen; it drives in-app billing through Checkout and reports
 * results to OnboardingStoreView. startCheckout must run first: it stores the ActivityCheckout,
 * registers the purchase flow and starts the checkout, whose ready callback reads premium status.
 * A non-premium user leads to loading products and sending prices to the view, while a premium
 * user gets the congratulation views. subscribeToPurchases reloads the products and launches the
 * purchase, and a successful purchase re-reads premium status. Every Rx subscription joins one
 * lazily built CompositeDisposable that onDestroy disposes.
 */
package unnamed;

import android.content.Intent;
import com.arellomobile.mvp.MvpPresenter;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty;
import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.RequestListener;
import org.solovyev.android.checkout.Sku;

public final class OnboardingStorePresenter extends MvpPresenter<OnboardingStoreView> {

    /**
     * Log tag used by every Logger call in this presenter.
     */
    private static final String TAG = "OnboardingStorePresenter";

    public static final Companion Companion = new Companion(null);

    /**
     * Reflected description of the compositeDisposable property. getCompositeDisposable reads
     * index 0, the only entry.
     */
    static final /* synthetic */ KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OnboardingStorePresenter.class), "compositeDisposable", "getCompositeDisposable()Lio/reactivex/disposables/CompositeDisposable;"))};

    /**
     * Set only by startCheckout. stopCheckout, onActivityResult and purchaseSubscription read it
     * and throw UninitializedPropertyAccessException if startCheckout has not run yet.
     */
    private ActivityCheckout checkout;
    private final SchedulerProvider schedulerProvider;
    private final PremiumStatusProvider premiumInteractor;
    /**
     * Built on the first getCompositeDisposable call, which then returns that same instance,
     * including after onDestroy has disposed it.
     */
    private final Lazy compositeDisposable;
    private final BillingInteractor billingInteractor;
    private final AnalyticsInteractor analyticsInteractor;
    private final AppRouter router;


    /**
     * Each collaborator is null-checked before any field is set, so a missing dependency fails
     * construction at once.
     */
    public OnboardingStorePresenter(SchedulerProvider schedulerProvider, PremiumStatusProvider premiumInteractor, BillingInteractor billingInteractor, AnalyticsInteractor analyticsInteractor, AppRouter router) {
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
        Intrinsics.checkParameterIsNotNull(premiumInteractor, "premiumInteractor");
        Intrinsics.checkParameterIsNotNull(billingInteractor, "billingInteractor");
        Intrinsics.checkParameterIsNotNull(analyticsInteractor, "analyticsInteractor");
        Intrinsics.checkParameterIsNotNull(router, "router");
        this.schedulerProvider = schedulerProvider;
        this.premiumInteractor = premiumInteractor;
        this.billingInteractor = billingInteractor;
        this.analyticsInteractor = analyticsInteractor;
        this.router = router;
        // The initializer is the shared factory, so the composite exists only once a subscription
        // or onDestroy first asks for it.
        this.compositeDisposable = LazyKt.lazy(CompositeDisposableFactory.INSTANCE);
    }

    /**
     * Reads premium status once, observes it on the main thread, and passes the value to
     * observeBillingPurchases. It is called from the checkout ready callback, so it runs only
     * after startCheckout.
     */
    private final void loadInventory() {
        Single<Boolean> single = this.premiumInteractor.observePremium().observeOn(this.schedulerProvider.mainThread());
        // Function reference to handleLoadInventory
        final class LoadInventoryFunction extends FunctionReference implements Function1 {
            LoadInventoryFunction(OnboardingStorePresenter presenter) {
                super(1, presenter);
            }

            @Override
            public Object invoke(Object o) {
                handle((Boolean) o);
                return Unit.INSTANCE;
            }

            public final void handle(boolean isPremium) {
                ((OnboardingStorePresenter) receiver).observeBillingPurchases(isPremium);
            }

            @Override
            public final String getName() {
                return "handleLoadInventory";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(OnboardingStorePresenter.class);
            }

            @Override
            public final String getSignature() {
                return "handleLoadInventory(Z)V";
            }
        }
        Function1 handler = new LoadInventoryFunction(this);
        // Only a success consumer is passed, so an error from observePremium has no local handler
        // and goes to RxJava's global error handler.
        Disposable disposable = single.subscribe((Consumer) new FunctionConsumer3(handler));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "premiumInteractor\n      \u2026be(::handleLoadInventory)");
        // Kept in the shared composite so onDestroy cancels it.
        RxDisposableKt.addToComposite(disposable, getCompositeDisposable());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


    /**
     * Goes through the view state, so the error is queued and replayed to views that attach later.
     */
    private final void showLoadingError() {
        getViewState().showError();
    }

    private final CompositeDisposable getCompositeDisposable() {
        Lazy compositeDisposableLazy = this.compositeDisposable;
        KProperty kProperty = delegatedProperties[0];
        return (CompositeDisposable) compositeDisposableLazy.getValue();
    }

    /**
     * Logs the product data first. It then either shows the premium views, or looks up three
     * strings and sends them to showActualPrice in that order.
     */
    private final void handlePurchaseResult(Inventory.Products products, boolean isPremium) {
        logPurchases(products);
        if (isPremium) {
            getViewState().showCongratsOnPremiumViews();
        }
        else {
            try {
                if (false) {
                    throw (SkuHandleException) null;
                }
                // Each lookup that misses its SKU calls showLoadingError and returns an empty
                // string, and showActualPrice is still called afterwards. For example, a missing
                // second SKU queues showError, then shows the introductoryPrice value, an empty
                // string and the subscription price.
                String subscriptionPurchaseToken = getSubscriptionPurchaseToken(products);
                String discountedPrice = getDiscountedPrice(products);
                String subscriptionPrice = getSubscriptionPrice(products);
                getViewState().showActualPrice(subscriptionPurchaseToken, discountedPrice, subscriptionPrice);
            } catch (SkuHandleException e) {
                showLoadingError();
            }
        }
    }

    /**
     * Used after a successful purchase. A false status changes nothing on the view.
     */
    private final void onPremiumStatusChanged(boolean isPremium) {
        if (isPremium) {
            getViewState().showCongratsOnPremiumViews();
        }
    }


    /**
     * Only a non-premium user loads products. A premium one goes straight to the congratulation
     * views without any billing request.
     */
    private final void observeBillingPurchases(boolean isPremium) {
        if (!isPremium) {
            Single<Inventory.Products> single = billingInteractor.observeProducts().observeOn(schedulerProvider.mainThread());
            // Captures isPremium, which is false on this branch, so handlePurchaseResult always
            // takes its price path from here.
            Consumer<Inventory.Products> consumer = (Consumer) new Consumer() {
                @Override
                public void accept(Object o) {
                    handleProducts((Inventory.Products) o);
                }

                public final void handleProducts(Inventory.Products products) {
                    OnboardingStorePresenter presenter = OnboardingStorePresenter.this;
                    Intrinsics.checkExpressionValueIsNotNull(products, "it");
                    presenter.handlePurchaseResult(products, isPremium);
                }
            };
            // Function reference to handleBillingError
            final class LoadProductsErrorFunction extends FunctionReference implements Function1 {
                LoadProductsErrorFunction(OnboardingStorePresenter presenter) {
                    super(1, presenter);
                }

                @Override
                public Object invoke(Object o) {
                    handle((Throwable) o);
                    return Unit.INSTANCE;
                }

                @Override
                public final String getName() {
                    return "handleBillingError";
                }

                public final void handle(Throwable error) {
                    ((OnboardingStorePresenter) receiver).logBillingError(error);
                }

                @Override
                public final KDeclarationContainer getOwner() {
                    return Reflection.getOrCreateKotlinClass(OnboardingStorePresenter.class);
                }

                @Override
                public final String getSignature() {
                    return "handleBillingError(Ljava/lang/Throwable;)V";
                }
            }
            Function1 errorHandler = (Function1) new LoadProductsErrorFunction(this);
            Disposable disposable = single.subscribe(consumer, (Consumer) new FunctionConsumer3(errorHandler));
            Intrinsics.checkExpressionValueIsNotNull(disposable, "billingInteractor\n      \u2026ror\n                    )");
            RxDisposableKt.addToComposite(disposable, getCompositeDisposable());
        } else {
            getViewState().showCongratsOnPremiumViews();
        }
    }

    private final void purchaseSubscription(Inventory.Products products) {
        // Looks up the purchase SKU under the "subs" product type. The checkout check comes before
        // the null-SKU check, so a missing checkout is reported first.
        Sku sku = products.get("subs").getSku("com.mitavik.textgrabber.premium.1month.intro");
        BillingInteractor billingInteractor = this.billingInteractor;
        ActivityCheckout checkout = this.checkout;
        if (checkout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkout");
        }
        if (sku == null) {
            Intrinsics.throwNpe();
        }
        // The analytics calls follow the purchase call and do not wait for its outcome. That
        // outcome arrives through the purchase flow listener registered in startCheckout.
        billingInteractor.purchase(checkout, sku);
        this.analyticsInteractor.trackPurchaseStart("com.mitavik.textgrabber.premium.1month.intro");
        this.analyticsInteractor.trackSkuInitiated("com.mitavik.textgrabber.premium.1month.intro");
    }

    /**
     * Returns the SKU's introductoryPrice field. When the SKU or that field is null, it calls
     * showLoadingError and returns an empty string.
     */
    private final String getSubscriptionPurchaseToken(Inventory.Products products) {
        Sku sku = products.get("subs").getSku("com.mitavik.textgrabber.premium.1month.intro");
        if (sku != null) {
            String token = sku.introductoryPrice;
            if (token != null) {
                return token;
            }
        }
        showLoadingError();
        return "";
    }

    /**
     * Formats twice the amount of a second subscription SKU in that SKU's currency. For example,
     * an amount of 1,990,000 becomes 3,980,000 before microsToUnits converts it. A missing SKU
     * calls showLoadingError and yields an empty string.
     */
    private final String getDiscountedPrice(Inventory.Products products) {
        PriceFormatter formatter = new PriceFormatter();
        Sku discountedSku = products.get("subs").getSku("com.mitavik.textgrabber.premium.1month.22may18");
        if (discountedSku != null) {
            Intrinsics.checkExpressionValueIsNotNull(discountedSku, "products\n               \u2026return showLoadingError()");
            return String.valueOf(formatter.formatCurrency(PriceFormatter.Companion.microsToUnits((double) discountedSku.detailedPrice.amount * 2), discountedSku.detailedPrice.currency));
        }
        showLoadingError();
        return "";
    }

    /**
     * Returns the purchase SKU's price string. A missing SKU gives showLoadingError and an empty
     * string, while a present SKU with a null price makes the non-null check throw.
     */
    private final String getSubscriptionPrice(Inventory.Products products) {
        String price;
        Sku introSku = products.get("subs").getSku("com.mitavik.textgrabber.premium.1month.intro");
        if (introSku != null) {
            Intrinsics.checkExpressionValueIsNotNull(introSku, "products.get(ProductType\u2026return showLoadingError()");
            if (introSku != null) {
                price = introSku.price;
            } else {
                price = null;
            }
            Intrinsics.checkExpressionValueIsNotNull(price, "sku?.price");
            return price;
        }
        showLoadingError();
        return "";
    }

    /**
     * Debug-logs the number of subscription purchases and in-app purchases, then each product id,
     * then each subscription SKU id. A null product for either type makes the checks throw before
     * anything further is logged.
     */
    private final void logPurchases(Inventory.Products products) {
        Inventory.Product subsPurchases = products.get("subs");
        Intrinsics.checkExpressionValueIsNotNull(subsPurchases, "products.get(ProductTypes.SUBSCRIPTION)");
        Logger.debug(TAG, "purchases " + subsPurchases.getPurchases().size());
        Inventory.Product inAppPurchases = products.get("inapp");
        Intrinsics.checkExpressionValueIsNotNull(inAppPurchases, "products.get(ProductTypes.IN_APP)");
        Logger.debug(TAG, "purchases inApp " + inAppPurchases.getPurchases().size());
        for (Inventory.Product purchaseProduct : products) {
            Logger.debug(TAG, purchaseProduct.id);
        }
        Inventory.Product subscriptionSkus = products.get("subs");
        Intrinsics.checkExpressionValueIsNotNull(subscriptionSkus, "products.get(ProductTypes.SUBSCRIPTION)");
        List<Sku> listOfSubscriptionSkus = subscriptionSkus.getSkus();
        Intrinsics.checkExpressionValueIsNotNull(listOfSubscriptionSkus, "products.get(ProductTypes.SUBSCRIPTION).skus");
        for (Sku subscription : listOfSubscriptionSkus) {
            Logger.debug(TAG, subscription.id.toString());
        }
    }

    /**
     * Shared error path for both product loads: logs the throwable's text, then shows the error
     * view.
     */
    private final void logBillingError(Throwable e) {
        Logger.error(TAG, e.toString());
        showLoadingError();
    }

    /**
     * Reloads products and starts the purchase with them. It must follow startCheckout, since
     * purchaseSubscription needs the stored checkout. Errors go to logBillingError.
     */
    public final void subscribeToPurchases() {
        Single<Inventory.Products> single = this.billingInteractor.observeProducts().observeOn(this.schedulerProvider.mainThread());
        // Function reference to handlePurchaseBilling
        final class PurchaseBillingFunction extends FunctionReference implements Function1 {
            PurchaseBillingFunction(OnboardingStorePresenter presenter) {
                super(1, presenter);
            }

            @Override
            public Object invoke(Object o) {
                handle((Inventory.Products) o);
                return Unit.INSTANCE;
            }

            @Override
            public final String getName() {
                return "handlePurchaseBilling";
            }

            public final void handle(Inventory.Products products) {
                ((OnboardingStorePresenter) receiver).purchaseSubscription(products);
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(OnboardingStorePresenter.class);
            }

            @Override
            public final String getSignature() {
                return "handlePurchaseBilling(Lorg/solovyev/android/checkout/Inventory$Products;)V";
            }
        }
        // Wrapped by FunctionConsumer3 so the function reference can serve as the success
        // consumer.
        Function1 purchaseHandler = (Function1) new PurchaseBillingFunction(this);
        Consumer purchaseConsumer = (Consumer) new FunctionConsumer3(purchaseHandler);
        // Function reference to handleBillingError
        final class BillingErrorFunction extends FunctionReference implements Function1 {
            BillingErrorFunction(OnboardingStorePresenter presenter) {
                super(1, presenter);
            }

            @Override
            public Object invoke(Object o) {
                handle((Throwable) o);
                return Unit.INSTANCE;
            }

            @Override
            public final String getName() {
                return "handleBillingError";
            }

            public final void handle(Throwable error) {
                ((OnboardingStorePresenter) receiver).logBillingError(error);
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(OnboardingStorePresenter.class);
            }

            @Override
            public final String getSignature() {
                return "handleBillingError(Ljava/lang/Throwable;)V";
            }
        }
        Function1 errorHandler = (Function1) new BillingErrorFunction(this);
        Disposable disposable = single.subscribe(purchaseConsumer, (Consumer) new FunctionConsumer3(errorHandler));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "billingInteractor\n      \u2026ngError\n                )");
        // Added to the composite like every other subscription, so onDestroy cancels a pending
        // load.
        RxDisposableKt.addToComposite(disposable, getCompositeDisposable());
    }


    /**
     * Stops the stored checkout, and throws if startCheckout never ran.
     */
    public final void stopCheckout() {
        Logger.debug(TAG, "stopCheckout");
        ActivityCheckout checkout = this.checkout;
        if (checkout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkout");
        }
        checkout.stop();
    }

    /**
     * Records the restore event first, then navigates to search through the router.
     */
    public final void finishOnboarding() {
        analyticsInteractor.trackRestorePurchase();
        router.goToSearch();
    }

    /**
     * Stores the checkout, registers the purchase flow listener, then starts the checkout. The
     * ready callback of start triggers loadInventory.
     */
    public final void startCheckout(ActivityCheckout activityCheckout) {
        Intrinsics.checkParameterIsNotNull(activityCheckout, "activityCheckout");
        Logger.debug(TAG, "startCheckout");
        this.checkout = activityCheckout;
        ActivityCheckout checkout2 = this.checkout;
        if (checkout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkout");
        }
        checkout2.createPurchaseFlow(new RequestListener<Purchase>() {
            @Override
            public void onError(int response, Exception e) {
                Intrinsics.checkParameterIsNotNull(e, "e");
                // A purchase error is only logged at warning level with its response code. The
                // view is not updated.
                Logger.warning(TAG, "onError response = " + response, (Throwable) e);
            }

            @Override
            public void onSuccess(Purchase result) {
                Intrinsics.checkParameterIsNotNull(result, "result");
                // On success the purchased SKU is reported, then premium status is read again, and
                // if it is true the congratulation views are shown.
                analyticsInteractor.sendPurchaseSku(result.sku);
                Single<Boolean> single = premiumInteractor.observePremium().observeOn(schedulerProvider.mainThread());
                // Function reference to handleIsPremiumSingle
                final class PremiumSingleFunction extends FunctionReference implements Function1 {
                    PremiumSingleFunction(OnboardingStorePresenter presenter) {
                        super(1, presenter);
                    }

                    @Override
                    public Object invoke(Object o) {
                        handle((Boolean) o);
                        return Unit.INSTANCE;
                    }

                    public final void handle(boolean isPremium) {
                        ((OnboardingStorePresenter) receiver).onPremiumStatusChanged(isPremium);
                    }

                    @Override
                    public final String getName() {
                        return "handleIsPremiumSingle";
                    }

                    @Override
                    public final KDeclarationContainer getOwner() {
                        return Reflection.getOrCreateKotlinClass(OnboardingStorePresenter.class);
                    }

                    @Override
                    public final String getSignature() {
                        return "handleIsPremiumSingle(Z)V";
                    }
                }
                Function1 handler = new PremiumSingleFunction(OnboardingStorePresenter.this);
                // Like loadInventory, this subscribes without an error consumer.
                Disposable disposable = single.subscribe((Consumer) new FunctionConsumer3(handler));
                Intrinsics.checkExpressionValueIsNotNull(disposable, "premiumInteractor\n      \u2026(::handleIsPremiumSingle)");
                RxDisposableKt.addToComposite(disposable, getCompositeDisposable());
            }
        });
        ActivityCheckout checkout3 = this.checkout;
        if (checkout3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkout");
        }
        // Only the three-argument onReady does work. Each call of it starts a new loadInventory
        // subscription, while the one-argument form only checks its parameter.
        checkout3.start(new Checkout.Listener() {
            @Override
            public void onReady(BillingRequests requests) {
                Intrinsics.checkParameterIsNotNull(requests, "requests");
            }

            @Override
            public void onReady(BillingRequests requests, String product, boolean billingSupported) {
                Intrinsics.checkParameterIsNotNull(requests, "requests");
                Intrinsics.checkParameterIsNotNull(product, "product");
                loadInventory();
            }
        });
    }

    /**
     * Tracks the store screen, then forwards the screen parameters to analytics.
     */
    public final void logOnboardingData(FirebaseScreenParameter data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        analyticsInteractor.trackIntroductoryStoreScreen();
        analyticsInteractor.sendFirebaseData(data);
    }

    /**
     * Forwards the activity result to the checkout so it can finish the purchase flow. data must
     * be non-null, and startCheckout must have run.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        ActivityCheckout checkout = this.checkout;
        if (checkout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkout");
        }
        checkout.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Tracks the continue event, disposes every tracked subscription, then lets Moxy finish its
     * own destruction.
     */
    @Override
    public void onDestroy() {
        analyticsInteractor.trackContinued();
        getCompositeDisposable().dispose();
        super.onDestroy();
    }

    /**
     * Checked exception with fixed toString text. It is caught in handlePurchaseResult, where it
     * leads to showLoadingError.
     */
    final class SkuHandleException extends Exception {
        public String toString() {
            return "exceptions with sku handle";
        }
    }

}
