package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.util.Base64;
import com.android.vending.billing.PlayBillingService;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.PurchaseVerifier;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BillingTest {
    static final String YEAR = "com.mitavik.textgrabber.premium.1year";
    static final KeyPair KEYS = keys();
    static BillingInteractor storeBilling;

    /** Test-only: the billing service owning a signed one-year subscription. */
    static class PaidBillingService extends PlayBillingService {
        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle bundle = super.getPurchases(apiVersion, packageName, type, continuationToken);
            if (!"subs".equals(type)) return bundle;
            try {
                String data = new JSONObject().put("orderId", "1").put("packageName", packageName).put("productId", YEAR)
                        .put("purchaseTime", 1L).put("purchaseState", 0).put("purchaseToken", "t").toString();
                Signature signature = Signature.getInstance("SHA1withRSA");
                signature.initSign(KEYS.getPrivate());
                signature.update(data.getBytes("UTF-8"));
                bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(Collections.singletonList(YEAR)));
                bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(Collections.singletonList(data)));
                bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(Collections.singletonList(Base64.encodeToString(signature.sign(), Base64.NO_WRAP))));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return bundle;
        }
    }

    static KeyPair keys() {
        try {
            return KeyPairGenerator.getInstance("RSA").generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static PremiumStatusInteractor premium(IBinder playStore) {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "InAppBillingService"), playStore);
        String publicKey = Base64.encodeToString(KEYS.getPublic().getEncoded(), Base64.NO_WRAP);
        Billing billing = new Billing(RuntimeEnvironment.getApplication(), new Billing.DefaultConfiguration() {
            @Override
            public String getPublicKey() {
                return publicKey;
            }
        });
        Configurator configurator = new Configurator() {
            public int getVersion() { return 0; }
            public String getApiKey() { return ""; }
            public void setListener(Inventory.Products listener) { }
            public void setSessionKey(String sessionKey) { }
            public Billing getSettings() { return billing; }
            public boolean isDebug() { return false; }
            public boolean isTestMode() { return false; }
            public boolean isPromoEnabled() { return false; }
            public List<String> getAllowedProducts() { return Arrays.asList("com.mitavik.textgrabber.premium.1month.29jul19", YEAR); }
            public List<String> getBlockedProducts() { return Collections.singletonList("com.mitavik.textgrabber.premium.lifetime"); }
            public void setEnabled(boolean enabled) { }
            public DistributedTime getDistributedTime() { return new DistributedTime(new java.util.Date(0), new java.util.Date(1)); }
            public Map<String, Long> getTimestamps() { return Collections.emptyMap(); }
            public String getDatabasePassword() { return ""; }
            public boolean isSynchronized() { return false; }
        };
        PromocodeInteractor noPromocode = new PromocodeInteractor() {
            public Single<Boolean> observePromocodeValidity(String promocode) { return Single.just(false); }
            public Completable activatePromocode(String promocode) { return Completable.complete(); }
            public Single<Boolean> observeActivatedPromocode() { return Single.just(false); }
            public boolean isAttemptLimitReached() { return false; }
            public void clearAttempts() { }
        };
        BillingInteractorImpl billingInteractor = new BillingInteractorImpl(new DefaultSchedulerProvider(),
                new SubscriptionInteractorImpl(configurator), new LifetimeInteractorImpl(configurator), configurator);
        storeBilling = billingInteractor;
        return new PremiumStatusInteractor(noPromocode, billingInteractor, new DistributionInteractorImpl(configurator), configurator);
    }

    static <T> T await(Single<T> single) throws InterruptedException {
        TestObserver<T> observer = single.test();
        for (int i = 0; i < 500 && observer.valueCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    @Test
    public void storeShowsPricesAndStaysUnpaid() throws Exception {
        PremiumStatusInteractor premium = premium(new PlayBillingService());
        Inventory.Products products = await(storeBilling.observeProducts());
        assertEquals(PlayBillingService.PRICE, products.get("subs").getSku(YEAR).price);
        assertEquals(PlayBillingService.PRICE, products.get("inapp").getSku("com.mitavik.textgrabber.premium.lifetime").price);
        assertFalse(await(storeBilling.observeHasPurchased()));
        assertFalse(await(premium.observePremium()));
    }

    @Test
    public void paidBillingUnlocksPremium() throws Exception {
        assertTrue(await(premium(new PaidBillingService()).observePremium()));
    }
}
