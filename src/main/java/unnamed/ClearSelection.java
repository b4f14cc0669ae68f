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

   public final ViewState reduce(ViewState previousViewState) {
      Intrinsics.checkParameterIsNotNull(previousViewState, "previousViewState");
      return ViewState.copyWithDefaults$default(previousViewState, false, false, (List)null, (Long)null, false, (SortOrder)null, (PermissionState)null, previousViewState.getSelection().deselectAll(), (List)null, false, 895, (Object)null);
   }

   @Override
   public Object invoke(Object o) {
      return reduce((ViewState) o);
   }
}
