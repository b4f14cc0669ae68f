/*
 * Reducer that flips one image's membership in the current selection and passes the resulting
 * Selection to copyWithDefaults.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ToggleSelection extends Lambda implements Function1 {
   final BucketImage bucketImage;

   ToggleSelection(BucketImage bucketImage) {
      super(1);
      this.bucketImage = bucketImage;
   }

   public final BucketImagesViewState reduce(BucketImagesViewState previousViewState) {
      Intrinsics.checkParameterIsNotNull(previousViewState, "previousViewState");
      Selection selection = previousViewState.getChoice();
      // Example: if the image is already selected, containsItem is true, shouldSelect is false and
      // toggle is asked to remove it; otherwise it is asked to add it.
      boolean shouldSelect = !selection.containsItem(this.bucketImage);
      return BucketImagesViewState.copyWithDefaults(previousViewState, false, false, (List)null, (Long)null, false, (SortOrder)null, (PermissionState)null, selection.toggle(this.bucketImage, shouldSelect), (List)null, false, 895, (Object)null);
   }

   @Override
   public Object invoke(Object o) {
      return reduce((BucketImagesViewState) o);
   }
}
