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

   public final ViewState reduce(ViewState previousViewState) {
      Intrinsics.checkParameterIsNotNull(previousViewState, "previousViewState");
      boolean firstPage = this.event.getFirstPage();
      List newBuckets = this.event.getBuckets();
      List items;
      if (firstPage) {
         items = CollectionsKt.listOf(ViewState.FolderEntry.AllBucketsItem.INSTANCE);
      } else {
         items = previousViewState.getFolders();
      }

      Iterable buckets = (Iterable)newBuckets;
      Collection mappedEntries = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(buckets, 10)));
      Iterator iterator = buckets.iterator();

      while(iterator.hasNext()) {
         Object next = iterator.next();
         BucketItem bucket = (BucketItem)next;
         ViewState.FolderEntry.BucketEntry entry = new ViewState.FolderEntry.BucketEntry(bucket);
         mappedEntries.add(entry);
      }

      return ViewState.copyWithDefaults$default(previousViewState, false, true, CollectionsKt.plus((Collection) items, (Iterable) ((List)mappedEntries)), (Long)null, false, (SortOrder)null, PermissionState.GRANTED, (Selection)null, (List)null, false, 952, (Object)null);
   }

   @Override
   public Object invoke(Object o) {
      return reduce((ViewState) o);
   }
}
