/*
 * Turns an ImageSearch.State into a reducer that rebuilds the grid items from the state's images.
 * reduce wraps each BucketImage in an ImageItem and puts a FooterEntry before them. Only when the
 * state reports searching oldest does it put a HeaderEntry after them. The list goes to
 * copyWithDefaults along with GRANTED permission, an empty spinner list and whether the images are
 * empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ApplyLoadState extends Lambda implements Function1 {
   /**
    * Captured at construction and read again on each reduce call.
    */
   final ImageSearch.State state;

   ApplyLoadState(ImageSearch.State state) {
      super(1);
      this.state = state;
   }

   public final BucketImagesViewState reduce(BucketImagesViewState previousViewState) {
      Intrinsics.checkParameterIsNotNull(previousViewState, "previousViewState");
      List defaultHeaders;
      if (this.state.isSearchingOldest()) {
         defaultHeaders = CollectionsKt.listOf(BucketImagesViewState.Item.HeaderEntry.INSTANCE);
      } else {
         defaultHeaders = CollectionsKt.emptyList();
      }

      Iterable images = (Iterable)this.state.getImages();
      // Pre-sized to the image count when getImages() is a Collection, otherwise to 10.
      Collection mappedEntries = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(images, 10)));
      Iterator iterator = images.iterator();

      while(iterator.hasNext()) {
         Object next = iterator.next();
         BucketImage image = (BucketImage)next;
         mappedEntries.add(new BucketImagesViewState.Item.ImageItem(image));
      }

      // Order is footer, images, then header: two images while searching oldest give [FooterEntry,
      // ImageItem(a), ImageItem(b), HeaderEntry], and with no images and no search only
      // [FooterEntry].
      List newItems = CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) CollectionsKt.listOf(BucketImagesViewState.Item.FooterEntry.INSTANCE), (Iterable) ((List)mappedEntries)), (Iterable) defaultHeaders);
      return BucketImagesViewState.copyWithDefaults(previousViewState, true, false, CollectionsKt.emptyList(), (Long)null, false, (SortOrder)null, PermissionState.GRANTED, (Selection)null, newItems, this.state.getImages().isEmpty(), 160, (Object)null);
   }

   @Override
   public Object invoke(Object o) {
      // Function1 entry point; an argument that is not a BucketImagesViewState fails the cast with
      // ClassCastException.
      return reduce((BucketImagesViewState) o);
   }
}
