/*
 * Sends analytics events to the AppsFlyer SDK. On request it also starts the SDK and forwards
 * install conversion data to a callback. The configurator's dev key and debug switch are read only
 * when setConversionDataListener runs.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/*
 * The AppsFlyer tracker that AppsFlyerInteractorImpl gates: AppsFlyerModule binds it, AppsFlyerInteractorImpl sends its events through it and
 * registers for install conversion data once tracking is first enabled (as the older
 * AppsFlyerInteractorImpl does).
 */
public final class AppsFlyerTracker {
    private final Context context;
    private final AppsFlyerConfigurator configurator;

    public AppsFlyerTracker(Context context, AppsFlyerConfigurator configurator) {
        // Null arguments are rejected with an exception here and in both public methods.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(configurator, "configurator");
        this.context = context;
        this.configurator = configurator;
    }

    public final void trackEvent(AppsFlyerEventData data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // Event name and values go to Logger.info before the SDK receives them.
        Logger.info("AppsFlyer", "eventName=" + data.getName() + "\neventValues=" + data.getValues());
        AppsFlyerLib.getInstance().logEvent(context, data.getName(), data.getValues());
    }

    public final void setConversionDataListener(final ConversionCallback callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        AppsFlyerConversionListener listener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                callback.onConversionDataReceived(conversionData);
            }
        };
        AppsFlyerLib lib = AppsFlyerLib.getInstance();
        // Debug logging is set before init so that it covers startup. init and start receive the
        // same dev key, and the same listener goes to init and registerConversionListener.
        lib.setDebugLog(configurator.isDebugEnabled());
        lib.init(configurator.getDevKey(), listener, context);
        // The cast requires the application context to be an Application.
        lib.start((Application) context.getApplicationContext(), configurator.getDevKey());
        lib.registerConversionListener(context, listener);
    }

    public interface ConversionCallback {
        void onConversionDataReceived(Map<String, String> conversionData);
    }
}
