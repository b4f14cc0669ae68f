package unnamed;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.Sku;

public final class PurchaseEventInteractor {

    public static final Companion Companion = new Companion();

    private final GoogleAnalyticsInteractor googleAnalyticsInteractor;
    private final AppsFlyerTrackingContract appsFlyerAnalyticsInteractor;
    private final PurchaseHistoryStore preferences;

    public PurchaseEventInteractor(GoogleAnalyticsInteractor googleAnalyticsInteractor,
                                   AppsFlyerTrackingContract appsFlyerAnalyticsInteractor,
                                   PurchaseHistoryStore preferences) {
        Intrinsics.checkNotNullParameter(googleAnalyticsInteractor, "googleAnalyticsInteractor");
        Intrinsics.checkNotNullParameter(appsFlyerAnalyticsInteractor, "appsFlyerAnalyticsInteractor");
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        this.googleAnalyticsInteractor = googleAnalyticsInteractor;
        this.appsFlyerAnalyticsInteractor = appsFlyerAnalyticsInteractor;
        this.preferences = preferences;
    }

    private AppsFlyerEventData buildAppsFlyerPurchaseEvent(String skuId,
                                                           Sku.Price price) {
        Map eventValue = new HashMap<String, Object>();
        double amount = PriceFormatter.DEFAULT.toAmount(price.amount);
        eventValue.put("af_revenue", amount);
        String currency = price.currency;
        Intrinsics.checkNotNullExpressionValue(currency, "price.currency");
        eventValue.put("af_currency", currency);
        return new AppsFlyerEventData(skuId, eventValue);
    }

    private GoogleAnalyticsEvent buildPurchaseEvent(String skuId,
                                                    Sku.Price price,
                                                    String transactionId,
                                                    String originalTransactionId) {
        String action = "Purchased " + skuId;
        double amount = PriceFormatter.DEFAULT.toAmount(price.amount);
        AnalyticsParamsBuilder builder = new AnalyticsParamsBuilder();
        AnalyticsParamsBuilder screenParams = builder.addParam("Screen", "Introductory Store");
        String currency = price.currency;
        Intrinsics.checkNotNullExpressionValue(currency, "price.currency");
        String params = screenParams.addParam("Currency", currency)
                .addParam("Price", String.valueOf(amount))
                .addParam("Transaction_id", transactionId)
                .addParam("Original_transaction_id", originalTransactionId)
                .build();
        return new GoogleAnalyticsEvent("Purchases", action, params, null, null, null, 48, null);
    }

    private void trackPurchase(Sku sku, Purchase purchase) {
        boolean alreadyTracked = isAlreadyTracked(purchase);
        if (alreadyTracked) {
            return;
        }
        String skuId = sku.id.code;
        String orderId = purchase.orderId;
        Intrinsics.checkNotNullExpressionValue(orderId, "purchase.orderId");
        PurchaseHistoryStore store = preferences;
        Intrinsics.checkNotNullExpressionValue(skuId, "skuId");
        store.setLastOrderId(skuId, orderId);
        String firstOrderId = preferences.getFirstSubscriptionOrderId(skuId);
        Sku.Price detailedPrice = sku.detailedPrice;
        Intrinsics.checkNotNullExpressionValue(detailedPrice, "sku.detailedPrice");
        GoogleAnalyticsEvent googleEvent = buildPurchaseEvent(skuId, detailedPrice, orderId, firstOrderId);
        googleAnalyticsInteractor.sendEvent(googleEvent);
        AppsFlyerEventData appsFlyerData = buildAppsFlyerPurchaseEvent("1month_intro", detailedPrice);
        appsFlyerAnalyticsInteractor.trackEvent(appsFlyerData);
    }

    private boolean isAlreadyTracked(Purchase purchase) {
        PurchaseHistoryStore store = preferences;
        String sku = purchase.sku;
        Intrinsics.checkNotNullExpressionValue(sku, "purchase.sku");
        return Intrinsics.areEqual(store.getLastOrderId(sku), purchase.orderId);
    }

    private void trackNewIntroPurchase(Sku sku, Purchase purchase) {
        String skuId = sku.id.code;
        PurchaseHistoryStore store = preferences;
        Intrinsics.checkNotNullExpressionValue(skuId, "skuId");
        store.markPurchasedBefore(skuId);
        String orderId = purchase.orderId;
        Intrinsics.checkNotNullExpressionValue(orderId, "purchase.orderId");
        preferences.setFirstSubscriptionOrderId(skuId, orderId);
        PurchaseHistoryStore orderStore = preferences;
        String orderId1 = purchase.orderId;
        Intrinsics.checkNotNullExpressionValue(orderId1, "purchase.orderId");
        orderStore.setLastOrderId(skuId, orderId1);
        Sku.Price detailedIntroductoryPrice = sku.detailedIntroductoryPrice;
        Intrinsics.checkNotNullExpressionValue(detailedIntroductoryPrice, "sku.detailedIntroductoryPrice");
        GoogleAnalyticsEvent googleEvent = buildPurchaseEvent(skuId, detailedIntroductoryPrice, orderId, orderId);
        googleAnalyticsInteractor.sendEvent(googleEvent);
        AppsFlyerEventData appsFlyerData = buildAppsFlyerPurchaseEvent("1month_intro", detailedIntroductoryPrice);
        appsFlyerAnalyticsInteractor.trackEvent(appsFlyerData);
    }

    private void trackIntroIfPurchased(Inventory.Products products) {
        Inventory.Product subs = products.get("subs");
        Intrinsics.checkNotNullExpressionValue(subs, "products.get(ProductTypes.SUBSCRIPTION)");
        boolean contains = subs.isPurchased("com.mitavik.textgrabber.premium.1month.intro");
        if (!contains) {
            return;
        }
        boolean wasPurchasedOnDevice = preferences.wasPurchasedOnDevice("com.mitavik.textgrabber.premium.1month.intro");
        if (!wasPurchasedOnDevice) {
            return;
        }
        Sku skuDetails = subs.getSku("com.mitavik.textgrabber.premium.1month.intro");
        if (skuDetails == null) {
            return;
        }
        Purchase purchase = subs.getPurchaseInState("com.mitavik.textgrabber.premium.1month.intro", Purchase.State.PURCHASED);
        if (purchase == null) {
            return;
        }
        boolean wasBought = preferences.wasPurchasedBefore("com.mitavik.textgrabber.premium.1month.intro");
        if (wasBought) {
            trackPurchase(skuDetails, purchase);
        } else {
            trackNewIntroPurchase(skuDetails, purchase);
        }
    }

    public final void onProductsLoaded(Inventory.Products products) {
        Intrinsics.checkNotNullParameter(products, "products");
        trackIntroIfPurchased(products);
    }

    public final void markSkuProcessed(String skuId) {
        Intrinsics.checkNotNullParameter(skuId, "skuId");
        preferences.markSkuPurchasedOnDevice(skuId);
    }

    public static final class Companion {
        private Companion() { }
    }
}
