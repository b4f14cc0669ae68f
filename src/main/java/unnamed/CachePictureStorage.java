package unnamed;

import android.content.Context;
import android.net.Uri;

public final class CachePictureStorage implements PictureStorage {

    private final Context context;

    public CachePictureStorage(Context context) {
        ckh.h(context, "context");
        this.context = context;
    }

    @Override
    public boolean isLocal() {
        return true;
    }

    @Override
    public Uri getUri() {
        Uri fromFile = Uri.fromFile(context.getCacheDir());
        ckh.g(fromFile, "Uri.fromFile(context.cacheDir)");
        return fromFile;
    }
}
