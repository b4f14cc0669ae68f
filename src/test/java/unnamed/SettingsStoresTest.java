package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsStoresTest {

    @Test
    public void changedSettingsAreKeptByTheStoresOfTheNextOpening() {
        Context context = RuntimeEnvironment.getApplication();
        SharedCommonPreferences common = new SharedCommonPreferences(context);
        CameraPreferences camera = new CameraPreferencesImpl(context);
        assertFalse(common.isAutoCopyToBufferEnabled());
        assertTrue(common.hasUsedSignatureKey());
        assertFalse(camera.isForceOffline());

        common.setAutoCopyToBuffer(true);
        common.setSignatureKeyUsed(false);
        camera.setForceOffline(true);

        SharedCommonPreferences reopenedCommon = new SharedCommonPreferences(context);
        assertTrue(reopenedCommon.isAutoCopyToBufferEnabled());
        assertFalse(reopenedCommon.hasUsedSignatureKey());
        assertTrue(new CameraPreferencesImpl(context).isForceOffline());
    }
}
