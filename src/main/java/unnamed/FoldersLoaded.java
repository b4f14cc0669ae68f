/*
 * Builds a reducer that merges one page of buckets into the folder spinner list. A first page
 * restarts the list with AllBucketsItem, and later pages append to the previous spinnerItems. The
 * list therefore matches the source only when pages are applied in order. Each Bucket is wrapped
 * in a BucketItem, and the merged list goes to copyWithDefaults with GRANTED permission.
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

final class FoldersLoaded extends Lambda implements Function1 {
   final BucketListSource.BucketListPage event;

   FoldersLoaded(BucketListSource.BucketListPage event) {
      super(1);
      this.event = event;
   }

   public final BucketImagesViewState reduce(BucketImagesViewState previousViewState) {
      Intrinsics.checkParameterIsNotNull(previousViewState, "previousViewState");
      boolean firstPage = this.event.getFirstPage();
      List newBuckets = this.event.getBuckets();
      List items;
      // Example: a first page of A and B yields [AllBucketsItem, BucketItem(A), BucketItem(B)]; a
      // following page of C then yields that list plus BucketItem(C).
      if (firstPage) {
         items = CollectionsKt.listOf(BucketImagesViewState.FolderEntry.AllBucketsItem.INSTANCE);
      } else {
         items = previousViewState.getSpinnerItems();
      }

      Iterable buckets = (Iterable)newBuckets;
      // Pre-sized to the bucket count when getBuckets() is a Collection, otherwise to 10.
      Collection mappedEntries = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(buckets, 10)));
      Iterator iterator = buckets.iterator();

      while(iterator.hasNext()) {
         Object next = iterator.next();
         Bucket bucket = (Bucket)next;
         BucketImagesViewState.FolderEntry.BucketItem entry = new BucketImagesViewState.FolderEntry.BucketItem(bucket);
         mappedEntries.add(entry);
      }

      // The second argument is true here, unlike in the image reducers, and the merged spinner
      // list is passed third.
      return BucketImagesViewState.copyWithDefaults(previousViewState, false, true, CollectionsKt.plus((Collection) items, (Iterable) ((List)mappedEntries)), (Long)null, false, (SortOrder)null, PermissionState.GRANTED, (Selection)null, (List)null, false, 952, (Object)null);
   }

   @Override
   public Object invoke(Object o) {
      return reduce((BucketImagesViewState) o);
   }
}
