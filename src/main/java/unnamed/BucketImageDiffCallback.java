/*
 * Tells DiffUtil how to compare the Item rows of the bucket images list. Row identity depends
 * on the row kind, with media entries matched by image id. Row contents are compared by full
 * equality. The single INSTANCE holds no state.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.support.v7.util.DiffUtil;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import unnamed.BucketImagesViewState.Item;
import unnamed.BucketImagesViewState.Item.FooterEntry;
import unnamed.BucketImagesViewState.Item.HeaderEntry;
import unnamed.BucketImagesViewState.Item.ImageItem;

public final class BucketImageDiffCallback extends DiffUtil.ItemCallback {
    public static final BucketImageDiffCallback INSTANCE = new BucketImageDiffCallback();

    private BucketImageDiffCallback() {
    }

    public boolean areItemsTheSame(Item oldItem, Item newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        // Rows of different kinds never match, which also guarantees that the casts below succeed.
        if (oldItem.getClass() != newItem.getClass()) {
            return false;
        }
        // Footer and header rows carry no id, so any two rows of the same kind count as the same
        // row.
        if (oldItem instanceof FooterEntry) {
            return true;
        }
        if (oldItem instanceof ImageItem) {
            return ((ImageItem) oldItem).getImage().getId() == ((ImageItem) newItem).getImage().getId();
        }
        if (!(oldItem instanceof HeaderEntry)) {
            // Any other Item subtype throws NoWhenBranchMatchedException.
            throw new NoWhenBranchMatchedException();
        }
        return true;
    }

    @SuppressLint("DiffUtilEquals")
    public boolean areContentsTheSame(Item oldItem, Item newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        // Contents match exactly when the items' equals says so.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        // DiffUtil calls this untyped form, and the casts throw ClassCastException for values that
        // are not Item.
        return areItemsTheSame((Item) oldItem, (Item) newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return areContentsTheSame((Item) oldItem, (Item) newItem);
    }
}
