package unnamed;

import java.io.File;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PageStateUpdates {
    public static final PageStateUpdates INSTANCE = new PageStateUpdates();

    private PageStateUpdates() {
    }

    public final cjv<ImageSearch.State, ImageSearch.State> onNeuralNetworkHintShown(boolean shown) {
        return (cjv) new SingleFlagUpdate(shown);
    }

    public final cjv<ImageSearch.State, ImageSearch.State> onSearchNewestStarted(boolean isRescan) {
        return (cjv) new LockSelectionUpdate(isRescan);
    }

    public final cjv<ImageSearch.State, ImageSearch.State> onFirstRunFound(BucketImage image) {
        Intrinsics.checkParameterIsNotNull(image, "image");
        return (cjv) new ImageAppender(image);
    }

    public final cjv<ImageSearch.State, ImageSearch.State> updatePageRange(BucketImage image) {
        Intrinsics.checkParameterIsNotNull(image, "image");
        return (cjv) new PageRangeUpdate(image);
    }

    public final cjv<ImageSearch.State, ImageSearch.State> onFileRemoved(File file) {
        Intrinsics.checkParameterIsNotNull(file, "file");
        return (cjv) new FileUriFilter(file);
    }

    public final cjv<ImageSearch.State, ImageSearch.State> onNewestFound(BucketImage image) {
        Intrinsics.checkParameterIsNotNull(image, "image");
        return (cjv) new ImageSelector(image);
    }

    public final cjv<ImageSearch.State, ImageSearch.State> onOldestFound(BucketImage image) {
        Intrinsics.checkParameterIsNotNull(image, "image");
        return (cjv) new ImageRemover(image);
    }

    public final cjv<ImageSearch.State, ImageSearch.State> onSearchNewestCompleted() {
        return (cjv) ClearSelectionUpdate.INSTANCE;
    }

    public final cjv<ImageSearch.State, ImageSearch.State> onSearchOldestStarted() {
        return (cjv) FlagSetUpdate.INSTANCE;
    }

    public final cjv<ImageSearch.State, ImageSearch.State> onSearchOldestCompleted() {
        return (cjv) ResetStateUpdate.INSTANCE;
    }

    public static final class ImageAppender implements cjv {
        private final BucketImage image;

        public ImageAppender(BucketImage image) {
            Intrinsics.checkParameterIsNotNull(image, "image");
            this.image = image;
        }

        public final ImageSearch.State addImageToState(ImageSearch.State previousState) {
            Intrinsics.checkParameterIsNotNull(previousState, "previousState");
            List<BucketImage> list = previousState.getImages();
            return ImageSearch.State.copyWithDefaults(previousState, false, false, false, false, false, !list.contains(this.image) ? CollectionsKt.plus((Collection) list, this.image) : list, null, Math.max(previousState.getNewestImageDateAddedInMillis(), this.image.getDateAddedInMillis()), Math.min(previousState.getOldestImageDateAddedInMillis(), this.image.getDateAddedInMillis()), 95, null);
        }

        @Override
        public Object ak(Object obj) {
            return addImageToState((ImageSearch.State) obj);
        }
    }
}
