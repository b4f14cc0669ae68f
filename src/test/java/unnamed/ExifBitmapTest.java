package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExifBitmapTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Bitmap decode(int orientation) throws IOException {
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        try (FileInputStream in = new FileInputStream(file)) {
            return new ExifBitmap(in).decode();
        }
    }

    @Test
    public void aPhotoTakenSidewaysIsDecodedUprightAndAnUprightOneAsItIs() throws IOException {
        Bitmap sideways = decode(ExifInterface.ORIENTATION_ROTATE_90);
        assertEquals(20, sideways.getWidth());
        assertEquals(40, sideways.getHeight());

        Bitmap upright = decode(ExifInterface.ORIENTATION_NORMAL);
        assertEquals(40, upright.getWidth());
        assertEquals(20, upright.getHeight());
    }
}
