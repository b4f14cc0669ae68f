/*
 * Reducer that passes the captured timestamp to copyWithDefaults in its Long argument, with every
 * other value null or false.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SetTimestamp extends Lambda implements Function1 {
   final long timestamp;

   SetTimestamp(long timestamp) {
      super(1);
      this.timestamp = timestamp;
   }

   public final BucketImagesViewState reduce(BucketImagesViewState previousViewState) {
      Intrinsics.checkParameterIsNotNull(previousViewState, "previousViewState");
      // The primitive long is boxed to Long here, so the value passed is never null, unlike the
      // null Long the other reducers pass.
      return BucketImagesViewState.copyWithDefaults(previousViewState, false, false, (List)null, this.timestamp, false, (SortOrder)null, (PermissionState)null, (Selection)null, (List)null, false, 1015, (Object)null);
   }

   @Override
   public Object invoke(Object o) {
      return reduce((BucketImagesViewState) o);
   }
}
