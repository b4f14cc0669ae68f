package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.PlayBillingService;
import com.mitavik.mobile.textgrabber.app.App;
import com.mitavik.mobile.textgrabber.app.data.keys.ShadowThirdPartyApiKeysImpl;
import com.mitavik.mobile.textgrabber.app.data.version.VersionInfoImpl;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.NotesActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.StoreActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.new_note.NoteWrapperActivity;

import java.security.Signature;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import toothpick.Toothpick;

/** The store shows Play's prices and its buy button asks Play for the chosen plan but stays unpaid; its restore writes to support; a purchase that Play confirms turns the store to premium; without Play billing it says so until a retry finds it; a paid subscription unlocks a locked note's translation. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * The one-year subscription's product id; the buy test expects the button on row 3 to ask Play
     * for exactly this id.
     */
    static final String YEAR = "com.mitavik.textgrabber.premium.1year";

    /** Test-only: the billing service owning a one-year subscription signed with the test billing key (once paid), whose buy intent opens Play's purchase screen. */
    static class PaidBillingService extends PlayBillingService {
        /**
         * Volatile because billing calls can read it off the test thread that flips it. It is true
         * by default, so a plain instance already owns the subscription.
         */
        volatile boolean paid = true;

        /**
         * Builds the purchase JSON for this package and the yearly id. The same string is both
         * listed in getPurchases and signed, so the two must come from one call's output.
         */
        static String purchase(String packageName) throws Exception {
            return new JSONObject().put("orderId", "1").put("packageName", packageName).put("productId", YEAR)
                    .put("purchaseTime", 1L).put("purchaseState", 0).put("purchaseToken", "t").toString();
        }

        /**
         * Signs the exact UTF-8 bytes of the purchase JSON with the private half of the test
         * billing key pair, as SHA1withRSA encoded in Base64 without line breaks. Any change to
         * the JSON after signing would no longer match the signature.
         */
        static String sign(String data) throws Exception {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(ShadowThirdPartyApiKeysImpl.BILLING_KEYS.getPrivate());
            signature.update(data.getBytes("UTF-8"));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle bundle = super.getPurchases(apiVersion, packageName, type, continuationToken);
            // Only subscription queries are altered, and only while paid; in-app queries and an
            // unpaid service keep the base reply.
            if (!"subs".equals(type) || !paid) return bundle;
            try {
                String data = purchase(packageName);
                // The item, data and signature lists are parallel: index 0 of each describes the
                // same purchase.
                bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(Collections.singletonList(YEAR)));
                bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(Collections.singletonList(data)));
                bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(Collections.singletonList(sign(data))));
            } catch (Exception e) {
                // The overridden method can't throw checked exceptions, so a signing failure
                // surfaces wrapped in an unchecked one.
                throw new IllegalStateException(e);
            }
            return bundle;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 0);
            // A PendingIntent for an empty Intent is enough, because Robolectric records the
            // intent-sender request instead of opening a purchase screen.
            bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
            return bundle;
        }
    }

    /** The process's one Billing outlives a test: each test starts it anew, as a new process would. */
    @Before
    public void setUp() {
        // Drops any connection left from a previous test, so this test's binding is the one the
        // checkout connects to.
        BillingHolder.instance.getCheckout().disconnect();
        App.Companion.getNavigatorHolder().removeNavigator();
    }

    @After
    public void tearDown() {
        BillingHolder.instance.getCheckout().disconnect();
        AppSteps.releaseApp();
    }

    /** Binds the Play Store's billing service, as the device would. */
    private static void bindPlayStore(IBinder playStore) {
        // The intent must carry the action and package the billing client binds with. After this
        // call, such a bind connects to the given binder; without it the bind finds no service,
        // which the no-billing test relies on.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "InAppBillingService"), playStore);
    }

    /** The row of Play's prices at the position, once it shows. */
    private static View priceRow(RecyclerView prices, int position) throws InterruptedException {
        // Scrolling first makes the row get bound; prices load asynchronously, so waitFor then
        // polls up to 500 times for its view holder.
        prices.scrollToPosition(position);
        AppSteps.waitFor(() -> prices.findViewHolderForAdapterPosition(position) != null, 500);
        return prices.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean premium() throws InterruptedException {
        Boolean[] premium = new Boolean[1];
        // The result is whatever observePremium last emitted during the fixed 50-step wait that
        // follows.
        Toothpick.openScope("ROOT_SCOPE").getInstance(PremiumStatusProvider.class).observePremium().subscribe(value -> premium[0] = value);
        AppSteps.waitFor(() -> false, 50);
        return premium[0];
    }

    @Test
    public void storeShowsPricesAndItsBuyButtonStaysUnpaid() throws Exception {
        // A copy-on-write list, because the stub may record the sku on a billing thread while the
        // test thread polls the list.
        List<String> buys = new CopyOnWriteArrayList<>();
        bindPlayStore(new PlayBillingService() {
            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
                buys.add(sku);
                return super.getBuyIntent(apiVersion, packageName, sku, type, developerPayload);
            }
        });
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        Fragment screen = store.getSupportFragmentManager().findFragmentById(R.id.activityStoreFragmentContainer);
        View action = screen.getChildFragmentManager().findFragmentById(R.id.fragmentStoreActionFL).getView();
        RecyclerView prices = action.findViewById(R.id.fragmentStoreActionRV);

        // The stand-in's $1.99 shows in whole units.
        TextView monthly = priceRow(prices, 0).findViewById(R.id.priceListItemTV);
        AppSteps.waitFor(() -> monthly.getText().toString().equals(store.getString(R.string.price_month, "$2")), 500);
        assertEquals(store.getString(R.string.price_month, "$2"), monthly.getText().toString());
        // The info pager's second page, under the translation picture, tells of online translation.
        ViewPager pages = screen.getChildFragmentManager().findFragmentById(R.id.fragmentStoreInfoFL).getView().findViewById(R.id.fragmentStoreInfoVP);
        assertEquals(store.getString(R.string.online_translation_description),
                ((TextView) pages.getChildAt(1).findViewById(R.id.listItemStoreInfoTV)).getText().toString());

        // Row 3 holds the buy and restore buttons rather than a price.
        View buy = priceRow(prices, 3);
        // The hidden progress bar lies on the buy button, which Restore follows; the list takes the place of the premium line it alternates with.
        assertEquals(buy.findViewById(R.id.joinListItemBtn).getHeight(), buy.findViewById(R.id.restoreListItemTV).getTop());
        assertEquals(action.findViewById(R.id.fragmentStoreActionLL).getTop(), prices.getTop());
        buy.findViewById(R.id.joinListItemBtn).performClick();
        // Waits until both the buy request has reached Play and the premium line has been hidden.
        // This stub's buy intent comes from the base service, so no purchase result follows, and
        // premium() below stays false.
        AppSteps.waitFor(() -> !buys.isEmpty() && action.findViewById(R.id.fragmentStoreActionLL).getVisibility() == View.INVISIBLE, 500);
        assertEquals(Collections.singletonList(YEAR), buys);
        assertEquals(View.INVISIBLE, action.findViewById(R.id.fragmentStoreActionLL).getVisibility());
        assertFalse(premium());
    }

    @Test
    public void withoutPlayBillingTheStoreSaysSoAndItsRetryLoadsThePrices() throws Exception {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        // With nothing bound, the billing connection fails and a snackbar carrying error_billing
        // appears.
        AppSteps.waitFor(() -> store.findViewById(android.support.design.R.id.snackbar_text) != null, 500);
        assertEquals(store.getString(R.string.error_billing), ((TextView) store.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());

        // Play is bound only now, so the snackbar's retry action is what makes the connection
        // succeed; the snackbar is gone once the prices load.
        bindPlayStore(new PlayBillingService());
        store.findViewById(android.support.design.R.id.snackbar_action).performClick();
        TextView yearly = priceRow(store.findViewById(R.id.fragmentStoreActionRV), 1).findViewById(R.id.priceListItemTV);
        AppSteps.waitFor(() -> yearly.getText().toString().equals(store.getString(R.string.price_year, "$2"))
                && store.findViewById(android.support.design.R.id.snackbar_text) == null, 500);
        assertEquals(store.getString(R.string.price_year, "$2"), yearly.getText().toString());
        assertNull(store.findViewById(android.support.design.R.id.snackbar_text));
    }

    @Test
    public void restoreInTheDrawersStoreWritesToSupport() throws Exception {
        NotesActivity notes = AppSteps.openNotes();
        AppSteps.pickDrawerRow(notes, R.id.left_drawer_store);
        Fragment screen = notes.getSupportFragmentManager().findFragmentById(R.id.containerFL);
        RecyclerView prices = screen.getChildFragmentManager().findFragmentById(R.id.fragmentStoreActionFL).getView().findViewById(R.id.fragmentStoreActionRV);
        // Restore is on the same row 3 as the buy button.
        priceRow(prices, 3).findViewById(R.id.restoreListItemTV).performClick();

        // The recorded intent is a chooser, and the mail intent sits in its EXTRA_INTENT.
        Intent mail = shadowOf(notes.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The subject is URI-encoded into the mailto data, so a subject with spaces still yields
        // one valid URI.
        assertEquals("mailto:" + notes.getString(R.string.email_support_team) + "?subject=" + Uri.encode(notes.getString(R.string.email_restore_email_subject)),
                mail.getDataString());
        assertEquals(notes.getString(R.string.restore_email_preset_text, new VersionInfoImpl().getVersionName()), mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aPurchaseThatPlayConfirmsTurnsTheDrawersStoreToPremium() throws Exception {
        PaidBillingService play = new PaidBillingService();
        // Starts unpaid, so opening the store finds no subscription and shows the prices with a
        // buy button.
        play.paid = false;
        bindPlayStore(play);
        NotesActivity notes = AppSteps.openNotes();
        AppSteps.pickDrawerRow(notes, R.id.left_drawer_store);
        View action = notes.getSupportFragmentManager().findFragmentById(R.id.containerFL).getChildFragmentManager()
                .findFragmentById(R.id.fragmentStoreActionFL).getView();
        RecyclerView prices = action.findViewById(R.id.fragmentStoreActionRV);
        priceRow(prices, 3).findViewById(R.id.joinListItemBtn).performClick();
        // Set once the store starts Play's buy PendingIntent for a result; its request code is
        // needed to answer that request.
        AppSteps.waitFor(() -> shadowOf(notes).getLastIntentSenderRequest() != null, 500);

        // Play's purchase screen answers the notes screen with the signed subscription
        play.paid = true;
        // These same bytes are signed below; a different string would not match the signature.
        String data = PaidBillingService.purchase(notes.getPackageName());
        notes.onActivityResult(shadowOf(notes).getLastIntentSenderRequest().requestCode, Activity.RESULT_OK, new Intent()
                .putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", data).putExtra("INAPP_DATA_SIGNATURE", PaidBillingService.sign(data)));
        // Premium shows as the price list hidden and the premium line visible, the reverse of the
        // unpaid store.
        AppSteps.waitFor(() -> prices.getVisibility() == View.INVISIBLE, 500);
        assertEquals(View.VISIBLE, action.findViewById(R.id.fragmentStoreActionLL).getVisibility());
        assertEquals(View.INVISIBLE, prices.getVisibility());
    }

    @Test
    public void paidSubscriptionTranslatesALockedNoteWithoutTheTrial() throws Exception {
        // Paid from the start, so getPurchases already reports the signed subscription before the
        // note is translated.
        bindPlayStore(new PaidBillingService());
        NoteWrapperActivity activity = AppSteps.translateNewNote();
        assertEquals(0, Toothpick.openScope("ROOT_SCOPE").getInstance(TrialInteractor.class).getAvailableCount());
        // No TrialDialog appears even though no trials are available, so the subscription alone
        // allows the translation.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("TrialDialog"));
    }
}
