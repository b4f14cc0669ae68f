/*
 * Handles an opened push notification by checking its additional data and calling
 * NavigationCallbacks. An isOpenStore value of true triggers onOpenStoreRequested. A missing
 * result, notification, payload or additional data triggers onNoPayload.
 */
package unnamed;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

/**
 * Handler for push notification opened event
 */
public final class StoreOpenedHandler implements OneSignal.NotificationOpenedHandler {
    public static final Companion Companion = new Companion(null);
    private final NavigationCallbacks configurator;

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotification notification;
        if (result != null && (notification = result.notification) != null) {
            OSNotificationPayload payload = notification.payload;
            if (payload != null) {
                JSONObject additionalData = payload.additionalData;
                if (additionalData != null) {
                    if (additionalData.optBoolean("isOpenStore")) {
                        this.configurator.onOpenStoreRequested();
                    }

                    // Present data with isOpenStore false returns here without calling either
                    // callback.
                    return;
                }
            }
        }

        this.configurator.onNoPayload();
    }

    public StoreOpenedHandler(NavigationCallbacks configurator) {
        Intrinsics.checkParameterIsNotNull(configurator, "configurator");
        this.configurator = configurator;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
