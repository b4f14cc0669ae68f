/*
 * Search-state update returned by onNewestFound: puts a newly found image at the front of the
 * image list and into the newest-image set, and widens the date range to include its date.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ImageSelector extends Lambda implements Function1 {
    /**
     * The image to insert; List.contains compares it with the existing images through equals.
     */
    final BucketImage $image;

    ImageSelector(BucketImage image) {
        super(1);
        this.$image = image;
    }

    public final ImageSearch.State selectImage(ImageSearch.State previousState) {
        Intrinsics.checkParameterIsNotNull(previousState, "previousState");
        List list = previousState.getImages();
        // Computed once so the list and the newest set stay in step: both grow only when the image
        // was absent.
        boolean contains = list.contains(this.$image);
        if (!contains) {
            // Prepends, so later finds come first: [b, c] with image a gives [a, b, c].
            list = CollectionsKt.plus((Collection) CollectionsKt.listOf(this.$image), (Iterable) list);
        }
        Set set = previousState.getNewestImages();
        // If the image was already listed, the newest set is passed unchanged too, so a repeated
        // find never re-marks an image as newest. The date bounds widen by max and min with the
        // image's date.
        return ImageSearch.State.copyWithDefaults(previousState, false, false, false, false, false, list, !contains ? SetsKt.plus(set, this.$image) : set, Math.max(previousState.getNewestImageDateAddedInMillis(), this.$image.getDateAddedInMillis()), Math.min(previousState.getOldestImageDateAddedInMillis(), this.$image.getDateAddedInMillis()), 31, null);
    }

    @Override
    public Object invoke(Object state) {
        return selectImage((ImageSearch.State) state);
    }
}
