/*
 * Search-state update returned by updatePageRange; it only moves the date bounds to cover one
 * image and passes null for the image list and the newest set.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PageRangeUpdate extends Lambda implements Function1 {
    final BucketImage $image;

    PageRangeUpdate(BucketImage image) {
        super(1);
        this.$image = image;
    }

    public final ImageSearch.State updatePageRange(ImageSearch.State previousState) {
        Intrinsics.checkParameterIsNotNull(previousState, "previousState");
        // Newest becomes max(previous newest, image date) and oldest becomes min(previous oldest,
        // image date), so bounds of 1000/500 with an image dated 300 give 1000/300. Mask 127 goes
        // with the call.
        return ImageSearch.State.copyWithDefaults(previousState, false, false, false, false, false, null, null, Math.max(previousState.getNewestImageDateAddedInMillis(), this.$image.getDateAddedInMillis()), Math.min(previousState.getOldestImageDateAddedInMillis(), this.$image.getDateAddedInMillis()), 127, null);
    }

    @Override
    public Object invoke(Object state) {
        return updatePageRange((ImageSearch.State) state);
    }
}
