/*
 * DiffUtil item comparison for BucketsViewState.ListItem: the Object overrides cast their arguments
 * and delegate to the typed methods. Two items are the same item when their classes match and, for
 * bucket items, their bucket ids match. Contents are compared with equals.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.support.v7.util.DiffUtil;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class InterestItemDiffCallback extends DiffUtil.ItemCallback {

    public static final InterestItemDiffCallback INSTANCE = new InterestItemDiffCallback();

    private InterestItemDiffCallback() {
    }

    public boolean isSameItem(BucketsViewState.ListItem oldItem, BucketsViewState.ListItem newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        // Items of different classes are never the same item, and any two neural network items
        // count as the same item whatever their fields.
        if (Intrinsics.areEqual(oldItem.getClass(), newItem.getClass())) {
            if (oldItem instanceof BucketsViewState.ListItem.NeuralNetworkItem) {
                return true;
            }
            if (oldItem instanceof BucketsViewState.ListItem.BucketItem) {
                return ((BucketsViewState.ListItem.BucketItem) oldItem).getBucket().getId() == ((BucketsViewState.ListItem.BucketItem) newItem).getBucket().getId();
            } else {
                // Any other ListItem subclass reaches this branch and throws, so each new item
                // type needs its own branch here.
                throw new NoWhenBranchMatchedException();
            }
        }
        return false;
    }

    @SuppressLint("DiffUtilEquals")
    public boolean hasSameContents(BucketsViewState.ListItem oldItem, BucketsViewState.ListItem newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        // What counts as changed content is whatever the items' equals compares; an item that is
        // equal by equals is not rebound.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return isSameItem((BucketsViewState.ListItem) oldItem, (BucketsViewState.ListItem) newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return hasSameContents((BucketsViewState.ListItem) oldItem, (BucketsViewState.ListItem) newItem);
    }
}
