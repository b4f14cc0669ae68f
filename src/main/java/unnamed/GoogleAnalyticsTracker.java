/*
 * Wraps a Google Analytics Tracker that stays null until initialize succeeds. Until then
 * trackScreen and sendEvent only log an error, getClientId returns an empty string and
 * sendDeviceDimensions sends nothing. initialize builds the tracker from the configuration id that
 * ThemeSource supplies. sendEvent turns a GoogleAnalyticsEvent into hit parameters through
 * buildHitParameters, and sendDeviceDimensions reports the client id and the advertising id as
 * custom dimensions.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Helper class for all tracking in google analytics
 */
public final class GoogleAnalyticsTracker {
    public static final Companion Companion = new Companion(null);
    /**
     * Replaced on each successful initialize. Every method reads it into a local first, so one
     * call works with a single reference.
     */
    private Tracker tracker;
    private final Context context;
    private final ThemeSource configurator;

    public final void trackScreen(String screenName) {
        Intrinsics.checkParameterIsNotNull(screenName, "screenName");
        Tracker tracker = this.tracker;
        if (tracker != null) {
            tracker.setScreenName(screenName);
            // The screen name set on the tracker stays attached to later hits from this tracker,
            // not only to this screen view.
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
            Logger.info("GoogleAnalytics", "Screen " + screenName + " tracked");
        } else {
            Logger.error("GoogleAnalytics", "Tracker isn't initialized");
        }
    }

    public final String getClientId() {
        Tracker tracker = this.tracker;
        String clientId;
        // Reads the "&cid" field. An empty string stands for both a missing tracker and a missing
        // client id.
        return tracker != null && (clientId = tracker.get("&cid")) != null ? clientId : "";
    }

    /**
     * Function sends device advertising id and client id to GA
     */
    public final void sendDeviceDimensions() {
        // getAdvertisingId makes a blocking Play services call. Called on the main thread it fails
        // and the dimension carries "null", and GoogleAnalyticsInteractorImpl runs this method on its io scheduler.
        String clientId = this.getClientId();
        String advertisingId = this.getAdvertisingId();
        Tracker tracker = this.tracker;
        if (tracker != null) {
            // Dimension index 1 gets the client id and index 2 the advertising id. Both are read
            // before the tracker null check, so the advertising id lookup happens even when
            // nothing is sent.
            tracker.send(new HitBuilders.EventBuilder().setCustomDimension(1, clientId)
                                .setCustomDimension(2, advertisingId)
                                .build());
        }
    }

    /**
     * Initializes google anaylytics tracker
     */
    public final void initialize() {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this.context);
        // A null GoogleAnalytics instance or tracker leaves any previous tracker in place. A
        // second successful call replaces the tracker with a new one.
        Tracker newTracker = analytics != null ? analytics.newTracker(this.configurator.getTrackingId()) : null;
        if (newTracker != null) {
            this.tracker = newTracker;
            Logger.info("GoogleAnalytics", "initialized successfuly");
        }
    }

    public final void sendEvent(GoogleAnalyticsEvent data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Tracker tracker = this.tracker;
        if (tracker != null) {
            tracker.send(this.buildHitParameters(data));
            Logger.info("GoogleAnalytics", "Event " + data.getAction() + " tracked with label " + data.getLabel());
        } else {
            Logger.error("GoogleAnalytics", "Tracker isn't initialized");
        }

    }

    private final Map<String, String> buildHitParameters(GoogleAnalyticsEvent data) {
        // Category and action are always set. Each optional part is added only when it is
        // non-null.
        HitBuilders.EventBuilder dataBuilder = new HitBuilders.EventBuilder().setCategory(data.getCategory()).setAction(data.getAction());
        if (data.getLabel() != null) {
            dataBuilder.setLabel(data.getLabel());
        }

        if (data.getValue() != null) {
            dataBuilder.setValue(data.getValue());
        }

        if (data.getParameters() != null) {
            dataBuilder.setAll(data.getParameters());
        }

        if (data.getCustomDimensions() != null) {
            // Each map entry becomes one custom dimension, with its key as the dimension index.
            // For example, {3="pro"} sets dimension 3.
            for (Map.Entry<Integer, String> itemEntry : data.getCustomDimensions().entrySet()) {
                dataBuilder.setCustomDimension(itemEntry.getKey(), itemEntry.getValue());
            }
        }

        Map<String, String> hitParameters = dataBuilder.build();
        Intrinsics.checkExpressionValueIsNotNull(hitParameters, "dataBuilder.build()");
        return hitParameters;
    }

    /*
     * Function gets advertising id,
     * if it can not be obtained, then
     * the special mark "null" is returned
     */
    private final String getAdvertisingId() {
        String advertisingId;
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
            Intrinsics.checkExpressionValueIsNotNull(adInfo, "adInfo");
            String id = adInfo.getId();
            Intrinsics.checkExpressionValueIsNotNull(id, "adInfo.id");
            advertisingId = id;
        } catch (Exception e) {
            Logger.error("GoogleAnalytics", "Can not find Google advertising ID", (Throwable)e);
            advertisingId = "null";
        }

        return advertisingId;
    }

    /**
     * Only stores its collaborators. The tracker is created later by initialize.
     */
    public GoogleAnalyticsTracker(Context context, ThemeSource googleAnalyticsConfigurator) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(googleAnalyticsConfigurator, "googleAnalyticsConfigurator");
        this.context = context;
        this.configurator = googleAnalyticsConfigurator;
    }

    /**
     * Holds no members. It exists only as the static Companion instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
