/*
 * These tests drive the gallery, the share-import screen and the preview under Robolectric with
 * native graphics, so pictures are really encoded, decoded and laid out. setUp grants the storage
 * permissions and writes a rendered page as a JPEG into DCIM/Camera. MediaProvider, registered
 * under the "media" authority, answers the platform's image queries from an in-memory SQLite table
 * that insertImage fills. The helper shown waits until a gallery list shows a given first entry,
 * assertPreviewOf checks that a preview intent carries a byte-identical copy in the expected
 * folder, and rationale checks the import screen's storage reason. The last test reads albums
 * through MediaStoreRepository with trampoline schedulers and needs no screens.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mitavik.mobile.crop.CropImageView;
import com.mitavik.mobile.gallery.content.GalleryProvider;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.OcrRecognitionResult;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.ImportImagesActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.PreviewActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.gallery.TgaGalleryActivity;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An image picked in the gallery, or shared by another app (once storage is allowed), is copied and opened in the preview screen; an album's images come newest first or by name. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryImportTest {
    /** The device's image table, queried the way the platform's media provider does. */
    public static class MediaProvider extends ContentProvider {
        /**
         * This database is created in onCreate and is used by query and insert.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database with no cursor factory, so its rows last
            // only while this provider's database is open.
            db = SQLiteDatabase.create(null);
            // The column names are those of the MediaStore image columns that the app's queries
            // select and sort on.
            db.execSQL("create table images (_id integer primary key, _data text, title text, date_added integer,"
                    + " bucket_id integer, bucket_display_name text, mime_type text, _size integer)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The uri is ignored, so every query reads the single images table, while the
            // projection, selection, arguments and sort order pass straight to SQLite; grouping
            // and having are not used.
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables("images");
            return builder.query(db, projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the given uri; SQLiteDatabase.insert returns -1 when
            // the insert fails, and that value is appended as it is.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("images", null, values)));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates change nothing and report zero rows.
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes remove nothing and report zero rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported for any uri.
            return null;
        }
    }

    private Application app;
    private File picture;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted for every test; the tests that need a refusal deny
        // write access again after this.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The folder is created under the external storage directory, because the gallery and the
        // import screen find the picture by this path.
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        picture = new File(camera, "receipt.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The encoded bytes written here are the reference that assertPreviewOf compares each
            // copy against.
            PhotoRecognitionTest.page("RECEIPT").compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @After
    public void tearDown() {
        AppSteps.releaseApp();
    }

    /**
     * The title is the file name between the last '/' and the last '.', so
     * "/sdcard/DCIM/Camera/receipt.jpg" gives "receipt"; a path with no dot after its last slash
     * makes substring throw. The MIME type and a size of 100 are the same for every row, and
     * addedSeconds goes into date_added as given.
     */
    static void insertImage(Context context, String path, long bucketId, String album, long addedSeconds) {
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("title", path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.')));
        values.put("date_added", addedSeconds);
        values.put("bucket_id", bucketId);
        values.put("bucket_display_name", album);
        values.put("mime_type", "image/jpeg");
        values.put("_size", 100);
        // The row goes to whichever provider is registered for the media authority, which in these
        // tests is MediaProvider.
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * This loads bucket 1 in the given order, skips the first emission, blocks for the next one,
     * and returns its titles as a list string such as "[receipt, page]".
     */
    private static String images(MediaStoreRepository repository, SortOrder order) {
        List<String> titles = new ArrayList<>();
        for (BucketImage image : new PagedImageListSource(repository).loadImages(1, order).skip(1).blockingFirst().getImages()) {
            titles.add(image.getTitle());
        }
        return titles.toString();
    }

    private void assertPreviewOf(Intent preview, File copyDirectory) throws IOException {
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The copy's path is taken from the Uri passed under IMAGE_URI_EXTRA.
        File copy = new File(((Uri) preview.getParcelableExtra("IMAGE_URI_EXTRA")).getPath());
        // Both paths are made canonical, so that different spellings of the same folder still
        // compare equal.
        assertEquals(copyDirectory.getCanonicalFile(), copy.getParentFile().getCanonicalFile());
        // Equal bytes show the image was copied as it is, not re-encoded.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(copy.toPath()));
    }

    /** Waits for the screen's list to show the entry with the given id first and lays the screen out as the window would. */
    private static RecyclerView shown(TgaGalleryActivity gallery, String screen, long first) throws InterruptedException {
        // The one-element array lets the lambda hand back the list it found.
        RecyclerView[] list = new RecyclerView[1];
        AppSteps.waitFor(() -> {
            Fragment fragment = gallery.getSupportFragmentManager().findFragmentByTag(screen);
            // The fragment is null until it has been added, and the condition then stays false.
            list[0] = fragment == null ? null : fragment.getView().findViewById(R.id.recyclerView);
            // Matching the first item id, and not only a non-empty list, makes the wait run past
            // an earlier sort order's contents.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0
                    && list[0].getAdapter().getItemId(0) == first;
        }, 500);
        // The view is laid out here, because view positions stay zero until a layout pass has run.
        View content = AppSteps.laidOut(gallery.getSupportFragmentManager().findFragmentByTag(screen).getView());
        // The toolbar is on top and the list takes the room below it.
        assertEquals(content.findViewById(R.id.toolbar).getBottom(), list[0].getTop());
        return list[0];
    }

    @Test
    public void imageChosenInTheGalleryFromTheCameraIsCopiedToThePictureStorageAndPreviewed() throws IOException, InterruptedException {
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
        Robolectric.buildContentProvider(GalleryProvider.class).create();
        // The camera picture is inserted first, so it gets row id 1 in album 1 "Camera", dated
        // 1000; the screenshot that follows gets id 2 in album 2 "Screenshots", dated 2000.
        insertImage(app, picture.getPath(), 1, "Camera", 1000);
        File screenshot = new File(picture.getParentFile(), "menu.jpg");
        try (FileOutputStream out = new FileOutputStream(screenshot)) {
            PhotoRecognitionTest.page("MENU").compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        insertImage(app, screenshot.getPath(), 2, "Screenshots", 2000);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Storage mounted, as on a device: the gallery then watches its folders for new and removed images.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        AppSteps.readyCamera().findViewById(R.id.openGalleryButton).performClick();
        Intent opened = AppSteps.nextScreen();
        assertEquals(TgaGalleryActivity.class.getName(), opened.getComponent().getClassName());
        TgaGalleryActivity gallery = Robolectric.buildActivity(TgaGalleryActivity.class, opened).setup().get();
        // The sort menu ticks the order that the albums show in: newest first, or by name.
        shown(gallery, "BucketsFragment", 2);
        Menu sort = ((Toolbar) gallery.findViewById(R.id.toolbar)).getMenu();
        assertTrue(sort.findItem(R.id.gallery_action_content_sort_by_date).isChecked());
        assertFalse(sort.findItem(R.id.gallery_action_content_sort_by_name).isChecked());
        sort.performIdentifierAction(R.id.gallery_action_content_sort_by_name, 0);
        shown(gallery, "BucketsFragment", 1);
        assertTrue(sort.findItem(R.id.gallery_action_content_sort_by_name).isChecked());
        assertFalse(sort.findItem(R.id.gallery_action_content_sort_by_date).isChecked());
        sort.performIdentifierAction(R.id.gallery_action_content_sort_by_date, 0);
        // The newest album (the screenshots), then the camera's album from its drop-down, then its image, which shows
        // its check mark on its picture; the selection's done button hands the image on.
        shown(gallery, "BucketsFragment", 2).getChildAt(0).performClick();
        // The screenshots album opens first, and its only image has row id 2.
        shown(gallery, "BucketImagesFragment", 2);
        Spinner albums = gallery.findViewById(R.id.bucketsSpinnerView);
        int camera = 0;
        // This finds the drop-down position whose item id is 1, the camera album; the loop expects
        // such an entry to exist.
        while (albums.getAdapter().getItemId(camera) != 1) {
            camera++;
        }
        // Chosen as the drop-down's own layout tells it, with the row shown (Robolectric's setSelection(int) gives no row).
        albums.setSelection(camera, false);
        // The camera album's only image is the picture with row id 1.
        shown(gallery, "BucketImagesFragment", 1).getChildAt(0).performClick();
        // The done action appears only once an image has been selected, so the click is waited
        // for.
        AppSteps.waitFor(() -> gallery.getWindow().getDecorView().findViewById(R.id.gallery_action_done) != null, 500);
        View screen = AppSteps.laidOut(gallery.getWindow().getDecorView());
        ImageView check = screen.findViewById(R.id.checkboxView);
        View picture = screen.findViewById(R.id.imageView);
        assertTrue(check.isShown() && check.getDrawable() != null);
        assertTrue(PhotoRecognitionTest.within(check, picture) && picture.getHeight() > check.getHeight());
        // The selection's bar lies over the album's toolbar, which keeps its place at the top of the screen.
        int[] toolbarAt = new int[2];
        screen.findViewById(R.id.toolbar).getLocationInWindow(toolbarAt);
        assertEquals(0, toolbarAt[1]);
        gallery.getWindow().getDecorView().findViewById(R.id.gallery_action_done).performClick();

        // A pick from the gallery is copied into the internal cache directory.
        assertPreviewOf(AppSteps.nextScreen(), app.getCacheDir());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void theGalleryLeftWhileItsPickIsConvertedOpensNoPreview() throws InterruptedException {
        ActivityController<TgaGalleryActivity> controller = Robolectric.buildActivity(TgaGalleryActivity.class,
                TgaGalleryActivity.Companion.createIntent(app, false, -1, -1, null)).setup();
        // The album hands the picked image on, and the user leaves before it is converted.
        controller.get().onUrisSelected(Collections.singletonList(Uri.fromFile(picture)));
        // The activity is destroyed before the conversion of the picked image can finish.
        controller.pause().stop().destroy();
        // The wait is expected to run out, and it gives a late preview start time to appear before
        // the assertion that none was started.
        AppSteps.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 50);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The import screen's reason for asking for storage, shown once the user has refused it. */
    private static AlertDialog rationale(ImportImagesActivity sharedTo) throws InterruptedException {
        // The reason dialog is looked up by its fragment tag.
        AlertDialog rationale = (AlertDialog) AppSteps.dialog(sharedTo, "rationale_message_dialog").getDialog();
        TextView message = AppSteps.laidOut(rationale.getWindow().getDecorView()).findViewById(android.R.id.message);
        assertEquals("Storage access is needed to open the shared image.", message.getText().toString());
        // Both the message and the OK button must be visible on screen, not merely present in the
        // dialog.
        assertTrue(AppSteps.onScreen(message) && AppSteps.onScreen(rationale.getButton(DialogInterface.BUTTON_POSITIVE)));
        return rationale;
    }

    @Test
    public void imageSharedByAnotherAppAfterStorageWasRefusedOnceIsCopiedPreviewedAndReadOnceAllowed() throws IOException, InterruptedException {
        PhotoRecognitionTest.openEngineBehindLicence(app);
        // With write access denied and the rationale flag set, the import screen shows its reason
        // dialog before it asks for storage.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture));
        // Cancel on the reason closes the import screen, as a refusal does, with nothing opened.
        ImportImagesActivity refused = Robolectric.buildActivity(ImportImagesActivity.class, send).setup().get();
        rationale(refused).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the cancel's finishing step run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(refused.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Shared again, OK asks for storage, and once it is allowed the image is handed on.
        ImportImagesActivity sharedTo = Robolectric.buildActivity(ImportImagesActivity.class, send).setup().get();
        rationale(sharedTo).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(sharedTo).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // Earlier starts are cleared, so the next started intent read below is the one the grant
        // leads to.
        shadowOf(app).clearNextStartedActivities();
        // The grant is set before the result is delivered, in case the screen checks the
        // permission again when the result arrives.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        sharedTo.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        // Having handed the image on, the import screen closes: Back from the preview leads to the sharing app.
        assertTrue(sharedTo.isFinishing());

        Intent shown = shadowOf(app).getNextStartedActivity();
        // A shared image is copied into the external cache directory, unlike a gallery pick, which
        // goes to the internal one.
        assertPreviewOf(shown, app.getExternalCacheDir());
        // The preview shows the image with its crop edges, and its text is read.
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, shown).setup().get();
        CropImageView crop = preview.findViewById(R.id.cropImageView);
        // The crop edges are set some time after the preview starts, so they are waited for.
        AppSteps.waitFor(() -> crop.getCropEdges() != null, 100);
        assertNotNull(crop.getCropEdges());
        preview.findViewById(R.id.recognizeButton).performClick();
        OcrRecognitionResult read = AppSteps.nextScreen().getParcelableExtra("RECOGNITION_RESULT");
        // The recognized text is trimmed before it is compared with the word drawn on the page.
        assertEquals("RECEIPT", read.getRecognizedText().getText().trim());
    }

    @Test
    public void anInterruptedStorageRequestClosesTheImportScreenWithNothingOpened() {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture));
        // Write access is denied without the rationale flag, so the screen asks for storage
        // straight away.
        ImportImagesActivity sharedTo = Robolectric.buildActivity(ImportImagesActivity.class, send).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(sharedTo).getLastRequestedPermission();
        shadowOf(app).clearNextStartedActivities();
        // An interrupted request comes back with no permissions and no answers: storage is still not allowed.
        sharedTo.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sharedTo.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withStoragePermissionDeniedTheGalleryAsksForItAgain() throws InterruptedException {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The gallery is built from the same intent that the pick test above uses.
        TgaGalleryActivity gallery = Robolectric.buildActivity(TgaGalleryActivity.class,
                TgaGalleryActivity.Companion.createIntent(app, false, -1, -1, null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment albums = gallery.getSupportFragmentManager().findFragmentByTag("BucketsFragment");
        // The retry button stays hidden until a refusal has come in.
        assertEquals(View.GONE, albums.getView().findViewById(R.id.requestPermissionsButton).getVisibility());

        // The user refuses the system's request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // The result is delivered straight to the albums fragment with request code 1, as a
        // refusal from the system would arrive.
        albums.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        View denied = albums.getView().findViewById(R.id.permissionsDeniedView);
        AppSteps.waitFor(() -> denied.getVisibility() == View.VISIBLE, 100);

        assertEquals(View.VISIBLE, albums.getView().findViewById(R.id.permissionsDeniedView).getVisibility());
        assertEquals(View.VISIBLE, albums.getView().findViewById(R.id.requestPermissionsButton).getVisibility());
        assertEquals(View.GONE, albums.getView().findViewById(R.id.recyclerView).getVisibility());
        // The toolbar's up button leaves the gallery.
        Toolbar bar = albums.getView().findViewById(R.id.toolbar);
        // Every image button in the toolbar is clicked, and the up button is one of them.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        assertTrue(gallery.isFinishing());
    }
    @Test
    @Config(application = Application.class)
    public void anAlbumsImagesComeNewestFirstOrByName() {
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
        // Album 1 holds receipt, added at 3000, and page, added at 1000; the screenshot in album 2
        // is left out, because images reads only bucket 1. Newest first therefore gives receipt
        // then page, and by name gives page then receipt.
        insertImage(app, "/sdcard/DCIM/Camera/receipt.jpg", 1, "Camera", 3000);
        insertImage(app, "/sdcard/DCIM/Camera/page.jpg", 1, "Camera", 1000);
        insertImage(app, "/sdcard/Pictures/Screenshots/menu.jpg", 2, "Screenshots", 4000);
        // The trampoline scheduler runs every task on the calling thread, so blockingFirst gets
        // its results without any background threads.
        Scheduler now = Schedulers.trampoline();
        MediaStoreRepository repository = new MediaStoreRepository(app, new SchedulerProvider() {
            public Scheduler mainThread() { return now; }
            public Scheduler io() { return now; }
            public Scheduler computation() { return now; }
        });

        assertEquals("[receipt, page]", images(repository, SortOrder.BY_DATE));
        assertEquals("[page, receipt]", images(repository, SortOrder.BY_NAME));
    }
}
