// Stand-in for the Branch deep-linking SDK (io.branch.sdk.android:library), which no registry here
// serves. No Branch server can be reached, so there are never referring parameters.
package io.branch.referral;

import org.json.JSONObject;

public class Branch {
    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    private Branch() {
    }

    public JSONObject getLatestReferringParamsSync() {
        return new JSONObject();
    }

    public void disableTracking(boolean disableTracking) {
    }
}
