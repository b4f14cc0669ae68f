package com.mitavik.mobile.textgrabber.licensing;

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
public class FreeSavesManagerTest {

    @Test
    public void freeSavesRunOutAndResettingOneStoredCopyDoesNotGiveThemBack() {
        Context context = RuntimeEnvironment.getApplication();
        SecureStorage.createInstance(context);

        int freeSaves = FreeSavesManager.readFreeRecognitionNumber(context);
        for (int i = 0; i < freeSaves; i++) {
            assertTrue(FreeSavesManager.checkSaveAvailable(context));
            FreeSavesManager.processFreeSave(context);
        }
        assertFalse(FreeSavesManager.checkSaveAvailable(context));

        context.getSharedPreferences(SecureStorage.class.getName(), Context.MODE_PRIVATE).edit()
                .putString("com.mitavik.mobile.textgrabber.licensing.FREE_CARDS_NUMBER", "bm90IG9icw==").commit();
        assertFalse(FreeSavesManager.checkSaveAvailable(context));
    }
}
