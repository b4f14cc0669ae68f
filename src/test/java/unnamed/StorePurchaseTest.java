package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;
import com.android.vending.billing.PlayBillingService;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.RequestListener;
import org.solovyev.android.checkout.Sku;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StorePurchaseTest {

    @Test
    public void purchaseAttemptOnUnpaidBillingLeavesPremiumOff() throws Exception {
        PremiumStatusInteractor premium = BillingTest.premium(new PlayBillingService());
        Sku year = BillingTest.await(BillingTest.storeBilling.observeProducts()).get("subs").getSku(BillingTest.YEAR);

        String publicKey = Base64.encodeToString(BillingTest.KEYS.getPublic().getEncoded(), Base64.NO_WRAP);
        Billing billing = new Billing(RuntimeEnvironment.getApplication(), new Billing.DefaultConfiguration() {
            @Override
            public String getPublicKey() {
                return publicKey;
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityCheckout checkout = Checkout.forActivity(activity, billing);
        AtomicInteger response = new AtomicInteger(-1);
        checkout.start();
        checkout.createPurchaseFlow(new RequestListener<Purchase>() {
            @Override
            public void onSuccess(Purchase purchase) {
                response.set(0);
            }

            @Override
            public void onError(int code, Exception e) {
                response.set(code);
            }
        });

        BillingTest.storeBilling.purchase(checkout, year);
        for (int i = 0; i < 500 && response.get() < 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(3, response.get());
        assertFalse(BillingTest.await(premium.observePremium()));
    }
}
