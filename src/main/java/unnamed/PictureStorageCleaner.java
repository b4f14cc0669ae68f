package unnamed;

import android.net.Uri;

import java.io.File;

public final class PictureStorageCleaner {

    public static final void clean(final PictureStorage pictureStorage, SchedulerProvider schedulerProvider) {
        ckh.h(pictureStorage, "pictureStorage");
        ckh.h(schedulerProvider, "schedulerProvider");
        bzo.j(new Runnable() {
            @Override
            public final void run() {
                Logger.info("PictureStorageClean", "Start picture storage clean");
                Uri uri = pictureStorage.getUri();
                ckh.g(uri, "pictureStorage.destinationDirectory");
                String path = uri.getPath();
                File[] listFiles = new File(path).listFiles();
                for (File file : listFiles) {
                    ckh.g(file, "file");
                    cjn.L(file);
                }

                Logger.info("PictureStorageClean", "End picture storage clean");
            }
        })
                .b(schedulerProvider.io())
                .aev();
    }
}
