/*
 * Keeps one shared Billing object and the billing public key. The key is read once when the class
 * loads. The Billing is built by CheckoutInitializer on the first getCheckout call through
 * Kotlin's lazy, and every later call gets that same object.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.data.keys.ThirdPartyApiKeysImpl;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import org.solovyev.android.checkout.Billing;

public final class BillingHolder {
    static final KProperty[] delegates;
    private static final String publicKey = (new ThirdPartyApiKeysImpl()).getBillingPublicKey();
    private static final Lazy checkoutLazy;
    public static final BillingHolder instance = new BillingHolder();

    private BillingHolder() {
    }

    /**
     * The holder argument is not read; CheckoutInitializer's billing configuration calls this to
     * get the static key.
     */
    public static final String getPublicKey(BillingHolder holder) {
        return publicKey;
    }

    public final Billing getCheckout() {
        Lazy lazy = checkoutLazy;
        KProperty property = delegates[0];
        return (Billing) lazy.getValue();
    }

    static {
        KProperty[] properties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BillingHolder.class), "INSTANCE", "getINSTANCE()Lorg/solovyev/android/checkout/Billing;"))};
        delegates = properties;
        checkoutLazy = LazyKt.lazy((Function0) CheckoutInitializer.INSTANCE);
    }
}
