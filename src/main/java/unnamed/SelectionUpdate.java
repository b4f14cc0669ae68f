/*
 * Builds a reducer that merges one page of images into the grid items. A first page starts from an
 * empty list and derives two flags from the page itself. Later pages append to the previous items
 * and carry both flags over from the previous state. Permission is passed as GRANTED.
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

final class SelectionUpdate extends Lambda implements Function1 {
   final ImageListSource.ImageListPage event;

   SelectionUpdate(ImageListSource.ImageListPage event) {
      super(1);
      this.event = event;
   }

   public final BucketImagesViewState reduce(BucketImagesViewState previousViewState) {
      Intrinsics.checkParameterIsNotNull(previousViewState, "previousViewState");
      boolean firstPage = this.event.getFirstPage();
      List newImageItems = this.event.getImages();
      List items;
      // A first page discards whatever items the previous state had accumulated.
      if (firstPage) {
         items = CollectionsKt.emptyList();
      } else {
         items = previousViewState.getItems();
      }

      Iterable images = (Iterable)newImageItems;
      // Pre-sized to the page size when getImages() is a Collection, otherwise to 10.
      Collection mappedEntries = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(images, 10)));
      Iterator iterator = images.iterator();

      while(iterator.hasNext()) {
         Object next = iterator.next();
         BucketImage image = (BucketImage)next;
         BucketImagesViewState.Item.ImageItem entry = new BucketImagesViewState.Item.ImageItem(image);
         mappedEntries.add(entry);
      }

      List entries = CollectionsKt.plus((Collection) items, (Iterable) ((List)mappedEntries));

      boolean isMultiSelectMode;
      if (firstPage) {
         // Example: a first page of 3 images gives true and one of 1 or 0 images gives false; a
         // later page keeps the previous isAppBarMenuVisible() whatever its size.
         isMultiSelectMode = newImageItems.size() > 1;
      } else {
         isMultiSelectMode = previousViewState.isAppBarMenuVisible();
      }

      // The last flag is isEmpty of a first page, e.g. true for a first page of 0 images; a later
      // page, even an empty one, keeps the previous isEmptyViewVisible().
      return BucketImagesViewState.copyWithDefaults(previousViewState, false, false, (List)null, (Long)null, isMultiSelectMode, (SortOrder)null, PermissionState.GRANTED, (Selection)null, entries, firstPage ? newImageItems.isEmpty() : previousViewState.isEmptyViewVisible(), 175, (Object)null);
   }

   @Override
   public Object invoke(Object o) {
      return reduce((BucketImagesViewState) o);
   }
}
