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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler for push notification opened event
 */
public final class pk implements OneSignal.NotificationOpenedHandler {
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
                    boolean openStore;
                    try {
                        // JSONObject.getBoolean throws when the key is missing or the value is
                        // neither a boolean nor a "true"/"false" string. That exception leaves
                        // this method unchecked, and neither callback runs.
                        openStore = additionalData.getBoolean("isOpenStore");
                    } catch (JSONException e) {
                        throw sneakyThrow(e);
                    }
                    if (openStore) {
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

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public pk(NavigationCallbacks configurator) {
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
