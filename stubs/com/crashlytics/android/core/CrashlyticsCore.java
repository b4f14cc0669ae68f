// Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics-core), which no registry here
// serves. Crash reports go nowhere.
package com.crashlytics.android.core;

public class CrashlyticsCore {

    public static class Builder {
        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
