// Stand-in for the Branch deep-linking SDK (io.branch.sdk.android:library), which no registry here
// serves. No Branch server can be reached, so there are never referring parameters.
package io.branch.referral;

import android.content.Context;

import org.json.JSONObject;

public class Branch {
    private static Branch instance;

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    private Branch() {
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public static void enableLogging() {
    }

    public static void enableTestMode() {
    }

    public JSONObject getLatestReferringParamsSync() {
        return new JSONObject();
    }

    public void disableTracking(boolean disableTracking) {
    }
}
