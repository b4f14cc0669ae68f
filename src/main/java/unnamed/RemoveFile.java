/*
 * Builds a reducer that drops a deleted file's images from the current selection. The file becomes
 * a file Uri and the selection is flattened into a candidate list. Candidates whose getData()
 * equals that Uri are kept, and each is toggled off in turn. Apart from nulls and false, the
 * resulting selection is the only value passed to copyWithDefaults.
 */
package unnamed;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RemoveFile extends Lambda implements Function1 {
   final File file;

   RemoveFile(File file) {
      super(1);
      this.file = file;
   }

   public final BucketImagesViewState reduce(BucketImagesViewState previousViewState) {
      Intrinsics.checkParameterIsNotNull(previousViewState, "previousViewState");
      File removedFile = this.file;
      // Matching below is plain Uri equality with getData(), so an image whose data is a different
      // Uri form for the same file does not match.
      Uri fileUri = Uri.fromFile(removedFile);
      Selection selection = previousViewState.getChoice();
      Iterable items;
      // NoneSelection yields no candidates, SingleSelection one and MultipleSelection a copy of
      // its selected items; any other subtype throws NoWhenBranchMatchedException.
      if (selection instanceof Selection.NoneSelection) {
         items = CollectionsKt.emptyList();
      } else if (selection instanceof Selection.SingleSelection) {
         items = CollectionsKt.listOf(((Selection.SingleSelection)selection).getSelected());
      } else {
         if (!(selection instanceof Selection.MultipleSelection)) {
            throw new NoWhenBranchMatchedException();
         }

         // toList makes a separate list, so the later toggles do not iterate over
         // getSelectedItems() itself.
         items = CollectionsKt.toList((Iterable) ((Selection.MultipleSelection)selection).getSelectedItems());
      }

      // Collect the selected images that point at the removed file
      Iterable candidates = items;
      Collection matchingImages = (Collection)(new ArrayList());
      Iterator candidateIterator = candidates.iterator();

      while(candidateIterator.hasNext()) {
         Object candidate = candidateIterator.next();
         BucketImage candidateImage = (BucketImage)candidate;
         // Intrinsics.areEqual handles null, so an image with null data simply fails to match.
         if (Intrinsics.areEqual(fileUri, candidateImage.getData())) {
            matchingImages.add(candidate);
         }
      }

      Iterable imagesToDeselect = (Iterable)((List)matchingImages);
      Iterator deselectIterator = imagesToDeselect.iterator();

      while(deselectIterator.hasNext()) {
         Object element = deselectIterator.next();
         BucketImage image = (BucketImage)element;
         // Each toggle with false returns the next Selection, which is folded back into selection;
         // with no matches the original selection is passed on unchanged.
         selection = selection.toggle(image, false);
      }

      return BucketImagesViewState.copyWithDefaults(previousViewState, false, false, (List)null, (Long)null, false, (SortOrder)null, (PermissionState)null, selection, (List)null, false, 895, (Object)null);
   }

   @Override
   public Object invoke(Object o) {
      return reduce((BucketImagesViewState) o);
   }
}
