/*
 * Immutable snapshot of the bucket screen's state: the menu, empty-view and hint flags, the sort
 * order, the permission state, the selection and the list rows. Rows come from the closed ListItem
 * hierarchy, either a single bucket or a neural-network strip of ImageListItem entries. Private
 * base constructors keep every subtype inside this class. A change is made by building a new
 * instance through copy or copy$default. equals and hashCode cover every field, so two states with
 * the same values are interchangeable.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BucketsViewState {
    private final boolean appBarMenuVisible;
    private final SortOrder sortOrder;
    private final PermissionState runtimePermissions;
    /**
     * Must be non-null, and unlike the other reference fields it has no default in the bitmask
     * constructor.
     */
    private final Selection<BucketImage> choice;
    /**
     * Ordered rows, stored as given; the bitmask constructor puts an empty list here when the
     * argument is omitted.
     */
    private final List<ListItem> items;
    private final boolean emptyViewVisible;
    private final boolean neuralNetworkHintVisible;

    public static abstract class ListItem {
        /**
         * Private, so only the nested BucketItem and NeuralNetworkItem can extend ListItem.
         */
        private ListItem() {
        }

        public static final class BucketItem extends ListItem {
            private final Bucket bucket;

            public BucketItem(Bucket bucket) {
                super();
                Intrinsics.checkParameterIsNotNull(bucket, "bucket");
                this.bucket = bucket;
            }

            public final Bucket getBucket() {
                return this.bucket;
            }

            public String toString() {
                return "BucketItem(bucket=" + this.bucket + ")";
            }

            public int hashCode() {
                Bucket bucket = this.bucket;
                // Hash is the bucket's own hash; the constructor check rules out the null branch,
                // which would give 0.
                return bucket != null ? bucket.hashCode() : 0;
            }

            public boolean equals(Object obj) {
                // Equal when the buckets are equal by equals, not only when they are the same
                // object.
                return this == obj || ((obj instanceof BucketItem) && Intrinsics.areEqual(this.bucket, ((BucketItem) obj).bucket));
            }
        }

        public static final class NeuralNetworkItem extends ListItem {
            private final List<ImageListItem> items;
            private final boolean seeAllButtonVisible;

            public NeuralNetworkItem(List<? extends ImageListItem> list, boolean seeAllButtonVisible) {
                super();
                Intrinsics.checkParameterIsNotNull(list, "items");
                // The list reference is kept as given, so changes made to it through another
                // reference show up here.
                this.items = (List<ImageListItem>) list;
                this.seeAllButtonVisible = seeAllButtonVisible;
            }

            /**
             * Builds a new item from the arguments alone, so both must be supplied.
             */
            public final NeuralNetworkItem copy(List<? extends ImageListItem> list, boolean seeAllButtonVisible) {
                Intrinsics.checkParameterIsNotNull(list, "items");
                return new NeuralNetworkItem(list, seeAllButtonVisible);
            }

            public final List<ImageListItem> getItems() {
                return this.items;
            }

            public final boolean isSeeAllButtonVisible() {
                return this.seeAllButtonVisible;
            }

            public String toString() {
                return "NeuralNetworkItem(items=" + this.items + ", isSeeAllButtonVisible=" + this.seeAllButtonVisible + ")";
            }

            public int hashCode() {
                List<ImageListItem> list = this.items;
                // Hash is the items hash times 31, plus 1 when the button is visible; a list hash
                // of 10 with the button visible gives 311.
                int hashCode = (list != null ? list.hashCode() : 0) * 31;
                boolean seeAllButtonVisible = this.seeAllButtonVisible;
                if (seeAllButtonVisible) {
                    // This step leaves seeAllButtonVisible unchanged, so a boolean adds only 1 or 0.
                    seeAllButtonVisible = true;
                }
                return hashCode + (seeAllButtonVisible ? 1 : 0);
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof NeuralNetworkItem)) {
                    return false;
                }
                NeuralNetworkItem neuralNetworkItem = (NeuralNetworkItem) obj;
                return Intrinsics.areEqual(this.items, neuralNetworkItem.items) && this.seeAllButtonVisible == neuralNetworkItem.seeAllButtonVisible;
            }
        }
    }

    public static abstract class ImageListItem {
        private ImageListItem() {
        }

        public static final class PlaceholderItem extends ImageListItem {
            /**
             * The private constructor leaves INSTANCE as the only value; with no equals override,
             * equality is by identity, which is enough since no other instance can exist.
             */
            public static final PlaceholderItem INSTANCE = new PlaceholderItem();

            private PlaceholderItem() {
                super();
            }
        }

        public static final class ImageItem extends ImageListItem {
            private final BucketImage bucketImage;
            private final boolean isNew;

            public ImageItem(BucketImage bucketImage, boolean isNew) {
                super();
                Intrinsics.checkParameterIsNotNull(bucketImage, "bucketImage");
                this.bucketImage = bucketImage;
                this.isNew = isNew;
            }

            public final BucketImage getBucketImage() {
                return this.bucketImage;
            }

            public final boolean isNew() {
                return this.isNew;
            }

            public String toString() {
                return "ImageItem(bucketImage=" + this.bucketImage + ", isNew=" + this.isNew + ")";
            }

            public int hashCode() {
                BucketImage bucketImage = this.bucketImage;
                // A bucketImage hash of 5 with isNew true gives 5 * 31 + 1 = 156.
                int hashCode = (bucketImage != null ? bucketImage.hashCode() : 0) * 31;
                boolean isNew = this.isNew;
                if (isNew) {
                    isNew = true;
                }
                return hashCode + (isNew ? 1 : 0);
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof ImageItem)) {
                    return false;
                }
                ImageItem imageItem = (ImageItem) obj;
                // Equal only when the images are equal and both carry the same isNew flag.
                return Intrinsics.areEqual(this.bucketImage, imageItem.bucketImage) && this.isNew == imageItem.isNew;
            }
        }
    }

    public BucketsViewState(boolean appBarMenuVisible, SortOrder sortOrder, PermissionState permissionState, Selection<BucketImage> selection, List<? extends ListItem> list, boolean emptyViewVisible, boolean neuralNetworkHintVisible) {
        // The null checks run before any assignment, so a null sort order, permission state,
        // selection or list throws before a state is built.
        Intrinsics.checkParameterIsNotNull(sortOrder, "sortOrder");
        Intrinsics.checkParameterIsNotNull(permissionState, "runtimePermissions");
        Intrinsics.checkParameterIsNotNull(selection, "choice");
        Intrinsics.checkParameterIsNotNull(list, "items");
        this.appBarMenuVisible = appBarMenuVisible;
        this.sortOrder = sortOrder;
        this.runtimePermissions = permissionState;
        this.choice = selection;
        this.items = (List<ListItem>) list;
        this.emptyViewVisible = emptyViewVisible;
        this.neuralNetworkHintVisible = neuralNetworkHintVisible;
    }

    public BucketsViewState(boolean appBarMenuVisible, SortOrder sortOrder, PermissionState permissionState, Selection selection, List list, boolean emptyViewVisible, boolean neuralNetworkHintVisible, int mask, DefaultConstructorMarker marker) {
        // Fills omitted arguments by bit: 1 menu flag false, 2 BY_DATE, 4 UNKNOWN permissions, 16
        // empty list, 32 and 64 the last two flags false. Bit 8 has no default, so the selection
        // always comes from the argument. Example: mask = 18 (2 + 16) keeps the given flags and
        // permission state but uses BY_DATE and an empty list.
        this((mask & 1) != 0 ? false : appBarMenuVisible, (mask & 2) != 0 ? SortOrder.BY_DATE : sortOrder, (mask & 4) != 0 ? PermissionState.UNKNOWN : permissionState, selection, (mask & 16) != 0 ? CollectionsKt.emptyList() : list, (mask & 32) != 0 ? false : emptyViewVisible, (mask & 64) != 0 ? false : neuralNetworkHintVisible);
    }

    public final boolean isAppBarMenuVisible() {
        return this.appBarMenuVisible;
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

    public final List<ListItem> getItems() {
        return this.items;
    }

    public final boolean isEmptyViewVisible() {
        return this.emptyViewVisible;
    }

    public final boolean isNeuralNetworkHintVisible() {
        return this.neuralNetworkHintVisible;
    }

    public String toString() {
        return "BucketsViewState(isAppBarMenuVisible=" + this.appBarMenuVisible + ", sortOrder=" + this.sortOrder + ", runtimePermissions=" + this.runtimePermissions + ", choice=" + this.choice + ", items=" + this.items + ", isEmptyViewVisible=" + this.emptyViewVisible + ", isNeuralNetworkHintVisible=" + this.neuralNetworkHintVisible + ")";
    }

    /**
     * Builds a 31-based polynomial over the seven fields in declaration order, with booleans
     * counting 1 or 0 and int overflow wrapping. Example: with only the menu flag true and every
     * other hash 0, the result is 31 to the sixth power, 887503681.
     */
    public int hashCode() {
        boolean visible = this.appBarMenuVisible;
        if (visible) {
            visible = true;
        }
        int hashCode = (visible ? 1 : 0) * 31;
        SortOrder sortOrder = this.sortOrder;
        int itemsHash = 0;
        hashCode = (hashCode + (sortOrder != null ? sortOrder.hashCode() : 0)) * 31;
        PermissionState permissionState = this.runtimePermissions;
        hashCode = (hashCode + (permissionState != null ? permissionState.hashCode() : 0)) * 31;
        Selection selection = this.choice;
        hashCode = (hashCode + (selection != null ? selection.hashCode() : 0)) * 31;
        List list = this.items;
        if (list != null) {
            itemsHash = list.hashCode();
        }
        hashCode = (hashCode + itemsHash) * 31;
        visible = this.emptyViewVisible;
        if (visible) {
            visible = true;
        }
        hashCode = (hashCode + (visible ? 1 : 0)) * 31;
        visible = this.neuralNetworkHintVisible;
        if (visible) {
            visible = true;
        }
        return hashCode + (visible ? 1 : 0);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BucketsViewState)) {
            return false;
        }
        BucketsViewState bucketsViewState = (BucketsViewState) obj;
        // Equal only to another BucketsViewState whose seven fields all match; the item lists
        // compare element by element through equals.
        return this.appBarMenuVisible == bucketsViewState.appBarMenuVisible && Intrinsics.areEqual(this.sortOrder, bucketsViewState.sortOrder) && Intrinsics.areEqual(this.runtimePermissions, bucketsViewState.runtimePermissions) && Intrinsics.areEqual(this.choice, bucketsViewState.choice) && Intrinsics.areEqual(this.items, bucketsViewState.items) && this.emptyViewVisible == bucketsViewState.emptyViewVisible && this.neuralNetworkHintVisible == bucketsViewState.neuralNetworkHintVisible;
    }

    public final BucketsViewState copy(boolean appBarMenuVisible, SortOrder sortOrder, PermissionState permissionState, Selection<BucketImage> selection, List<? extends ListItem> list, boolean emptyViewVisible, boolean neuralNetworkHintVisible) {
        // Runs the same null checks as the constructor; every argument is required here.
        Intrinsics.checkParameterIsNotNull(sortOrder, "sortOrder");
        Intrinsics.checkParameterIsNotNull(permissionState, "runtimePermissions");
        Intrinsics.checkParameterIsNotNull(selection, "choice");
        Intrinsics.checkParameterIsNotNull(list, "items");
        return new BucketsViewState(appBarMenuVisible, sortOrder, permissionState, selection, list, emptyViewVisible, neuralNetworkHintVisible);
    }

    /**
     * Each set bit in mask swaps the matching argument for this state's current field value, using
     * the bit layout of the bitmask constructor plus bit 8 for the selection. Example: mask = 95 (127
     * minus 32) keeps every field except emptyViewVisible, which takes the argument.
     */
    public static BucketsViewState copy$default(BucketsViewState bucketsViewState, boolean appBarMenuVisible, SortOrder sortOrder, PermissionState permissionState, Selection selection, List list, boolean emptyViewVisible, boolean neuralNetworkHintVisible, int mask, Object obj) {
        if ((mask & 1) != 0) {
            appBarMenuVisible = bucketsViewState.appBarMenuVisible;
        }
        if ((mask & 2) != 0) {
            sortOrder = bucketsViewState.sortOrder;
        }
        if ((mask & 4) != 0) {
            permissionState = bucketsViewState.runtimePermissions;
        }
        if ((mask & 8) != 0) {
            selection = bucketsViewState.choice;
        }
        if ((mask & 16) != 0) {
            list = bucketsViewState.items;
        }
        if ((mask & 32) != 0) {
            emptyViewVisible = bucketsViewState.emptyViewVisible;
        }
        if ((mask & 64) != 0) {
            neuralNetworkHintVisible = bucketsViewState.neuralNetworkHintVisible;
        }
        return bucketsViewState.copy(appBarMenuVisible, sortOrder, permissionState, selection, list, emptyViewVisible, neuralNetworkHintVisible);
    }
}
