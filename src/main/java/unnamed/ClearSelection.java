/*
 * Stateless reducer, shared through instance, that replaces the view state's selection with the
 * result of deselectAll on the current one.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClearSelection extends Lambda implements Function1 {
   public static final ClearSelection instance = new ClearSelection();

   ClearSelection() {
      super(1);
   }

   public final BucketImagesViewState reduce(BucketImagesViewState previousViewState) {
      Intrinsics.checkParameterIsNotNull(previousViewState, "previousViewState");
      // The selection is the only argument that carries a value; every other value argument is
      // null or false.
      return BucketImagesViewState.copyWithDefaults(previousViewState, false, false, (List)null, (Long)null, false, (SortOrder)null, (PermissionState)null, previousViewState.getChoice().deselectAll(), (List)null, false, 895, (Object)null);
   }

   @Override
   public Object invoke(Object o) {
      return reduce((BucketImagesViewState) o);
   }
}
