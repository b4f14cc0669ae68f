// Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics), which no registry here serves.
// Crash reports go nowhere.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {

    public static class Builder {
        public Builder core(CrashlyticsCore core) {
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics();
        }
    }
}
