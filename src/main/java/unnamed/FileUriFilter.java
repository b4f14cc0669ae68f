package unnamed;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class FileUriFilter extends cki implements cjv {
    final File $file;

    FileUriFilter(File file) {
        super(1);
        this.$file = file;
    }

    public final ImageSearch.State filterByUri(ImageSearch.State previousState) {
        ckh.h(previousState, "previousState");
        Uri uri = Uri.fromFile(this.$file);
        Iterable<BucketImage> images = (Iterable) previousState.getImages();
        Collection matching = new ArrayList<>();
        for (Object image : images) {
            if (ckh.n(uri, ((BucketImage) image).getData())) {
                matching.add(image);
            }
        }
        List matchingImages = (List) matching;
        return ImageSearch.State.copyWithDefaults(previousState, false, false, false, false, false, chz.c((Iterable) previousState.getImages(), (Iterable) matchingImages), ciw.a(previousState.getNewestImages(), (Iterable) matchingImages), 0L, 0L, 415, null);
    }

    @Override
    public Object ak(Object obj) {
        return filterByUri((ImageSearch.State) obj);
    }
}
