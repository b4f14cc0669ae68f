/*
 * Drives the app under Robolectric through four promo and push paths: a saved note's SDK icon
 * starting the promo screen and its landing-page button, OneSignal's registered opened handler
 * routing pushes by their data to the store, the splash or nowhere, and a lifecycle scheduler
 * firing on each return to the foreground. Clicks only record intents on the application shadow,
 * and each getNextStartedActivity call takes the oldest recorded one off the queue. The promo
 * screen is then built by the test itself from the recorded intent. App state built through
 * AppSteps is released after every test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.view.ViewGroup;

import com.mitavik.mobile.textgrabber.app.App;
import com.mitavik.mobile.textgrabber.app.data.content.TextGrabberContentProvider;
import com.mitavik.mobile.textgrabber.app.legacy.promo.RtrSdkPromoActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.SplashActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.StoreActivity;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import toothpick.Toothpick;

/** A note's SDK icon opens the SDK promo, whose button opens the SDK's landing page; an "open store" push opens the store; push tags are due on each return to the foreground. */
@RunWith(RobolectricTestRunner.class)
public class PromoPushTest {
    @After
    public void tearDown() {
        // Runs after every test, so the next one does not start from the previous test's screens
        // and scopes.
        AppSteps.releaseApp();
    }

    @Test
    public void aNoteSdkIconOpensThePromoWhoseButtonOpensTheLandingPage() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The saved note goes through this content provider, so it has to be registered before
        // openSavedNote stores and opens it.
        Robolectric.setupContentProvider(TextGrabberContentProvider.class);
        AppSteps.card(AppSteps.openSavedNote("Promo note"), NoteOriginalFragment.class).findViewById(R.id.rtrSdkIV).performClick();
        // Nothing is actually launched; the click only records the intent, which is why the promo
        // screen is built from it below.
        Intent promo = shadowOf(app).getNextStartedActivity();
        assertEquals(RtrSdkPromoActivity.class.getName(), promo.getComponent().getClassName());

        App.Companion.getNavigatorHolder().removeNavigator();
        RtrSdkPromoActivity screen = Robolectric.buildActivity(RtrSdkPromoActivity.class, promo).setup().get();
        // The condition is never true, so waitFor just spends its full count of 3, giving the new
        // screen's layout and posted work time to settle before anything is measured.
        AppSteps.waitFor(() -> false, 3);
        // the last feature's text shows whole on the default screen
        ViewGroup features = screen.findViewById(R.id.promo_features);
        // The last child is checked because it is the one most likely to be pushed off a
        // default-sized screen.
        assertTrue(AppSteps.onScreen(features.getChildAt(features.getChildCount() - 1).findViewById(R.id.feature_text)));
        screen.findViewById(R.id.promo_landing_button).performClick();
        Intent landing = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, landing.getAction());
        // The landing page is a plain VIEW intent whose data is exactly the rtr_promo_url string
        // resource.
        assertEquals(screen.getString(R.string.rtr_promo_url), landing.getDataString());
    }

    @Test
    public void anOpenStorePushOpensTheStoreAndOneWithoutDataTheSplash() throws JSONException {
        Application app = RuntimeEnvironment.getApplication();
        OSNotificationOpenResult opened = new OSNotificationOpenResult();
        opened.notification = new OSNotification();
        opened.notification.payload = new OSNotificationPayload();
        // isOpenStore set to true is what selects the store path; the third test shows that data
        // without this key opens nothing.
        opened.notification.payload.additionalData = new JSONObject().put("isOpenStore", true);

        // The opened handler that App's push tracking handed to OneSignal at the start.
        OneSignal.NotificationOpenedHandler handler = ReflectionHelpers.getField(OneSignal.getCurrentOrNewInitBuilder(), "mNotificationOpenedHandler");
        // Reading the handler by reflection and requiring the very instance the root Toothpick
        // scope provides shows the app registered its injected handler, not some other object.
        assertSame(Toothpick.openScope("ROOT_SCOPE").getInstance(StoreOpenedHandler.class), handler);
        handler.notificationOpened(opened);

        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());

        // A result with no notification at all falls back to the splash screen, unlike a payload
        // that has data but lacks the flag.
        handler.notificationOpened(new OSNotificationOpenResult());
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
    }

    @Test
    public void aPushWhoseDataLacksTheStoreFlagOpensNothing() throws JSONException {
        OSNotificationOpenResult opened = new OSNotificationOpenResult();
        opened.notification = new OSNotification();
        opened.notification.payload = new OSNotificationPayload();
        opened.notification.payload.additionalData = new JSONObject().put("title", "Sale");

        OneSignal.NotificationOpenedHandler handler = ReflectionHelpers.getField(OneSignal.getCurrentOrNewInitBuilder(), "mNotificationOpenedHandler");
        handler.notificationOpened(opened);
        // Null means no intent at all was queued on the application.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * The plain Application replaces the app's own class here, so only the scheduler under test
     * reacts to the activity lifecycle.
     */
    @Test
    @Config(application = Application.class)
    public void pushTagsAreDueWhenTheAppComesToTheForegroundAndWhenItsUiIsHidden() {
        Application application = RuntimeEnvironment.getApplication();
        SendScheduler scheduler = new AppLifecycleSendScheduler(application);
        // A one-element array lets the listener lambda count calls, since captured locals must be
        // effectively final.
        int[] sends = {0};
        scheduler.addListener(() -> sends[0]++);

        Robolectric.buildActivity(Activity.class).create().start().resume();
        // The first resumed activity is a return to the foreground, so the listener fires once.
        assertEquals(1, sends[0]);
        Robolectric.buildActivity(Activity.class).create().start().resume();
        // A second activity resuming while the app is already in the foreground adds nothing, so
        // the count stays at 1.
        assertEquals(1, sends[0]);

        // Hiding the UI counts as a send of its own (2) and puts the app in the background, so the
        // next resume is a new return to the foreground (3).
        application.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertEquals(2, sends[0]);
        Robolectric.buildActivity(Activity.class).create().start().resume();
        assertEquals(3, sends[0]);
    }
}
