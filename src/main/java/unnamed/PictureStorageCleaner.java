/*
 * Empties a picture storage directory in the background. clean wraps the deletion in an RxJava
 * Completable, subscribes it on the io scheduler and returns at once without waiting for the work
 * to finish.
 */
package unnamed;

import io.reactivex.Completable;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import java.io.File;

public final class PictureStorageCleaner {

    /**
     * Both arguments are checked for null on the calling thread. The returned subscription is
     * discarded, so callers cannot wait for the cleanup or cancel it.
     */
    public static final void clean(final PictureStorage pictureStorage, SchedulerProvider schedulerProvider) {
        Intrinsics.checkParameterIsNotNull(pictureStorage, "pictureStorage");
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
        Completable.fromRunnable(new Runnable() {
            @Override
            public final void run() {
                Logger.info("PictureStorageClean", "Start picture storage clean");
                Uri uri = pictureStorage.getUri();
                Intrinsics.checkExpressionValueIsNotNull(uri, "pictureStorage.destinationDirectory");
                String path = uri.getPath();
                // listFiles returns null when the path is not a readable directory; using an empty
                // array in that case turns the cleanup into a no-op.
                File[] listFiles = new File(path).listFiles();
                if (listFiles == null) {
                    listFiles = new File[0];
                }
                // Only the directory's children are removed and the directory itself stays.
                // deleteRecursively also clears nested subdirectories.
                for (File file : listFiles) {
                    Intrinsics.checkExpressionValueIsNotNull(file, "file");
                    FilesKt.deleteRecursively(file);
                }

                Logger.info("PictureStorageClean", "End picture storage clean");
            }
        })
                .subscribeOn(schedulerProvider.io())
                .subscribe();
    }
}
