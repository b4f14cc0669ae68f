/*
 * Builds a flat JSON object of analytics tags: a debug flag, an ads consent flag, the analytics
 * client id, and one 0/1 installed flag for each of five fixed package names. Each collectTags
 * call reads the three injected sources and the package checks afresh, so the object reflects
 * state at call time. Any throwable raised while filling the object is rethrown as is through
 * sneakyThrow, not wrapped.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class AnalyticsJsonBuilder implements TagsCollector {

    public static final Companion Companion = new Companion();

    private final GoogleAnalyticsInteractor googleAnalyticsInteractor;
    private final DebugPreferences configurablePreferences;
    private final ConsentPreferences gdprPreferences;

    public AnalyticsJsonBuilder(GoogleAnalyticsInteractor googleAnalyticsInteractor,
                                DebugPreferences configurablePreferences,
                                ConsentPreferences gdprPreferences) {
        Intrinsics.checkNotNullParameter(googleAnalyticsInteractor, "googleAnalyticsInteractor");
        Intrinsics.checkNotNullParameter(configurablePreferences, "configurablePreferences");
        Intrinsics.checkNotNullParameter(gdprPreferences, "gdprPreferences");
        this.googleAnalyticsInteractor = googleAnalyticsInteractor;
        this.configurablePreferences = configurablePreferences;
        this.gdprPreferences = gdprPreferences;
    }

    /**
     * Turns the package check into 1 (installed) or 0, so the JSON holds an integer rather than a
     * boolean.
     */
    private int isAppInstalledFlag(String packageName) {
        boolean isAppInstalled = DeviceHelper.isPackageInstalled(packageName);
        return isAppInstalled ? 1 : 0;
    }

    /**
     * Same 0/1 encoding as the installed flags, taken from the debug preference at each call.
     */
    private int testVersionFlag() {
        return configurablePreferences.isDebugEnabled() ? 1 : 0;
    }

    @Override
    public JSONObject collectTags() {
        try {
            JSONObject json = new JSONObject();
            // Consent is read once per call and stored as 1 or 0, like the other flags.
            boolean isAdsEnabled = gdprPreferences.isAdsEnabled();
            int isAdsEnabledFlag = isAdsEnabled ? 1 : 0;
            int testVersionFlag = testVersionFlag();
            json.put("IsTestVersion", testVersionFlag);
            json.put("IsPermitAds", isAdsEnabledFlag);
            // The DeviceID value is the client id that the analytics interactor returns.
            json.put("DeviceID", googleAnalyticsInteractor.getClientId());
            // Each package name is used both as the JSON key and as the package that is queried,
            // so keys and checks must be edited together.
            json.put("com.mitavik.mobile.finereader", isAppInstalledFlag("com.mitavik.mobile.finereader"));
            json.put("com.mitavik.mobile.finescanner.free", isAppInstalledFlag("com.mitavik.mobile.finescanner.free"));
            json.put("com.mitavik.mobile.finescanner", isAppInstalledFlag("com.mitavik.mobile.finescanner"));
            json.put("com.mitavik.mobile.bcr.lite", isAppInstalledFlag("com.mitavik.mobile.bcr.lite"));
            json.put("com.mitavik.mobile.bcr", isAppInstalledFlag("com.mitavik.mobile.bcr"));
            return json;
        } catch (Throwable thrown) {
            // sneakyThrow never returns; writing it as a throw only meets the language's rule that
            // this branch must end the method.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the same exception object leave with its own type and stack
        // trace, without a checked-exception declaration.
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() { }
    }
}
