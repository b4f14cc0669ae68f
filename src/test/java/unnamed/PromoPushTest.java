package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.mitavik.mobile.textgrabber.app.App;
import com.mitavik.mobile.textgrabber.app.data.content.TextGrabberContentProvider;
import com.mitavik.mobile.textgrabber.app.legacy.promo.RtrSdkPromoActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.NotesActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.SplashActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.StoreActivity;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import io.reactivex.plugins.RxPluginsUnlock;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import toothpick.Toothpick;

/** The SDK promo screen opens from its screen key; an "open store" push opens the store. */
@RunWith(RobolectricTestRunner.class)
public class PromoPushTest {
    @After
    public void tearDown() {
        // The screens built here aren't paused: let go of the navigator the last one attached.
        App.Companion.getNavigatorHolder().removeNavigator();
        RxPluginsUnlock.unlock();
        Toothpick.reset();
    }

    @Test
    public void thePromoScreenOpensFromItsKey() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(TextGrabberContentProvider.class, "com.mitavik.mobile.textgrabber.full.provider");
        // The screen before it, paused, has let go of the app's navigator.
        App.Companion.getNavigatorHolder().removeNavigator();
        Robolectric.buildActivity(NotesActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops what the notes screen started on the way
        }

        App.Companion.getRouter().showWithData("rtr_promo_screen", null);
        Intent promo = shadowOf(app).getNextStartedActivity();
        assertEquals(RtrSdkPromoActivity.class.getName(), promo.getComponent().getClassName());
        RtrSdkPromoActivity screen = Robolectric.buildActivity(RtrSdkPromoActivity.class, promo).setup().get();
        assertNotNull(screen.getSupportFragmentManager().findFragmentById(R.id.get_full_version_fragment));
    }

    @Test
    public void anOpenStorePushOpensTheStoreAndOneWithoutDataTheSplash() throws JSONException {
        Application app = RuntimeEnvironment.getApplication();
        OSNotificationOpenResult opened = new OSNotificationOpenResult();
        opened.notification = new OSNotification();
        opened.notification.payload = new OSNotificationPayload();
        opened.notification.payload.additionalData = new JSONObject().put("isOpenStore", true);

        // The opened handler that App's push tracking handed to OneSignal at the start.
        OneSignal.NotificationOpenedHandler handler = ReflectionHelpers.getField(OneSignal.getCurrentOrNewInitBuilder(), "mNotificationOpenedHandler");
        assertSame(Toothpick.openScope("ROOT_SCOPE").getInstance(pk.class), handler);
        handler.notificationOpened(opened);

        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());

        handler.notificationOpened(new OSNotificationOpenResult());
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
    }
}
