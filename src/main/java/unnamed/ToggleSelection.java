package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ToggleSelection extends Lambda implements Function1 {
   final ImageItem bucketImage;

   ToggleSelection(ImageItem bucketImage) {
      super(1);
      this.bucketImage = bucketImage;
   }

   public final ViewState reduce(ViewState previousViewState) {
      Intrinsics.checkParameterIsNotNull(previousViewState, "previousViewState");
      Selection selection = previousViewState.getSelection();
      boolean shouldSelect = !selection.containsItem(this.bucketImage);
      return ViewState.copyWithDefaults$default(previousViewState, false, false, (List)null, (Long)null, false, (SortOrder)null, (PermissionState)null, selection.toggle(this.bucketImage, shouldSelect), (List)null, false, 895, (Object)null);
   }

   @Override
   public Object invoke(Object o) {
      return reduce((ViewState) o);
   }
}
