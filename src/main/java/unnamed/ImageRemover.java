/*
 * Search-state update returned by onOldestFound: passes copyWithDefaults a list with the image
 * appended when it is missing, plus a date range widened to cover the image.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ImageRemover extends Lambda implements Function1 {
    /**
     * The image this update adds; it is fixed at construction and used by every invoke.
     */
    final BucketImage $image;

    ImageRemover(BucketImage image) {
        super(1);
        this.$image = image;
    }

    public final ImageSearch.State removeImage(ImageSearch.State previousState) {
        Intrinsics.checkParameterIsNotNull(previousState, "previousState");
        List list = previousState.getImages();
        // Example: images [a, b] and image c give [a, b, c]; if c is already present, the list is
        // passed unchanged. Newest is max(previous newest, image date) and oldest is min(previous
        // oldest, image date), so 1000/500 with an image dated 1200 gives 1200/500. The newest set
        // is passed as null, with mask 95.
        return ImageSearch.State.copyWithDefaults(previousState, false, false, false, false, false, !list.contains(this.$image) ? CollectionsKt.plus((Collection) list, this.$image) : list, null, Math.max(previousState.getNewestImageDateAddedInMillis(), this.$image.getDateAddedInMillis()), Math.min(previousState.getOldestImageDateAddedInMillis(), this.$image.getDateAddedInMillis()), 95, null);
    }

    @Override
    public Object invoke(Object state) {
        return removeImage((ImageSearch.State) state);
    }
}
