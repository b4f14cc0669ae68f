/*
 * Forwards push settings and tags to the static OneSignal API, and starts that service with StoreOpenedHandler
 * as the handler for opened notifications. OneSignalInteractorImpl calls setPushEnabled first, then initialize once,
 * then the session and sharing setters. It sends tags only after initialize has run.
 */
package unnamed;

import android.content.Context;

import com.onesignal.OneSignal;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Wrapper for working with push tags service
 */
public final class OneSignalTracker {
    private final Context context;
    private final StoreOpenedHandler openedHandler;

    /**
     * @param context Context instance
     * @param openedHandler Handler for push notification clicked
     */
    public OneSignalTracker(Context context, StoreOpenedHandler openedHandler) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(openedHandler, "openedHandler");
        this.context = context;
        this.openedHandler = openedHandler;
    }

    /**
     * Add custom tags to external service
     * @param tags Custom tags
     */
    public final void addTags(JSONObject tags) {
        Intrinsics.checkParameterIsNotNull(tags, "tags");
        OneSignal.sendTags(tags);
    }

    /**
     * Set push enabled state
     * @param enabled Is push enabled
     */
    public final void setPushEnabled(boolean enabled) {
        // One flag drives both the subscription and the notification display, so this method never
        // sets them to different values.
        OneSignal.setSubscription(enabled);
        OneSignal.setInFocusDisplaying(enabled ? OneSignal.OSInFocusDisplayOption.Notification : OneSignal.OSInFocusDisplayOption.None);
    }

    /**
     * Set data sharing state
     * @param enabled Is data sharing enabled
     */
    public final void setDataSharing(boolean enabled) {
        OneSignal.provideUserConsent(enabled);
    }

    /**
     * Set session tracking state
     * @param enabled Is session tracking enabled
     */
    public final void setSessionTracking(boolean enabled) {
        // OneSignal 3.10.5 tracks sessions on its own and offers no switch for it.
    }

    /**
     * Initializes the push service
     */
    public final void initialize() {
        // Registers openedHandler for opened notifications, shows incoming pushes as
        // notifications, and turns on unsubscribing when push is disabled.
        OneSignal.startInit(this.context)
                .setNotificationOpenedHandler(this.openedHandler)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }
}
