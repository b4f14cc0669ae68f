/*
 * Collects the tags that the push tracker sends, as the older OneSignalTagsCollectorImpl did:
 * whether ads are permitted and the user is premium, the analytics client id, and which of the
 * maker's other apps are installed. Flags are sent as 1 or 0; a failed premium check counts as 0.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushTagsCollector implements TagsCollector {
    private static final String[] PACKAGES = {
            "com.mitavik.mobile.finereader",
            "com.mitavik.mobile.finescanner.free",
            "com.mitavik.mobile.finescanner",
            "com.mitavik.mobile.bcr.lite",
            "com.mitavik.mobile.bcr"
    };

    private final Context context;
    private final GoogleAnalyticsInteractor googleAnalyticsInteractor;
    private final ConsentPreferences consentPreferences;
    private final PremiumStatusProvider premiumStatusProvider;

    public PushTagsCollector(Context context, GoogleAnalyticsInteractor googleAnalyticsInteractor,
                             ConsentPreferences consentPreferences, PremiumStatusProvider premiumStatusProvider) {
        this.context = context;
        this.googleAnalyticsInteractor = googleAnalyticsInteractor;
        this.consentPreferences = consentPreferences;
        this.premiumStatusProvider = premiumStatusProvider;
    }

    @Override
    public JSONObject collectTags() {
        boolean premium = premiumStatusProvider.observePremium().onErrorReturnItem(false).blockingGet();
        JSONObject tags = new JSONObject();
        try {
            tags.put("IsPermitAds", consentPreferences.isAdsEnabled() ? 1 : 0);
            tags.put("IsPremium", premium ? 1 : 0);
            tags.put("DeviceID", googleAnalyticsInteractor.getClientId());
            for (String packageName : PACKAGES) {
                tags.put(packageName, isPackageInstalled(packageName) ? 1 : 0);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return tags;
    }

    private boolean isPackageInstalled(String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
