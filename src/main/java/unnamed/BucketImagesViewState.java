/*
 * Holds an immutable snapshot of one bucket-images screen: visibility flags, spinner entries, the
 * selected bucket id, sort order, permission status, the current selection and the grid rows. A
 * new state is never made by mutation; callers build one through copy or copyWithDefaults, and the
 * mask-taking constructor fills left-out arguments with fixed defaults. FolderEntry and Item are
 * small hierarchies of spinner and grid rows, with singletons for rows that carry no data. equals
 * and hashCode both cover all ten fields, so states with equal contents compare equal and hash
 * alike.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BucketImagesViewState {

    private final boolean isInterestItemTitleVisible;
    private final boolean isSpinnerVisible;
    private final List<FolderEntry> spinnerItems;
    /**
     * Boxed so it can be null, which is also its default when bit 8 of the constructor mask is
     * set.
     */
    private final Long selectedBucketId;
    private final boolean isAppBarMenuVisible;
    /**
     * Falls back to SortOrder.BY_DATE in the mask constructor; copy rejects null.
     */
    private final SortOrder sortOrder;
    /**
     * Falls back to PermissionState.UNKNOWN in the mask constructor; copy rejects null.
     */
    private final PermissionState runtimePermissions;

    /**
     * Has no default: the mask constructor never tests bit 128, so the given selection is always
     * used as passed.
     */
    private final Selection<BucketImage> choice;
    private final List<Item> items;
    private final boolean isEmptyViewVisible;

    /**
     * Does no null checks itself, so a state built directly here can hold nulls that copy would
     * reject.
     */
    public BucketImagesViewState(
            boolean isInterestItemTitleVisible,
            boolean isSpinnerVisible,
            List<? extends FolderEntry> spinnerItems,
            Long selectedBucketId,
            boolean isAppBarMenuVisible,
            SortOrder sortOrder,
            PermissionState runtimePermissions,
            Selection<BucketImage> choice,
            List<? extends Item> items,
            boolean isEmptyViewVisible
    ) {
        this.isInterestItemTitleVisible = isInterestItemTitleVisible;
        this.isSpinnerVisible = isSpinnerVisible;
        // Unchecked cast from List<? extends FolderEntry>; the caller's list object is kept as is,
        // so later changes to it show through this state.
        this.spinnerItems = (List<FolderEntry>) spinnerItems;
        this.selectedBucketId = selectedBucketId;
        this.isAppBarMenuVisible = isAppBarMenuVisible;
        this.sortOrder = sortOrder;
        this.runtimePermissions = runtimePermissions;

        this.choice = choice;
        // Same cast and sharing rule as spinnerItems.
        this.items = (List<Item>) items;
        this.isEmptyViewVisible = isEmptyViewVisible;
    }

    // Every argument whose bit is set in the mask falls back to its default value.
    public BucketImagesViewState(boolean isInterestItemTitleVisible, boolean isSpinnerVisible, List spinnerItems, Long selectedBucketId, boolean isAppBarMenuVisible, SortOrder sortOrder, PermissionState runtimePermissions, Selection choice, List items, boolean isEmptyViewVisible, int mask, DefaultConstructorMarker marker) {
        // For example, mask 260 (256 + 4) swaps spinnerItems and items for empty lists and keeps
        // every other argument, while mask 0 keeps all arguments. Bit 16 is tested with == 0,
        // which gives the same result as the other tests: isAppBarMenuVisible is kept only when the bit is clear.
        this((mask & 1) != 0 ? false : isInterestItemTitleVisible, (mask & 2) != 0 ? false : isSpinnerVisible, (mask & 4) != 0 ? CollectionsKt.emptyList() : spinnerItems, (mask & 8) != 0 ? null : selectedBucketId, (mask & 16) == 0 ? isAppBarMenuVisible : false, (mask & 32) != 0 ? SortOrder.BY_DATE : sortOrder, (mask & 64) != 0 ? PermissionState.UNKNOWN : runtimePermissions, choice, (mask & 256) != 0 ? CollectionsKt.emptyList() : items, (mask & 512) != 0 ? false : isEmptyViewVisible);
    }

    /**
     * A spinner entry: either the all-buckets singleton or a wrapper around one Bucket.
     */
    public abstract static class FolderEntry {
        private FolderEntry() {
        }

        /**
         * Lets the nested subclasses reach the private constructor; the marker argument is
         * ignored.
         */
        public FolderEntry(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static final class AllBucketsItem extends FolderEntry {
            /**
             * Shared single instance; without an equals override it compares by identity.
             */
            public static final AllBucketsItem INSTANCE = new AllBucketsItem();

            private AllBucketsItem() {
                super(null);
            }
        }

        public static final class BucketItem extends FolderEntry {

            private final Bucket bucket;

            public BucketItem(Bucket bucket) {
                super(null);
                // Rejects null, so for items built here the null branch in hashCode is never
                // taken.
                Intrinsics.checkParameterIsNotNull(bucket, "bucket");
                this.bucket = bucket;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (other instanceof BucketItem) {
                    BucketItem bucketItem = (BucketItem) other;
                    // Equality rests on the wrapped bucket alone, so lists of BucketItems compare
                    // by content.
                    if (Intrinsics.areEqual(this.bucket, bucketItem.bucket)) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public int hashCode() {
                Bucket bucket = this.bucket;
                return bucket != null ? bucket.hashCode() : 0;
            }

            public final Bucket getBucket() {
                return this.bucket;
            }

            public String toString() {
                return "BucketItem(bucket=" + this.bucket + ")";
            }
        }
    }

    /**
     * A grid row: one image, or the header or footer singleton.
     */
    public abstract static class Item {
        private Item() {
        }

        public Item(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static final class ImageItem extends Item {
            private final BucketImage image;

            public ImageItem(BucketImage image) {
                super(null);
                // Rejects null, so the null branch in hashCode is never taken for items built
                // here.
                Intrinsics.checkParameterIsNotNull(image, "image");
                this.image = image;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (other instanceof ImageItem) {
                    ImageItem imageItem = (ImageItem) other;
                    // Equal when the wrapped images are equal, which keeps the items list
                    // comparison in the outer equals content-based.
                    if (Intrinsics.areEqual(this.image, imageItem.image)) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public int hashCode() {
                BucketImage image = this.image;
                return image != null ? image.hashCode() : 0;
            }

            public final BucketImage getImage() {
                return this.image;
            }

            public String toString() {
                return "ImageItem(image=" + this.image + ")";
            }
        }

        public static final class FooterEntry extends Item {
            /**
             * Single shared footer row, compared by identity.
             */
            public static final FooterEntry INSTANCE = new FooterEntry();

            private FooterEntry() {
                super(null);
            }
        }

        public static final class HeaderEntry extends Item {
            /**
             * Single shared header row, compared by identity.
             */
            public static final HeaderEntry INSTANCE = new HeaderEntry();

            private HeaderEntry() {
                super(null);
            }
        }
    }

    // Every argument whose bit is set in the mask is taken from the given state instead.
    public static BucketImagesViewState copyWithDefaults(BucketImagesViewState bucketImagesViewState, boolean isInterestItemTitleVisible, boolean isSpinnerVisible, List spinnerItems, Long selectedBucketId, boolean isAppBarMenuVisible, SortOrder sortOrder, PermissionState runtimePermissions, Selection choice, List items, boolean isEmptyViewVisible, int mask, Object obj) {
        // For example, mask 1023 yields a copy equal to the given state, while mask 1022 takes
        // every field from the state except isInterestItemTitleVisible, which comes from the argument. The obj
        // argument is never read.
        return bucketImagesViewState.copy((mask & 1) != 0 ? bucketImagesViewState.isInterestItemTitleVisible : isInterestItemTitleVisible, (mask & 2) != 0 ? bucketImagesViewState.isSpinnerVisible : isSpinnerVisible, (mask & 4) != 0 ? bucketImagesViewState.spinnerItems : spinnerItems, (mask & 8) != 0 ? bucketImagesViewState.selectedBucketId : selectedBucketId, (mask & 16) != 0 ? bucketImagesViewState.isAppBarMenuVisible : isAppBarMenuVisible, (mask & 32) != 0 ? bucketImagesViewState.sortOrder : sortOrder, (mask & 64) != 0 ? bucketImagesViewState.runtimePermissions : runtimePermissions, (mask & 128) != 0 ? bucketImagesViewState.choice : choice, (mask & 256) != 0 ? bucketImagesViewState.items : items, (mask & 512) != 0 ? bucketImagesViewState.isEmptyViewVisible : isEmptyViewVisible);
    }

    /**
     * Runs the non-null checks before building the state, so a null list, sort order, permission
     * status or choice throws here and names the parameter; only selectedBucketId may be null.
     */
    public final BucketImagesViewState copy(
            boolean isInterestItemTitleVisible,
            boolean isSpinnerVisible,
            List<? extends FolderEntry> spinnerItems,
            Long selectedBucketId,
            boolean isAppBarMenuVisible,
            SortOrder sortOrder,
            PermissionState runtimePermissions,
            Selection<BucketImage> choice,
            List<? extends Item> items,
            boolean isEmptyViewVisible) {
        Intrinsics.checkParameterIsNotNull(spinnerItems, "spinnerItems");
        Intrinsics.checkParameterIsNotNull(sortOrder, "sortOrder");
        Intrinsics.checkParameterIsNotNull(runtimePermissions, "runtimePermissions");
        Intrinsics.checkParameterIsNotNull(choice, "choice");
        Intrinsics.checkParameterIsNotNull(items, "items");
        return new BucketImagesViewState(isInterestItemTitleVisible, isSpinnerVisible, spinnerItems, selectedBucketId, isAppBarMenuVisible, sortOrder, runtimePermissions, choice, items, isEmptyViewVisible);
    }

    /**
     * Compares fields in declaration order: booleans with ==, the rest with Intrinsics.areEqual,
     * which treats two nulls as equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof BucketImagesViewState) {
            BucketImagesViewState bucketImagesViewState = (BucketImagesViewState) other;
            if ((this.isInterestItemTitleVisible == bucketImagesViewState.isInterestItemTitleVisible) && (this.isSpinnerVisible == bucketImagesViewState.isSpinnerVisible) && Intrinsics.areEqual(this.spinnerItems, bucketImagesViewState.spinnerItems) && Intrinsics.areEqual(this.selectedBucketId, bucketImagesViewState.selectedBucketId) && (this.isAppBarMenuVisible == bucketImagesViewState.isAppBarMenuVisible) && Intrinsics.areEqual(this.sortOrder, bucketImagesViewState.sortOrder) && Intrinsics.areEqual(this.runtimePermissions, bucketImagesViewState.runtimePermissions) && Intrinsics.areEqual(this.choice, bucketImagesViewState.choice) && Intrinsics.areEqual(this.items, bucketImagesViewState.items) && this.isEmptyViewVisible == bucketImagesViewState.isEmptyViewVisible) {
                return true;
            }
        }
        return false;
    }

    public final boolean isInterestItemTitleVisible() {
        return this.isInterestItemTitleVisible;
    }

    public final boolean isSpinnerVisible() {
        return this.isSpinnerVisible;
    }

    public final List<FolderEntry> getSpinnerItems() {
        return this.spinnerItems;
    }

    public final Long getSelectedBucketId() {
        return this.selectedBucketId;
    }

    public final boolean isAppBarMenuVisible() {
        return this.isAppBarMenuVisible;
    }

    public final SortOrder getSortOrder() {
        return this.sortOrder;
    }

    public final PermissionState getRuntimePermissions() {
        return this.runtimePermissions;
    }

    public final Selection<BucketImage> getChoice() {
        return this.choice;
    }

    public final List<Item> getItems() {
        return this.items;
    }

    public final boolean isEmptyViewVisible() {
        return this.isEmptyViewVisible;
    }

    /**
     * Folds the fields in order as sum * 31 + next, with true as 1, false as 0 and null as 0. For
     * example, with only the last two fields the result is h(items) * 31 + 1 when
     * isEmptyViewVisible is true.
     */
    @Override
    public int hashCode() {
        boolean isInterestItemTitleVisible = this.isInterestItemTitleVisible;
        // Holds the last field's share: it stays 1 when isEmptyViewVisible is true and is set to 0
        // below otherwise.
        int emptyViewHash = 1;
        if (isInterestItemTitleVisible) {
            isInterestItemTitleVisible = true;
        }
        int titleHash = isInterestItemTitleVisible ? 1 : 0;
        int hashAfterTitle = titleHash * 31;
        boolean isSpinnerVisible = this.isSpinnerVisible;
        if (isSpinnerVisible) {
            isSpinnerVisible = true;
        }
        int hashAfterSpinner = (hashAfterTitle + (isSpinnerVisible ? 1 : 0)) * 31;
        List<FolderEntry> spinnerItems = this.spinnerItems;
        int hashCode = (hashAfterSpinner + (spinnerItems != null ? spinnerItems.hashCode() : 0)) * 31;
        Long selectedBucketId = this.selectedBucketId;
        int hashCode2 = (hashCode + (selectedBucketId != null ? selectedBucketId.hashCode() : 0)) * 31;
        boolean isAppBarMenuVisible = this.isAppBarMenuVisible;
        if (isAppBarMenuVisible) {
            isAppBarMenuVisible = true;
        }
        int hashAfterAppBarMenu = (hashCode2 + (isAppBarMenuVisible ? 1 : 0)) * 31;
        SortOrder sortOrder = this.sortOrder;
        int hashCode3 = (hashAfterAppBarMenu + (sortOrder != null ? sortOrder.hashCode() : 0)) * 31;
        PermissionState permissionState = this.runtimePermissions;
        int hashCode4 = (hashCode3 + (permissionState != null ? permissionState.hashCode() : 0)) * 31;
        Selection<BucketImage> selection = this.choice;
        int hashCode5 = (hashCode4 + (selection != null ? selection.hashCode() : 0)) * 31;
        List<Item> items = this.items;
        int hashCode6 = (hashCode5 + (items != null ? items.hashCode() : 0)) * 31;
        boolean isEmptyViewVisible = this.isEmptyViewVisible;
        if (!isEmptyViewVisible) {
            emptyViewHash = isEmptyViewVisible ? 1 : 0;
        }
        return hashCode6 + emptyViewHash;
    }

    @Override
    public String toString() {
        // Lists all ten fields by name, in declaration order.
        return "BucketImagesViewState(isInterestItemTitleVisible=" + this.isInterestItemTitleVisible + ", isSpinnerVisible=" + this.isSpinnerVisible + ", spinnerItems=" + this.spinnerItems + ", selectedBucketId=" + this.selectedBucketId + ", isAppBarMenuVisible=" + this.isAppBarMenuVisible + ", sortOrder=" + this.sortOrder + ", runtimePermissions=" + this.runtimePermissions + ", choice=" + this.choice + ", items=" + this.items + ", isEmptyViewVisible=" + this.isEmptyViewVisible + ")";
    }
}
