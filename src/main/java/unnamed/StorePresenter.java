/*
 * Runs the store screen as three event streams that end in one render call. Purchase requests,
 * inventory loads and inventory updates each enter through a PublishSubject and are switch-mapped
 * to a Single of ActionStoreState; the results are merged, moved to the main thread and passed to
 * StoreView.render. An inventory load checks premium status first, then connectivity, then reads
 * billing products into three price items, turning any failure into a billing error state. A
 * purchase request picks the chosen sku and records its price and currency, which logPurchase
 * later reports. The one subscription is held in a lazily created CompositeDisposable cleared in
 * onDestroy.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import io.reactivex.ObservableSource;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Single;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

import io.reactivex.functions.Consumer;

import kotlin.Lazy;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import kotlin.reflect.KDeclarationContainer;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.Sku;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class StorePresenter extends MvpPresenter<StoreView> {
    /**
     * Reflection metadata for the lazily delegated disposable property; getDisposable looks up
     * entry 0 but takes the value from the Lazy.
     */
    static final /* synthetic */ KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StorePresenter.class), "disposable", "getDisposable()Lio/reactivex/disposables/CompositeDisposable;"))};
    public static final Companion Companion = new Companion(null);
    // Price and currency of the last requested product, reported together with the purchase
    private List<String> priceAndCurrency;
    /**
     * Each subscription passed to selectSubscription arrives here; because it is switch-mapped, a
     * new request drops a purchase lookup that has not finished yet.
     */
    private final PublishSubject<ActionStoreState.Subscriptions> requestPurchaseSubject;
    /**
     * Load and update requests run through separate subjects, so each has its own switchMap: a new
     * load replaces only a pending load, never a pending update.
     */
    private final PublishSubject<Unit> loadInventorySubject;
    private final PublishSubject<Unit> updateInventorySubject;
    /**
     * Created by DisposableFactory on the first getDisposable call, which is onFirstViewAttach or,
     * if no view ever attached, onDestroy.
     */
    private final Lazy disposable = LazyKt.lazy((Function0) DisposableFactory.instance);
    private final SchedulerProvider schedulerProvider;
    private final PremiumStatusProvider premiumInteractor;
    private final BillingInteractor billingInteractor;
    private final AnalyticsInteractor analyticsInteractor;
    private final BooleanStateSource networkInteractor;
    private final AppRouter router;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public StorePresenter(SchedulerProvider schedulerProvider, PremiumStatusProvider premiumStatusProvider, BillingInteractor billingInteractor, AnalyticsInteractor analyticsInteractor, BooleanStateSource networkInteractor, AppRouter appRouter) {
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
        Intrinsics.checkParameterIsNotNull(premiumStatusProvider, "premiumInteractor");
        Intrinsics.checkParameterIsNotNull(billingInteractor, "billingInteractor");
        Intrinsics.checkParameterIsNotNull(analyticsInteractor, "analyticsInteractor");
        Intrinsics.checkParameterIsNotNull(networkInteractor, "networkInteractor");
        Intrinsics.checkParameterIsNotNull(appRouter, "router");
        this.schedulerProvider = schedulerProvider;
        this.premiumInteractor = premiumStatusProvider;
        this.billingInteractor = billingInteractor;
        this.analyticsInteractor = analyticsInteractor;
        this.networkInteractor = networkInteractor;
        this.router = appRouter;
        // The subjects exist from construction, but a PublishSubject does not replay, so events
        // pushed before onFirstViewAttach subscribes are dropped.
        PublishSubject purchaseSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(purchaseSubject, "PublishSubject.create<Subscriptions>()");
        this.requestPurchaseSubject = purchaseSubject;
        PublishSubject loadSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(loadSubject, "PublishSubject.create<Unit>()");
        this.loadInventorySubject = loadSubject;
        PublishSubject updateSubject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(updateSubject, "PublishSubject.create<Unit>()");
        this.updateInventorySubject = updateSubject;
        // Index 0 holds the price and index 1 the currency; both start empty, so logPurchase
        // before any selectProduct call reports empty strings.
        this.priceAndCurrency = CollectionsKt.mutableListOf(new String[]{"", ""});
    }

    /**
     * Builds the whole pipeline once, when the first view attaches.
     */
    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        PublishSubject<ActionStoreState.Subscriptions> purchaseSubject = this.requestPurchaseSubject;
        // Bound reference for the purchase step: invoke casts the subject's item to a
        // subscription, null-checks it and calls purchaseSingle through the static bridge.
        final class GetPurchaseSingle extends FunctionReference implements Function1 {


            GetPurchaseSingle(StorePresenter storePresenter) {
                super(1, storePresenter);
            }

            @Override
            public final String getName() {
                return "getPurchaseSingle";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(StorePresenter.class);
            }

            @Override
            public final String getSignature() {
                return "getPurchaseSingle(Lcom/mitavik/mobile/textgrabber/app/ui/presentation/store/ActionStoreState$Subscriptions;)Lio/reactivex/Single;";
            }

            @Override
            public Object invoke(Object obj) {
                return getPurchaseSingle((ActionStoreState.Subscriptions) obj);
            }

            public final Single<ActionStoreState> getPurchaseSingle(ActionStoreState.Subscriptions subscriptions) {
                Intrinsics.checkParameterIsNotNull(subscriptions, "p1");
                return StorePresenter.purchaseSingle((StorePresenter) this.receiver, subscriptions);
            }
        }
        // switchMapSingle subscribes to the purchase Single for each request and disposes the
        // previous one if it is still running, so only the latest selection can emit a state.
        Observable purchases = purchaseSubject.switchMapSingle((Function) new Function1Mapper(new GetPurchaseSingle(this)));
        Intrinsics.checkExpressionValueIsNotNull(purchases, "requestPurchaseSubject\n \u2026ngle(::getPurchaseSingle)");
        PublishSubject<Unit> loadSubject = this.loadInventorySubject;
        // The unit value is only null-checked; every load runs the same inventorySingle.
        final class GetInventorySingle extends FunctionReference implements Function1 {


            GetInventorySingle(StorePresenter storePresenter) {
                super(1, storePresenter);
            }

            @Override
            public final String getName() {
                return "getInventorySingle";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(StorePresenter.class);
            }

            @Override
            public final String getSignature() {
                return "getInventorySingle(Lkotlin/Unit;)Lio/reactivex/Single;";
            }

            @Override
            public Object invoke(Object obj) {
                return getInventorySingle((Unit) obj);
            }

            public final Single<ActionStoreState> getInventorySingle(Unit unit) {
                Intrinsics.checkParameterIsNotNull(unit, "p1");
                return StorePresenter.inventorySingle((StorePresenter) this.receiver, unit);
            }
        }
        Observable loadedInventory = loadSubject.switchMapSingle((Function) new Function1Mapper(new GetInventorySingle(this)));
        Intrinsics.checkExpressionValueIsNotNull(loadedInventory, "loadInventorySubject\n   \u2026gle(::getInventorySingle)");
        PublishSubject<Unit> updateSubject = this.updateInventorySubject;
        // Reports the same name and signature as the load reference and calls the same
        // inventorySingle.
        final class UpdateInventorySingle extends FunctionReference implements Function1 {


            UpdateInventorySingle(StorePresenter storePresenter) {
                super(1, storePresenter);
            }

            @Override
            public final String getName() {
                return "getInventorySingle";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(StorePresenter.class);
            }

            @Override
            public final String getSignature() {
                return "getInventorySingle(Lkotlin/Unit;)Lio/reactivex/Single;";
            }

            @Override
            public Object invoke(Object obj) {
                return getInventorySingle((Unit) obj);
            }

            public final Single<ActionStoreState> getInventorySingle(Unit unit) {
                Intrinsics.checkParameterIsNotNull(unit, "p1");
                return StorePresenter.inventorySingle((StorePresenter) this.receiver, unit);
            }
        }
        Observable updatedInventory = updateSubject.switchMapSingle((Function) new Function1Mapper(new UpdateInventorySingle(this)));
        Intrinsics.checkExpressionValueIsNotNull(updatedInventory, "updateInventorySubject\n \u2026gle(::getInventorySingle)");
        CompositeDisposable disposable = getDisposable();
        // Merged states arrive in the order their Singles finish, whichever subject started them;
        // observeOn moves delivery to the main thread because the offline timer emits on the
        // computation scheduler.
        Observable states = Observable.merge((ObservableSource) purchases, (ObservableSource) loadedInventory, (ObservableSource) updatedInventory).observeOn(this.schedulerProvider.mainThread());
        // Each state goes to render on the view state; the subscription is added to the composite
        // so onDestroy can end it.
        disposable.add(states.subscribe((Consumer) new Function1Consumer(new RenderFunction(getViewState()))));
    }

    /**
     * Reading the Lazy value creates the composite on first use and returns the same one
     * afterwards.
     */
    private final CompositeDisposable getDisposable() {
        Lazy lazyDisposable = this.disposable;
        KProperty property = $$delegatedProperties[0];
        return (CompositeDisposable) lazyDisposable.getValue();
    }

    /**
     * Sends the restore-purchase event, then leaves the store for the search screen.
     */
    public final void onCloseClicked() {
        this.analyticsInteractor.trackRestorePurchase();
        this.router.goToSearch();
    }

    /**
     * Retry and refresh both push into the load subject, so they behave the same and each replaces
     * a load still in progress.
     */
    public final void onInventoryRetry() {
        this.loadInventorySubject.onNext(Unit.INSTANCE);
    }

    /**
     * Uses the separate update subject, so it does not cancel a pending load.
     */
    public final void onInventoryUpdate() {
        this.updateInventorySubject.onNext(Unit.INSTANCE);
    }

    public final void onRefreshInventory() {
        this.loadInventorySubject.onNext(Unit.INSTANCE);
    }

    /**
     * Maps the subscription subtype to the product id sent to analytics, the same ids
     * selectProduct uses; a subtype not listed throws NoWhenBranchMatchedException.
     */
    public final void logSubscriptionSelected(ActionStoreState.Subscriptions subscriptions) {
        String product;
        Intrinsics.checkParameterIsNotNull(subscriptions, "subscriptions");
        AnalyticsInteractor analyticsInteractor = this.analyticsInteractor;
        if (subscriptions instanceof ActionStoreState.Subscriptions.MonthlySubscription) {
            product = "com.mitavik.textgrabber.premium.1month.29jul19";
        } else if (subscriptions instanceof ActionStoreState.Subscriptions.YearlySubscription) {
            product = "com.mitavik.textgrabber.premium.1year";
        } else if (subscriptions instanceof ActionStoreState.Subscriptions.LifetimeSubscription) {
            product = "com.mitavik.textgrabber.premium.lifetime";
        } else {
            throw new NoWhenBranchMatchedException();
        }
        analyticsInteractor.trackPremiumProductChanged(product);
    }

    /**
     * Starts a purchase lookup through the subject; it has an effect only after onFirstViewAttach
     * has subscribed.
     */
    public final void selectSubscription(ActionStoreState.Subscriptions subscriptions) {
        Intrinsics.checkParameterIsNotNull(subscriptions, "subscriptions");
        this.requestPurchaseSubject.onNext(subscriptions);
    }

    /**
     * The sku and order id come from the purchase, but price and currency come from
     * priceAndCurrency, that is, whatever selectProduct stored last.
     */
    public final void logPurchase(Purchase purchase) {
        Intrinsics.checkParameterIsNotNull(purchase, "purchase");
        AnalyticsInteractor analyticsInteractor = this.analyticsInteractor;
        String product = purchase.sku;
        Intrinsics.checkExpressionValueIsNotNull(product, "purchase.sku");
        String price = this.priceAndCurrency.get(0);
        String currency = this.priceAndCurrency.get(1);
        String orderId = purchase.orderId;
        Intrinsics.checkExpressionValueIsNotNull(orderId, "purchase.orderId");
        analyticsInteractor.trackPurchase(product, price, currency, orderId);
    }

    @Override
    public void onDestroy() {
        // clear disposes the merged subscription before the presenter is torn down; unlike
        // dispose, it leaves the container reusable.
        getDisposable().clear();
        super.onDestroy();
    }

    /**
     * Sends the store screen event before the screen parameters.
     */
    public final void trackScreenEvent(FirebaseScreenParameter firebaseScreenParameter) {
        Intrinsics.checkParameterIsNotNull(firebaseScreenParameter, "data");
        this.analyticsInteractor.trackStoreScreen();
        this.analyticsInteractor.sendFirebaseData(firebaseScreenParameter);
    }

    /**
     * Static bridges used by the local function-reference classes; each forwards to the private
     * method of the given presenter.
     */
    public static final Single inventorySingle(StorePresenter storePresenter, Unit unit) {
        return storePresenter.inventorySingle(unit);
    }

    public static final Single purchaseSingle(StorePresenter storePresenter, ActionStoreState.Subscriptions subscriptions) {
        return storePresenter.purchaseSingle(subscriptions);
    }

    /**
     * Reads the billing products and maps them to a PurchaseState holding the sku chosen by
     * selectProduct; selectProduct's writes to priceAndCurrency and its analytics run inside map,
     * when products arrive.
     */
    private final Single<ActionStoreState> purchaseSingle(ActionStoreState.Subscriptions subscriptions) {
        Single single = this.billingInteractor.observeProducts().map((Function) new Function() {
            @Override
            public Object apply(Object o) {
                return toPurchaseState((Inventory.Products) o);
            }

            public final ActionStoreState.PurchaseState toPurchaseState(Inventory.Products products) {
                Intrinsics.checkParameterIsNotNull(products, "products");
                return new ActionStoreState.PurchaseState(StorePresenter.selectProduct(StorePresenter.this, products, subscriptions));
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "billingInteractor.getChe\u2026oducts, subscriptions)) }");
        return single;
    }

    public static final Single connectionSingle(StorePresenter storePresenter, boolean z) {
        return storePresenter.connectionSingle(z);
    }

    /**
     * Premium check first: the flag from observePremium picks the next Single through
     * connectionSingle. Any error along the chain, including the NullPointerException from
     * buildPrices when a sku is missing, is replaced by an ErrorState of type BillingError, so a
     * failed load still renders a state.
     */
    private final Single<ActionStoreState> inventorySingle(Unit unit) {
        Single<Boolean> premiumSingle = this.premiumInteractor.observePremium();
        // Unboxes the premium flag and forwards it to connectionSingle through the static bridge.
        final class DoOnPremiumStateChanged extends FunctionReference implements Function1 {


            DoOnPremiumStateChanged(StorePresenter storePresenter) {
                super(1, storePresenter);
            }

            @Override
            public final String getName() {
                return "doOnPremiumStateChanged";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(StorePresenter.class);
            }

            @Override
            public final String getSignature() {
                return "doOnPremiumStateChanged(Z)Lio/reactivex/Single;";
            }

            @Override
            public Object invoke(Object obj) {
                return toSingle(((Boolean) obj).booleanValue());
            }

            public final Single<ActionStoreState> toSingle(boolean z) {
                return StorePresenter.connectionSingle((StorePresenter) this.receiver, z);
            }
        }
        Single single = premiumSingle.flatMap((Function) new Function1Mapper(new DoOnPremiumStateChanged(this))).onErrorReturn((Function) ErrorStateMapper.instance);
        Intrinsics.checkExpressionValueIsNotNull(single, "premiumInteractor\n      \u2026rrorState(BillingError) }");
        return single;
    }

    /**
     * A premium user gets CongratulationState at once and no network or billing call is made;
     * otherwise the network flag decides through billingSingle.
     */
    private final Single<ActionStoreState> connectionSingle(boolean z) {
        Single single;
        String str;
        if (z) {
            single = Single.just(ActionStoreState.CongratulationState.INSTANCE);
            str = "Single.just(CongratulationState)";
        } else {
            Single<Boolean> flagSingle = this.networkInteractor.flagSingle();
            final class DoOnConnectionStateChanged extends FunctionReference implements Function1 {


                DoOnConnectionStateChanged(StorePresenter storePresenter) {
                    super(1, storePresenter);
                }

                @Override
                public final String getName() {
                    return "doOnConnectionStateChanged";
                }

                @Override
                public final KDeclarationContainer getOwner() {
                    return Reflection.getOrCreateKotlinClass(StorePresenter.class);
                }

                @Override
                public final String getSignature() {
                    return "doOnConnectionStateChanged(Z)Lio/reactivex/Single;";
                }

                @Override
                public Object invoke(Object obj) {
                    return toSingle(((Boolean) obj).booleanValue());
                }

                public final Single<ActionStoreState> toSingle(boolean z) {
                    return StorePresenter.billingSingle((StorePresenter) this.receiver, z);
                }
            }
            single = flagSingle.flatMap((Function) new Function1Mapper(new DoOnConnectionStateChanged(this)));
            str = "networkInteractor\n      \u2026OnConnectionStateChanged)";
        }
        Intrinsics.checkExpressionValueIsNotNull(single, str);
        return single;
    }

    public static final Single billingSingle(StorePresenter storePresenter, boolean z) {
        return storePresenter.billingSingle(z);
    }

    /**
     * Online: billing products are mapped to a PricesState of three price items. Offline: after a
     * 150 ms timer on the computation scheduler, TimeoutStateMapper emits an ErrorState of type
     * NetworkError, so the offline error appears slightly delayed rather than at once.
     */
    private final Single<ActionStoreState> billingSingle(boolean z) {
        Single single;
        String str;
        if (z) {
            single = this.billingInteractor.observeProducts().map((Function) new Function() {
                @Override
                public Object apply(Object o) {
                    return toPricesState((Inventory.Products) o);
                }

                public final ActionStoreState.PricesState toPricesState(Inventory.Products products) {
                    Intrinsics.checkParameterIsNotNull(products, "products");
                    return new ActionStoreState.PricesState(StorePresenter.priceItems(StorePresenter.this, products));
                }
            });
            str = "billingInteractor\n      \u2026State(prices(products)) }";
        } else {
            single = Single.timer(150L, TimeUnit.MILLISECONDS, this.schedulerProvider.computation()).map((Function) TimeoutStateMapper.instance);
            str = "Single\n                 \u2026rrorState(NetworkError) }";
        }
        Intrinsics.checkExpressionValueIsNotNull(single, str);
        return single;
    }

    public static final Sku selectProduct(StorePresenter storePresenter, Inventory.Products products, ActionStoreState.Subscriptions subscriptions) {
        return storePresenter.selectProduct(products, subscriptions);
    }

    /**
     * Each branch looks up one sku: monthly and yearly in the subs product type, lifetime in
     * inapp. A missing sku throws a NullPointerException before anything is written. Otherwise the
     * branch stores the price converted by microsToUnits and the currency in priceAndCurrency and
     * sends the sku-initiated event.
     */
    private final Sku selectProduct(Inventory.Products products, ActionStoreState.Subscriptions subscriptions) {
        Sku sku;
        AnalyticsInteractor analyticsInteractor;
        String product;
        if (subscriptions instanceof ActionStoreState.Subscriptions.MonthlySubscription) {
            sku = products.get("subs").getSku("com.mitavik.textgrabber.premium.1month.29jul19");
            if (sku == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(sku, "products\n               \u2026N_ONE_MONTH_PRODUCT_ID)!!");
            this.priceAndCurrency.set(0, String.valueOf(PriceFormatter.Companion.microsToUnits(sku.detailedPrice.amount)));
            List<String> list = this.priceAndCurrency;
            String currency = sku.detailedPrice.currency;
            Intrinsics.checkExpressionValueIsNotNull(currency, "sku.detailedPrice.currency");
            list.set(1, currency);
            this.analyticsInteractor.trackSkuInitiated("com.mitavik.textgrabber.premium.1month.29jul19");
            analyticsInteractor = this.analyticsInteractor;
            product = "com.mitavik.textgrabber.premium.1month.29jul19";
        } else if (subscriptions instanceof ActionStoreState.Subscriptions.YearlySubscription) {
            sku = products.get("subs").getSku("com.mitavik.textgrabber.premium.1year");
            if (sku == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(sku, "products\n               \u2026TION_YEARLY_PRODUCT_ID)!!");
            this.priceAndCurrency.set(0, String.valueOf(PriceFormatter.Companion.microsToUnits(sku.detailedPrice.amount)));
            List<String> list = this.priceAndCurrency;
            String currency = sku.detailedPrice.currency;
            Intrinsics.checkExpressionValueIsNotNull(currency, "sku.detailedPrice.currency");
            list.set(1, currency);
            this.analyticsInteractor.trackSkuInitiated("com.mitavik.textgrabber.premium.1year");
            analyticsInteractor = this.analyticsInteractor;
            product = "com.mitavik.textgrabber.premium.1year";
        } else if (subscriptions instanceof ActionStoreState.Subscriptions.LifetimeSubscription) {
            sku = products.get("inapp").getSku("com.mitavik.textgrabber.premium.lifetime");
            if (sku == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(sku, "products\n               \u2026AR_LIFETIME_PRODUCT_ID)!!");
            this.priceAndCurrency.set(0, String.valueOf(PriceFormatter.Companion.microsToUnits(sku.detailedPrice.amount)));
            List<String> list = this.priceAndCurrency;
            String currency = sku.detailedPrice.currency;
            Intrinsics.checkExpressionValueIsNotNull(currency, "sku.detailedPrice.currency");
            list.set(1, currency);
            this.analyticsInteractor.trackSkuInitiated("com.mitavik.textgrabber.premium.lifetime");
            analyticsInteractor = this.analyticsInteractor;
            product = "com.mitavik.textgrabber.premium.lifetime";
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // Reached by every branch that did not throw, with analyticsInteractor and product set by
        // that branch, so purchase-start names the same product as sku-initiated.
        analyticsInteractor.trackPurchaseStart(product);
        return sku;
    }

    /**
     * Pairs the formatted yearly price with its saving against the monthly price from
     * calculateSavings.
     */
    private final PriceItem formatPriceSaving(Sku monthly, Sku yearly) {
        PriceFormatter priceFormatter = new PriceFormatter();
        Sku.Price detailedPrice = yearly.detailedPrice;
        Intrinsics.checkExpressionValueIsNotNull(detailedPrice, "bestChoice.detailedPrice");
        String price = String.valueOf(priceFormatter.formatPrice(detailedPrice));
        // The saving is computed from the raw monthly and yearly amounts, not from the formatted
        // strings.
        int savings = calculateSavings(monthly, yearly);
        return new PriceItem(price, savings);
    }

    public static final List priceItems(StorePresenter storePresenter, Inventory.Products products) {
        return storePresenter.buildPrices(products);
    }

    /**
     * Builds the list in fixed order: monthly, yearly with saving, lifetime. Both product types
     * and all three skus must exist; otherwise a NullPointerException is thrown, which
     * inventorySingle turns into a billing error state.
     */
    private final List<PriceItem> buildPrices(Inventory.Products products) throws NullPointerException {
        Inventory.Product inAppProducts = products.get("inapp");
        Intrinsics.checkExpressionValueIsNotNull(inAppProducts, "products.get(ProductTypes.IN_APP)");
        Inventory.Product subscriptionProducts = products.get("subs");
        Intrinsics.checkExpressionValueIsNotNull(subscriptionProducts, "products.get(ProductTypes.SUBSCRIPTION)");
        Sku monthly = subscriptionProducts.getSku("com.mitavik.textgrabber.premium.1month.22may18");
        Sku yearly = subscriptionProducts.getSku("com.mitavik.textgrabber.premium.1year");
        Sku lifetime = inAppProducts.getSku("com.mitavik.textgrabber.premium.lifetime");
        if (monthly == null || yearly == null || lifetime == null) {
            throw new NullPointerException();
        }
        ArrayList<PriceItem> prices = new ArrayList<>();
        prices.add(formatPrice(monthly));
        prices.add(formatPriceSaving(monthly, yearly));
        prices.add(formatPrice(lifetime));
        return prices;
    }

    /**
     * Used for monthly and lifetime, whose saving is always 0.
     */
    private final PriceItem formatPrice(Sku sku) {
        PriceFormatter priceFormatter = new PriceFormatter();
        Sku.Price detailedPrice = sku.detailedPrice;
        Intrinsics.checkExpressionValueIsNotNull(detailedPrice, "sku.detailedPrice");
        return new PriceItem(String.valueOf(priceFormatter.formatPrice(detailedPrice)), 0);
    }

    // Saving of the yearly plan against twelve monthly payments, in percent rounded down to tens
    private final int calculateSavings(Sku monthly, Sku yearly) {
        // Example with 3,000,000 monthly and 24,000,000 yearly: yearly over 12 is 2,000,000, then
        // 100 / 3,000,000 * 2,000,000 = 66.67, floored to 66; 100 - 66 = 34, integer division by
        // 10 gives 3, so the result is 30.
        return (int) Math.floor((100 - (int) Math.floor((double) 100 / monthly.detailedPrice.amount * (yearly.detailedPrice.amount / 12))) / 10) * 10;
    }
}
