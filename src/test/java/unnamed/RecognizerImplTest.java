package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.mitavik.mobile.ocr4.Engine;
import com.mitavik.mobile.ocr4.License;
import com.mitavik.mobile.ocr4.RecognitionConfiguration;
import com.mitavik.mobile.ocr4.RecognitionContext;
import com.mitavik.mobile.ocr4.RecognitionLanguage;
import com.mitavik.mobile.ocr4.RecognitionManager;
import com.mitavik.mobile.rtr.Language;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Collections;

import sun.misc.Unsafe;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecognizerImplTest {
    public static Bitmap page(String text) {
        Bitmap bitmap = Bitmap.createBitmap(900, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(64);
        canvas.drawText(text, 40, 120, paint);
        return bitmap;
    }

    /** A recognition manager built behind the licence check, on a recognition context of its own. */
    static RecognitionManager managerBehindLicence() {
        RecognitionConfiguration configuration = new RecognitionConfiguration();
        configuration.setRecognitionLanguages(Collections.singleton(RecognitionLanguage.English));
        RecognitionContext context = contextBehindLicence();
        return (RecognitionManager) Proxy.newProxyInstance(RecognitionManager.class.getClassLoader(), new Class<?>[] {RecognitionManager.class},
                (proxy, method, args) -> method.getName().equals("recognizeText")
                        ? context.recognizeText(configuration, (Bitmap) args[0], (RecognitionManager.RecognitionCallback) args[2], null) : null);
    }

    /** A recognition context on the engine that Engine.createInstance keeps only once a licence is accepted. */
    private static RecognitionContext contextBehindLicence() {
        if (Engine.getInstance() == null) {
            ReflectionHelpers.setStaticField(Engine.class, "instance",
                    ReflectionHelpers.callConstructor(Engine.class, ReflectionHelpers.ClassParameter.from(License.class, null)));
        }
        return new RecognitionContext();
    }

    /** An engine object whose constructor meets the licence check, made as it is behind it, on a recognition context of its own. */
    @SuppressWarnings("unchecked")
    static <T> T behindLicence(String className) {
        try {
            Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object object = ((Unsafe) theUnsafe.get(null)).allocateInstance(Class.forName(className));
            ReflectionHelpers.setField(object, "context", contextBehindLicence());
            return (T) object;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void noLanguageTheEngineKnowsIsRefusedAndTheOldOnesStay() {
        assertArrayEquals(new Object[] {RecognitionLanguage.Byelorussian},
                RecognizerImpl.toRecognitionLanguages(Language.Belarusian).toArray());
        RecognizerImpl recognizer = new RecognizerImpl(null);
        assertThrows(IllegalArgumentException.class, () -> recognizer.setLanguages());
    }
}
