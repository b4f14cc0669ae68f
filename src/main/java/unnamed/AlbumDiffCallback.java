/*
 * DiffUtil item comparison for BucketsViewState.ImageListItem: the Object overrides cast their
 * arguments and delegate to the typed methods. Two items are the same item when their classes
 * match and, for image items, their bucket image ids match. Contents are compared with equals.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.support.v7.util.DiffUtil;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumDiffCallback extends DiffUtil.ItemCallback {

    public static final AlbumDiffCallback INSTANCE = new AlbumDiffCallback();

    private AlbumDiffCallback() {
    }

    public boolean isSameItem(BucketsViewState.ImageListItem oldItem, BucketsViewState.ImageListItem newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        // Any two placeholder items count as the same item, whatever their fields.
        if (Intrinsics.areEqual(oldItem.getClass(), newItem.getClass())) {
            if (oldItem instanceof BucketsViewState.ImageListItem.PlaceholderItem) {
                return true;
            }
            if (oldItem instanceof BucketsViewState.ImageListItem.ImageItem) {
                return ((BucketsViewState.ImageListItem.ImageItem) oldItem).getBucketImage().getId() == ((BucketsViewState.ImageListItem.ImageItem) newItem).getBucketImage().getId();
            } else {
                // Any other ImageListItem subclass reaches this branch and throws, so each new
                // subclass needs its own branch.
                throw new NoWhenBranchMatchedException();
            }
        }
        return false;
    }

    @SuppressLint("DiffUtilEquals")
    public boolean hasSameContents(BucketsViewState.ImageListItem oldItem, BucketsViewState.ImageListItem newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        // An image with the same id is rebound only when the items differ by equals.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return isSameItem((BucketsViewState.ImageListItem) oldItem, (BucketsViewState.ImageListItem) newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return hasSameContents((BucketsViewState.ImageListItem) oldItem, (BucketsViewState.ImageListItem) newItem);
    }
}
