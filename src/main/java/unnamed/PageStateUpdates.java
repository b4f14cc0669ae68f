/*
 * Catalogue of search-state updates: each method turns a search event into a Function1 that maps
 * the previous ImageSearch.State to the next one. Methods with no argument return shared stateless
 * instances. Methods that take an image, file or flag create a new update holding that value. The
 * caller applies the returned function to its current state; these methods neither read nor change
 * any state themselves.
 */
package unnamed;

import java.io.File;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PageStateUpdates {
    /**
     * Single shared instance; the constructor is private.
     */
    public static final PageStateUpdates INSTANCE = new PageStateUpdates();

    private PageStateUpdates() {
    }

    public final Function1<ImageSearch.State, ImageSearch.State> onNeuralNetworkHintShown(boolean shown) {
        // Wraps the flag in a SingleFlagUpdate, which passes it as the state's second flag
        // argument.
        return (Function1) new SingleFlagUpdate(shown);
    }

    public final Function1<ImageSearch.State, ImageSearch.State> onSearchNewestStarted(boolean isRescan) {
        // The rescan flag becomes the lock value of LockSelectionUpdate.
        return (Function1) new LockSelectionUpdate(isRescan);
    }

    public final Function1<ImageSearch.State, ImageSearch.State> onFirstRunFound(BucketImage image) {
        Intrinsics.checkParameterIsNotNull(image, "image");
        // Returns an ImageAppender, the only update type that StateLimiter counts, so first-run
        // finds are the updates a limiter caps.
        return (Function1) new ImageAppender(image);
    }

    public final Function1<ImageSearch.State, ImageSearch.State> updatePageRange(BucketImage image) {
        Intrinsics.checkParameterIsNotNull(image, "image");
        return (Function1) new PageRangeUpdate(image);
    }

    public final Function1<ImageSearch.State, ImageSearch.State> onFileRemoved(File file) {
        Intrinsics.checkParameterIsNotNull(file, "file");
        // Builds a FileUriFilter that passes copyWithDefaults the image list and the newest set,
        // each minus every image whose data equals the file's uri.
        return (Function1) new FileUriFilter(file);
    }

    public final Function1<ImageSearch.State, ImageSearch.State> onNewestFound(BucketImage image) {
        Intrinsics.checkParameterIsNotNull(image, "image");
        // Prepends the image and adds it to the newest set, but only when it is not yet listed.
        return (Function1) new ImageSelector(image);
    }

    public final Function1<ImageSearch.State, ImageSearch.State> onOldestFound(BucketImage image) {
        Intrinsics.checkParameterIsNotNull(image, "image");
        // Appends the image when it is missing and leaves the newest set argument null.
        return (Function1) new ImageRemover(image);
    }

    public final Function1<ImageSearch.State, ImageSearch.State> onSearchNewestCompleted() {
        // onSearchNewestCompleted, onSearchOldestStarted and onSearchOldestCompleted carry no
        // data, so each returns one shared instance.
        return (Function1) ClearSelectionUpdate.INSTANCE;
    }

    public final Function1<ImageSearch.State, ImageSearch.State> onSearchOldestStarted() {
        return (Function1) FlagSetUpdate.INSTANCE;
    }

    public final Function1<ImageSearch.State, ImageSearch.State> onSearchOldestCompleted() {
        return (Function1) ResetStateUpdate.INSTANCE;
    }

    /**
     * Public and named, so StateLimiter can recognise it with instanceof and count appends.
     */
    public static final class ImageAppender implements Function1 {
        private final BucketImage image;

        public ImageAppender(BucketImage image) {
            Intrinsics.checkParameterIsNotNull(image, "image");
            this.image = image;
        }

        public final ImageSearch.State addImageToState(ImageSearch.State previousState) {
            Intrinsics.checkParameterIsNotNull(previousState, "previousState");
            List<BucketImage> list = previousState.getImages();
            // Appends the image at the end when it is absent, so [a, b] plus c gives [a, b, c]; an
            // image already present leaves the list as is. The date bounds widen by max and min
            // with the image date, and the newest set is passed as null.
            return ImageSearch.State.copyWithDefaults(previousState, false, false, false, false, false, !list.contains(this.image) ? CollectionsKt.plus((Collection) list, this.image) : list, null, Math.max(previousState.getNewestImageDateAddedInMillis(), this.image.getDateAddedInMillis()), Math.min(previousState.getOldestImageDateAddedInMillis(), this.image.getDateAddedInMillis()), 95, null);
        }

        @Override
        public Object invoke(Object state) {
            return addImageToState((ImageSearch.State) state);
        }
    }
}
