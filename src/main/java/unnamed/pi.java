/*
 * Forwards push settings and tags to the static PushService API, and starts that service with pk
 * as the handler for opened notifications. po calls setPushEnabled first, then initialize once,
 * then the session and sharing setters. It sends tags only after initialize has run.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Wrapper for working with push tags service
 */
public final class pi {
    private final Context context;
    private final pk openedHandler;

    /**
     * @param context Context instance
     * @param openedHandler Handler for push notification clicked
     */
    public pi(Context context, pk openedHandler) {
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
        PushService.sendTags(tags);
    }

    /**
     * Set push enabled state
     * @param enabled Is push enabled
     */
    public final void setPushEnabled(boolean enabled) {
        // One flag drives both the subscription and the notification display, so this method never
        // sets them to different values.
        PushService.setSubscription(enabled);
        PushService.setNotificationsEnabled(enabled);
    }

    /**
     * Set data sharing state
     * @param enabled Is data sharing enabled
     */
    public final void setDataSharing(boolean enabled) {
        PushService.setDataSharing(enabled);
    }

    /**
     * Set session tracking state
     * @param enabled Is session tracking enabled
     */
    public final void setSessionTracking(boolean enabled) {
        PushService.setSessionTracking(enabled);
    }

    /**
     * Initializes the push service
     */
    public final void initialize() {
        // Registers openedHandler for opened notifications, shows incoming pushes as
        // notifications, and turns on unsubscribing when push is disabled.
        PushService.startInit(this.context)
                .setOpenedListener(this.openedHandler)
                .setDisplayOption(PushService.DisplayOption.Notification)
                .setUnsubscribeWhenDisabled(true)
                .init();
    }
}
