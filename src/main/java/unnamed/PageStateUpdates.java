package unnamed;

import java.io.File;
import java.util.Collection;
import java.util.List;

public final class PageStateUpdates {
    public static final PageStateUpdates INSTANCE = new PageStateUpdates();

    private PageStateUpdates() {
    }

    public final cjv<GalleryContract.State, GalleryContract.State> setAllowMultiple(boolean allowMultiple) {
        return (cjv) new SingleFlagUpdate(allowMultiple);
    }

    public final cjv<GalleryContract.State, GalleryContract.State> setSelectionLocked(boolean locked) {
        return (cjv) new LockSelectionUpdate(locked);
    }

    public final cjv<GalleryContract.State, GalleryContract.State> addImage(BucketImage image) {
        ckh.h(image, "image");
        return (cjv) new ImageAppender(image);
    }

    public final cjv<GalleryContract.State, GalleryContract.State> updatePageRange(BucketImage image) {
        ckh.h(image, "image");
        return (cjv) new PageRangeUpdate(image);
    }

    public final cjv<GalleryContract.State, GalleryContract.State> onFileRemoved(File file) {
        ckh.h(file, "file");
        return (cjv) new FileUriFilter(file);
    }

    public final cjv<GalleryContract.State, GalleryContract.State> selectImage(BucketImage image) {
        ckh.h(image, "image");
        return (cjv) new ImageSelector(image);
    }

    public final cjv<GalleryContract.State, GalleryContract.State> removeImage(BucketImage image) {
        ckh.h(image, "image");
        return (cjv) new ImageRemover(image);
    }

    public final cjv<GalleryContract.State, GalleryContract.State> clearSelection() {
        return (cjv) ClearSelectionUpdate.INSTANCE;
    }

    public final cjv<GalleryContract.State, GalleryContract.State> setFlagTrue() {
        return (cjv) FlagSetUpdate.INSTANCE;
    }

    public final cjv<GalleryContract.State, GalleryContract.State> resetState() {
        return (cjv) ResetStateUpdate.INSTANCE;
    }

    public static final class ImageAppender implements cjv {
        private final BucketImage image;

        public ImageAppender(BucketImage image) {
            ckh.h(image, "image");
            this.image = image;
        }

        public final GalleryContract.State addImageToState(GalleryContract.State previousState) {
            ckh.h(previousState, "previousState");
            List<BucketImage> list = previousState.getImages();
            return GalleryContract.State.copyWithDefaults$default(previousState, false, false, false, false, false, !list.contains(this.image) ? chz.a((Collection) list, this.image) : list, null, Math.max(previousState.getNewestImageDateAddedInMillis(), this.image.getDateAddedInMillis()), Math.min(previousState.getOldestImageDateAddedInMillis(), this.image.getDateAddedInMillis()), 95, null);
        }

        @Override
        public Object ak(Object obj) {
            return addImageToState((GalleryContract.State) obj);
        }
    }
}
