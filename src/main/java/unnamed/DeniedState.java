/*
 * Stateless shared reducer for a denied permission: it passes DENIED, empty spinner and item
 * lists, and a deselected copy of the current selection to copyWithDefaults.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DeniedState extends Lambda implements Function1 {
   public static final DeniedState instance = new DeniedState();

   DeniedState() {
      super(1);
   }

   public final BucketImagesViewState reduce(BucketImagesViewState previousViewState) {
      Intrinsics.checkParameterIsNotNull(previousViewState, "previousViewState");
      Selection previousSelection = previousViewState.getChoice();
      // Empty lists, not null, are passed for both list arguments, alongside the cleared selection
      // and the same trailing int that UnknownState uses.
      return BucketImagesViewState.copyWithDefaults(previousViewState, false, false, CollectionsKt.emptyList(), (Long)null, false, (SortOrder)null, PermissionState.DENIED, previousSelection.deselectAll(), CollectionsKt.emptyList(), false, 32, (Object)null);
   }

   @Override
   public Object invoke(Object o) {
      return reduce((BucketImagesViewState) o);
   }
}
