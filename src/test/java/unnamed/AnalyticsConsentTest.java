package unnamed;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AnalyticsConsentTest {

    private int firebaseEvents() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (item.type == Log.INFO && item.msg.equals("Event scan")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void firebaseEventsReachTheTrackerOnlyWhileAnalyticsConsentIsOn() {
        Logger.setEnabled(true);
        FirebaseAnalyticsTrackingContract firebase = new oq(new ol(RuntimeEnvironment.getApplication()));

        firebase.trackEvent(new FirebaseAnalyticsEvent("scan", null));
        assertEquals(0, firebaseEvents());

        firebase.setTrackingEnabled(true);
        firebase.trackEvent(new FirebaseAnalyticsEvent("scan", null));
        assertEquals(1, firebaseEvents());

        firebase.setTrackingEnabled(false);
        firebase.trackEvent(new FirebaseAnalyticsEvent("scan", null));
        assertEquals(1, firebaseEvents());
    }
}
