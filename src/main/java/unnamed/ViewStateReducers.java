/*
 * Hands out reducers, each a Function1 from the previous BucketImagesViewState to the next. They
 * cover image pages, bucket pages, search state, sort order, file removal, clicks, selection
 * clearing, permission and timestamp events. Event methods check their argument for null and
 * return a new reducer that captures it, while clearSelection, permissionDenied and
 * permissionUnknown return shared stateless singletons. Nothing here applies a reducer: the caller
 * invokes the returned function on the previous state, so updates take effect in the order the
 * caller applies them.
 */
package unnamed;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Factory for functions that derive the next {@link BucketImagesViewState} from the previous one.
 */
public final class ViewStateReducers {
   /**
    * Single shared instance; the private constructor below keeps it the only one.
    */
   public static final ViewStateReducers INSTANCE = new ViewStateReducers();

   private ViewStateReducers() {
   }

   /**
    * Intrinsics.checkParameterIsNotNull throws at once for a null argument, before any reducer is
    * built.
    */
   public final Function1<BucketImagesViewState, BucketImagesViewState> onBucketImagesChanged(ImageListSource.ImageListPage event) {
      Intrinsics.checkParameterIsNotNull(event, "event");
      return (Function1) (new SelectionUpdate(event));
   }

   public final Function1<BucketImagesViewState, BucketImagesViewState> onBucketsChanged(BucketListSource.BucketListPage event) {
      Intrinsics.checkParameterIsNotNull(event, "event");
      return (Function1) (new FoldersLoaded(event));
   }

   public final Function1<BucketImagesViewState, BucketImagesViewState> onNeuralNetworkStateChanged(ImageSearch.State state) {
      Intrinsics.checkParameterIsNotNull(state, "state");
      return (Function1) (new ApplyLoadState(state));
   }

   public final Function1<BucketImagesViewState, BucketImagesViewState> onSortOrderChanged(SortOrder sortOrder) {
      Intrinsics.checkParameterIsNotNull(sortOrder, "sortOrder");
      return (Function1) (new SetSortOrder(sortOrder));
   }

   public final Function1<BucketImagesViewState, BucketImagesViewState> onFileRemoved(File file) {
      Intrinsics.checkParameterIsNotNull(file, "file");
      return (Function1) (new RemoveFile(file));
   }

   public final Function1<BucketImagesViewState, BucketImagesViewState> onBucketImageClick(BucketImage bucketImage) {
      Intrinsics.checkParameterIsNotNull(bucketImage, "bucketImage");
      return (Function1) (new ToggleSelection(bucketImage));
   }

   /**
    * Returns the same instance on every call, as do permissionDenied and permissionUnknown.
    */
   public final Function1<BucketImagesViewState, BucketImagesViewState> clearSelection() {
      return (Function1) ClearSelection.instance;
   }

   public final Function1<BucketImagesViewState, BucketImagesViewState> permissionDenied() {
      return (Function1) DeniedState.instance;
   }

   public final Function1<BucketImagesViewState, BucketImagesViewState> permissionUnknown() {
      return (Function1) UnknownState.instance;
   }

   /**
    * No null check is made because a primitive long cannot be null; the value is forwarded
    * unchanged to SetTimestamp.
    */
   public final Function1<BucketImagesViewState, BucketImagesViewState> onBucketIdChanged(long timestamp) {
      return (Function1) (new SetTimestamp(timestamp));
   }
}
