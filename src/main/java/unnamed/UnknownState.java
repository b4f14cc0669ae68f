package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UnknownState extends Lambda implements Function1 {
   public static final UnknownState instance = new UnknownState();

   UnknownState() {
      super(1);
   }

   public final ViewState reduce(ViewState previousViewState) {
      Intrinsics.checkParameterIsNotNull(previousViewState, "previousViewState");
      Selection previousSelection = previousViewState.getSelection();
      return ViewState.copyWithDefaults$default(previousViewState, false, false, CollectionsKt.emptyList(), (Long)null, false, (SortOrder)null, PermissionState.UNKNOWN, previousSelection.deselectAll(), CollectionsKt.emptyList(), false, 32, (Object)null);
   }

   @Override
   public Object invoke(Object o) {
      return reduce((ViewState) o);
   }
}
