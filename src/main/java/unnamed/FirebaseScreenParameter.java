/*
 * Immutable description of a screen view: the Activity showing it, a screen name and a class name.
 * All three are required and all three are used for equality and hashing.
 */
package unnamed;

import android.app.Activity;
import kotlin.jvm.internal.Intrinsics;

public final class FirebaseScreenParameter {
    private final Activity activity;
    private final String screenName;
    private final String screenClassName;
    
    /**
     * Each of the three arguments is rejected if null.
     */
    public FirebaseScreenParameter(Activity activity, String screenName, String screenClassName) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(screenName, "screenName");
        Intrinsics.checkParameterIsNotNull(screenClassName, "screenClassName");
        this.activity = activity;
        this.screenName = screenName;
        this.screenClassName = screenClassName;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FirebaseScreenParameter) {
                FirebaseScreenParameter otherFirebaseAnalyticsScreenParameter = (FirebaseScreenParameter)other;
                // Equal only when activity, screenName and screenClassName all match by
                // Intrinsics.areEqual.
                if (!Intrinsics.areEqual(activity, otherFirebaseAnalyticsScreenParameter.activity) ||
                    !Intrinsics.areEqual(screenName, otherFirebaseAnalyticsScreenParameter.screenName) ||
                    !Intrinsics.areEqual(screenClassName, otherFirebaseAnalyticsScreenParameter.screenClassName)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
    
    public final Activity getActivity() {
        return activity;
    }

    @Override
    public int hashCode() {
        // Folds the three hashes as (a*31 + b)*31 + c; with activity hash 1, name "a" (97) and
        // class name "b" (98), that is (31 + 97)*31 + 98 = 4066.
        return (((activity != null) ? activity.hashCode() : 0) * 31 + ((screenName != null) ? screenName.hashCode() : 0)) * 31 + ((screenClassName != null) ? screenClassName.hashCode() : 0);
    }

    public final String getScreenName() {
        return screenName;
    }

    public final String getScreenClassName() {
        return screenClassName;
    }

    @Override
    public String toString() {
        return "FirebaseAnalyticsScreenParameter(activity=" + activity + ", screenName=" + screenName + ", screenClassName=" + screenClassName + ")";
    }
}
