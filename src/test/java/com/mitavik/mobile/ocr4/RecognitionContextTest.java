package com.mitavik.mobile.ocr4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mitavik.mobile.ocr4.layout.MocrLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.RecognizerImplTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecognitionContextTest {
    @Test
    public void licenceIsRefusedAndRecognitionFromBehindItReadsTheWords() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FileLicense license = new FileLicense(new AssetDataSource(app.getAssets()), "license");
        assertThrows(BadLicenseException.class, () -> Engine.createInstance(app, new ArrayList<>(), license));

        RecognitionConfiguration configuration = new RecognitionConfiguration();
        configuration.setRecognitionLanguages(Collections.singleton(RecognitionLanguage.English));
        RecognitionContext context = new RecognitionContext();
        MocrLayout layout = context.recognizeText(configuration, RecognizerImplTest.page("QUICK BROWN FOX"), null, null, null);
        assertEquals("QUICK BROWN FOX\n\n", layout.getText());
        assertTrue(context.recognizeText(configuration, RecognizerImplTest.page(""), null, null, null).getTextBlocks().isEmpty());
    }
}
