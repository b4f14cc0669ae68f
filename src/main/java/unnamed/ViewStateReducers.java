package unnamed;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Factory for functions that derive the next {@link ViewState} from the previous one.
 */
public final class ViewStateReducers {
   public static final ViewStateReducers instance = new ViewStateReducers();

   private ViewStateReducers() {
   }

   public final Function1<ViewState, ViewState> imagesLoaded(ImageListSource.ImageListPage event) {
      Intrinsics.checkParameterIsNotNull(event, "event");
      return (Function1) (new SelectionUpdate(event));
   }

   public final Function1<ViewState, ViewState> foldersLoaded(BucketListSource.BucketListPage event) {
      Intrinsics.checkParameterIsNotNull(event, "event");
      return (Function1) (new FoldersLoaded(event));
   }

   public final Function1<ViewState, ViewState> loadStateChanged(ImageLoader.State state) {
      Intrinsics.checkParameterIsNotNull(state, "state");
      return (Function1) (new ApplyLoadState(state));
   }

   public final Function1<ViewState, ViewState> setSortOrder(SortOrder sortOrder) {
      Intrinsics.checkParameterIsNotNull(sortOrder, "sortOrder");
      return (Function1) (new SetSortOrder(sortOrder));
   }

   public final Function1<ViewState, ViewState> removeFile(File file) {
      Intrinsics.checkParameterIsNotNull(file, "file");
      return (Function1) (new RemoveFile(file));
   }

   public final Function1<ViewState, ViewState> toggleSelection(ImageItem bucketImage) {
      Intrinsics.checkParameterIsNotNull(bucketImage, "bucketImage");
      return (Function1) (new ToggleSelection(bucketImage));
   }

   public final Function1<ViewState, ViewState> clearSelection() {
      return (Function1) ClearSelection.instance;
   }

   public final Function1<ViewState, ViewState> setPermissionDenied() {
      return (Function1) DeniedState.instance;
   }

   public final Function1<ViewState, ViewState> setPermissionUnknown() {
      return (Function1) UnknownState.instance;
   }

   public final Function1<ViewState, ViewState> setTimestamp(long timestamp) {
      return (Function1) (new SetTimestamp(timestamp));
   }
}
