/*
 * Reducer that passes the captured SortOrder to copyWithDefaults; every other value it passes is
 * null or false.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SetSortOrder extends Lambda implements Function1 {
   /**
    * Set at construction; ViewStateReducers.onSortOrderChanged rejects null before building this.
    */
   final SortOrder sortOrder;

   SetSortOrder(SortOrder sortOrder) {
      super(1);
      this.sortOrder = sortOrder;
   }

   public final BucketImagesViewState reduce(BucketImagesViewState previousViewState) {
      Intrinsics.checkParameterIsNotNull(previousViewState, "previousViewState");
      return BucketImagesViewState.copyWithDefaults(previousViewState, false, false, (List)null, (Long)null, false, this.sortOrder, (PermissionState)null, (Selection)null, (List)null, false, 991, (Object)null);
   }

   @Override
   public Object invoke(Object o) {
      return reduce((BucketImagesViewState) o);
   }
}
