/*
 * Handles incoming conversion data and, only when its status marks the install as non-organic,
 * enables the analytics interactor and sends one install-source event. The event carries utm
 * parameters mapped from the conversion data, plus the current date under integer key 3. Any other
 * status, or no status, sends nothing and leaves the enabled state untouched.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ConversionEventInteractor implements AppsFlyerTrackingContract.ConversionDataListener {

    public static final Companion Companion = new Companion();

    private final DateFormatter analyticsDate;
    private final GoogleAnalyticsInteractor googleAnalyticsInteractor;

    public ConversionEventInteractor(DateFormatter analyticsDate,
                                     GoogleAnalyticsInteractor googleAnalyticsInteractor) {
        Intrinsics.checkNotNullParameter(analyticsDate, "analyticsDate");
        Intrinsics.checkNotNullParameter(googleAnalyticsInteractor, "googleAnalyticsInteractor");
        this.analyticsDate = analyticsDate;
        this.googleAnalyticsInteractor = googleAnalyticsInteractor;
    }

    private void trackInstallSource(Map<String, String> conversionData) {
        if (isNonOrganic(conversionData)) {
            // The interactor is enabled before the event is sent, and the event is built only
            // after that.
            googleAnalyticsInteractor.setEnabled(true);
            googleAnalyticsInteractor.sendEvent(buildInstallEvent(conversionData));
        }
    }

    private boolean isNonOrganic(Map<String, String> conversionData) {
        // areEqual accepts null, so a missing af_status counts as not non-organic; the match is
        // exact and case-sensitive.
        return Intrinsics.areEqual("Non-Organic", conversionData.get("af_status"));
    }

    private GoogleAnalyticsEvent buildInstallEvent(Map<String, String> conversionData) {
        // The two nulls fill the label and value positions, leaving only the utm map and the date
        // map as extras.
        return new GoogleAnalyticsEvent("AppsFlyer",
                "Installation source sync",
                null, null, buildUtmParams(conversionData), buildDateParams());
    }

    private Map<String, String> buildUtmParams(Map<String, String> conversionData) {
        Map<String, String> utmParams = new HashMap<>();
        // MapsKt.getValue throws when the key is absent, so each lookup is guarded by containsKey
        // and a missing key just omits that utm entry.
        if (conversionData.containsKey("media_source")) {
            utmParams.put("utm_source", MapsKt.getValue(conversionData, "media_source"));
        }
        if (conversionData.containsKey("campaign")) {
            utmParams.put("utm_medium", MapsKt.getValue(conversionData, "campaign"));
        }
        // utm_campaign is always set to the fixed value; for example {media_source: s, campaign:
        // c} gives {utm_source: s, utm_medium: c, utm_campaign: AppsFlyer}, and data with neither
        // key gives only utm_campaign.
        utmParams.put("utm_campaign", "AppsFlyer");
        return MapsKt.toMap(utmParams);
    }

    private Map<Integer, String> buildDateParams() {
        String currentDate = analyticsDate.now();
        // The date is taken from analyticsDate.now() when the event is built, not when the
        // conversion happened.
        return MapsKt.mapOf(TuplesKt.to(Integer.valueOf(3), currentDate));
    }

    @Override
    public void onConversionDataReceived(Map<String, String> conversionData) {
        Intrinsics.checkNotNullParameter(conversionData, "conversionData");
        trackInstallSource(conversionData);
    }

    public static final class Companion {
        private Companion() { }
    }
}
