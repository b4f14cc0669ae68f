package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mitavik.mobile.rtr.Language;
import com.mitavik.mobile.textgrabber.app.data.rtr.RtrEngineHolder;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.OcrRecognitionResult;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrCharInfo;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrResult;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrTextBlock;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrTextLine;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeRect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecognitionResultBuilderTest {
    /** The engine holder is refused the licence; recognition then runs from behind it. */
    private static OcrRecognitionResult recognize(String text) {
        RtrEngineHolder holder = new RtrEngineHolder(RuntimeEnvironment.getApplication());
        holder.initializeRtrEngine();
        assertThrows(IllegalStateException.class, holder::getEngine);

        RecognizerImpl session = new RecognizerImpl(null);
        ReflectionHelpers.setField(session, "recognitionManager", RecognizerImplTest.managerBehindLicence());
        TextRecognizer2.Block[] blocks = session.recognize(RecognizerImplTest.page(text), new TextRecognizer2.ProgressCallback() {
            public void onProgress(int rotation) { }
            public void onError(Exception ex) { throw new AssertionError(ex); }
            public boolean onWarning(int pageIndex, TextRecognizer2.RecognitionWarning warning) { return false; }
        });
        SafeOcrResult rawResult = new RawOcrResultConverter().convert(blocks);
        return new RecognitionResultBuilder().build(rawResult, Collections.singleton(Language.English), 900, 200);
    }

    @Test
    public void recognizedWordsReachTheResultAndABlankPageGivesNoBlocks() {
        OcrRecognitionResult result = recognize("QUICK BROWN FOX");
        assertEquals("QUICK BROWN FOX", result.getRecognizedText().getText());
        RecognizedLine line = result.getRecognizedText().getTextBlocks().get(0).getTextLines().get(0);
        assertEquals(15, line.getUncertainRange().length());
        assertTrue(line.getStartX() > 0 && line.getEndX() < 1000);
        assertTrue(recognize("").getRecognizedText().getTextBlocks().isEmpty());
    }

    @Test
    public void aClearPageIsGoodQualityAndTheSameTextAllUncertainIsNot() {
        OcrQualityChecker checker = new OcrQualityChecker();
        OcrRecognitionResult clear = recognize("QUICK BROWN FOX");
        assertTrue(checker.isGoodQuality(clear));
        List<SafeOcrCharInfo> uncertain = new ArrayList<>();
        for (int i = 0; i < 15; i++) uncertain.add(new SafeOcrCharInfo(new SafeRect(0, 0, 10, 10), true));
        SafeOcrResult raw = new SafeOcrResult(Collections.singletonList(new SafeOcrTextBlock(Collections.singletonList(
                SafeOcrTextLine.Companion.create("QUICK BROWN FOX", new SafeRect(10, 10, 500, 60), uncertain)))));
        assertFalse(checker.isGoodQuality(new RecognitionResultBuilder().build(raw, Collections.singleton(Language.English), 900, 200)));
    }
}
