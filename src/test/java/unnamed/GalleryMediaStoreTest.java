package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.MediaStore;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GalleryMediaStoreTest {

    /** The device's image table, queried the way the platform's media provider does. */
    public static class MediaProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("create table images (_id integer primary key, _data text, title text, date_added integer,"
                    + " bucket_id integer, bucket_display_name text, mime_type text, _size integer)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables("images");
            return builder.query(db, projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("images", null, values)));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
    }

    static void insertImage(Context context, String path, long bucketId, String album, long addedSeconds) {
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("title", path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.')));
        values.put("date_added", addedSeconds);
        values.put("bucket_id", bucketId);
        values.put("bucket_display_name", album);
        values.put("mime_type", "image/jpeg");
        values.put("_size", 100);
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static String images(MediaStoreRepository repository, SortOrder order) {
        List<String> titles = new ArrayList<>();
        for (BucketImage image : new PagedImageListSource(repository).loadImages(1, order).skip(1).blockingFirst().getImages()) {
            titles.add(image.getTitle());
        }
        return titles.toString();
    }

    @Test
    public void anAlbumsImagesComeNewestFirstOrByName() {
        insertImage(context, "/sdcard/DCIM/Camera/receipt.jpg", 1, "Camera", 3000);
        insertImage(context, "/sdcard/DCIM/Camera/page.jpg", 1, "Camera", 1000);
        insertImage(context, "/sdcard/Pictures/Screenshots/menu.jpg", 2, "Screenshots", 4000);
        Scheduler now = Schedulers.trampoline();
        MediaStoreRepository repository = new MediaStoreRepository(context, new SchedulerProvider() {
            public Scheduler mainThread() { return now; }
            public Scheduler io() { return now; }
            public Scheduler computation() { return now; }
        });

        assertEquals("[receipt, page]", images(repository, SortOrder.BY_DATE));
        assertEquals("[page, receipt]", images(repository, SortOrder.BY_NAME));
    }
}
