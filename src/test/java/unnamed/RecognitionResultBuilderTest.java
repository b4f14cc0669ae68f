package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mitavik.mobile.rtr.Language;
import com.mitavik.mobile.textgrabber.app.data.rtr.RtrEngineHolder;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.OcrRecognitionResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecognitionResultBuilderTest {
    private static OcrRecognitionResult recognize(String text) {
        RecognizerImpl session = new RecognizerImpl(null);
        ReflectionHelpers.setField(session, "recognitionManager", RecognizerImplTest.managerBehindLicence());
        TextRecognizer2.Block[] blocks = session.recognize(RecognizerImplTest.page(text), new TextRecognizer2.ProgressCallback() {
            public void onProgress(int rotation) { }
            public void onError(Exception ex) { throw new AssertionError(ex); }
            public boolean onWarning(int pageIndex, TextRecognizer2.RecognitionWarning warning) { return false; }
        });
        RawResult rawResult = new RawOcrResultConverter().convert(blocks);
        return new RecognitionResultBuilder().build(rawResult, Collections.singleton(Language.English), 900, 200);
    }

    @Test
    public void theHolderIsRefusedTheLicenceAndFromBehindItTheWordsReachTheResult() {
        RtrEngineHolder holder = new RtrEngineHolder(RuntimeEnvironment.getApplication());
        holder.initializeRtrEngine();
        assertThrows(IllegalStateException.class, holder::getEngine);

        OcrRecognitionResult result = recognize("QUICK BROWN FOX");
        assertEquals("QUICK BROWN FOX", result.getRecognizedText().getText());
        RecognizedLine line = result.getRecognizedText().getTextBlocks().get(0).getTextLines().get(0);
        assertEquals(15, line.getUncertainRange().length());
        assertTrue(line.getStartX() > 0 && line.getEndX() < 1000);
        assertTrue(recognize("").getRecognizedText().getTextBlocks().isEmpty());
    }
}
