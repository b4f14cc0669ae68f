/*
 * Records per-SKU purchase facts in a private SharedPreferences file: two flags (bought on this
 * device, bought before) and two order IDs (first subscription, last order). Each key is a fixed
 * prefix followed by the SKU id, so every SKU gets its own four entries in the one file. The file
 * is opened eagerly in the constructor, writes use apply, and the string getters return an empty
 * string when nothing is stored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseHistoryStore {
    private final SharedPreferences preferences;

    public PurchaseHistoryStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences preferences = context.getSharedPreferences("PURCHASE_HISTORY_PREFERENCES", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(preferences, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
        this.preferences = preferences;
    }

    /**
     * The key builders concatenate with no separator: for example, SKU pro gives
     * IS_SKU_PURCHASED_ON_THIS_DEVICE_KEYpro.
     */
    private final String purchasedOnDeviceKey(String skuId) {
        return "IS_SKU_PURCHASED_ON_THIS_DEVICE_KEY" + skuId;
    }

    private final String wasPurchasedBeforeKey(String skuId) {
        return "WAS_PURCHASED_BEFORE_KEY" + skuId;
    }

    private final String firstSubscriptionOrderIdKey(String skuId) {
        return "FIRST_SUBSCRIPTION_ORDER_ID_KEY" + skuId;
    }

    private final String lastOrderIdKey(String skuId) {
        return "LAST_ORDER_ID_KEY" + skuId;
    }

    /**
     * Returns false for an unknown SKU; only markSkuPurchasedOnDevice sets this flag, and nothing
     * here resets it.
     */
    public final boolean isSkuPurchasedOnDevice(String skuId) {
        Intrinsics.checkNotNullParameter(skuId, "skuId");
        return preferences.getBoolean(purchasedOnDeviceKey(skuId), false);
    }

    public final void markSkuPurchasedOnDevice(String skuId) {
        Intrinsics.checkNotNullParameter(skuId, "skuId");
        preferences.edit().putBoolean(purchasedOnDeviceKey(skuId), true).apply();
    }

    /**
     * Kept separate from the on-device flag; markPurchasedBefore is its only writer.
     */
    public final boolean wasPurchasedBefore(String skuId) {
        Intrinsics.checkNotNullParameter(skuId, "skuId");
        return preferences.getBoolean(wasPurchasedBeforeKey(skuId), false);
    }

    public final void markPurchasedBefore(String skuId) {
        Intrinsics.checkNotNullParameter(skuId, "skuId");
        preferences.edit().putBoolean(wasPurchasedBeforeKey(skuId), true).apply();
    }

    /**
     * Returns an empty string, not null, when no ID was saved for this SKU.
     */
    public final String getFirstSubscriptionOrderId(String skuId) {
        Intrinsics.checkNotNullParameter(skuId, "skuId");
        String string = preferences.getString(firstSubscriptionOrderIdKey(skuId), "");
        return string != null ? string : "";
    }

    public final String getLastOrderId(String skuId) {
        Intrinsics.checkNotNullParameter(skuId, "skuId");
        String string = preferences.getString(lastOrderIdKey(skuId), "");
        return string != null ? string : "";
    }

    /**
     * Overwrites any ID already stored for the SKU; to keep an existing first ID, check
     * getFirstSubscriptionOrderId before calling.
     */
    public final void setFirstSubscriptionOrderId(String skuId, String orderId) {
        Intrinsics.checkNotNullParameter(skuId, "skuId");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        preferences.edit().putString(firstSubscriptionOrderIdKey(skuId), orderId).apply();
    }

    /**
     * Overwrites the previous ID, so only the latest one is kept.
     */
    public final void setLastOrderId(String skuId, String orderId) {
        Intrinsics.checkNotNullParameter(skuId, "skuId");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        preferences.edit().putString(lastOrderIdKey(skuId), orderId).apply();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
