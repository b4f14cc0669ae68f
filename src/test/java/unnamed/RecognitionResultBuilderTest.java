package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mitavik.mobile.rtr.Language;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.OcrRecognitionResult;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrCharInfo;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrResult;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrTextBlock;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrTextLine;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeRect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecognitionResultBuilderTest {
    private static OcrRecognitionResult result(boolean uncertain) {
        List<SafeOcrCharInfo> chars = new ArrayList<>();
        for (int i = 0; i < 15; i++) chars.add(new SafeOcrCharInfo(new SafeRect(0, 0, 10, 10), uncertain));
        SafeOcrResult raw = new SafeOcrResult(Collections.singletonList(new SafeOcrTextBlock(Collections.singletonList(
                SafeOcrTextLine.Companion.create("QUICK BROWN FOX", new SafeRect(10, 10, 500, 60), chars)))));
        return new RecognitionResultBuilder().build(raw, Collections.singleton(Language.English), 900, 200);
    }

    @Test
    public void wordsReadWithConfidenceAreGoodQualityAndTheSameWordsAllUncertainAreNot() {
        OcrQualityChecker checker = new OcrQualityChecker();
        OcrRecognitionResult clear = result(false);
        assertEquals("QUICK BROWN FOX", clear.getRecognizedText().getText());
        assertTrue(checker.isGoodQuality(clear));
        assertFalse(checker.isGoodQuality(result(true)));
    }
}
