/*
 * Contract for an image search that takes Action objects through dispatch and exposes its state as
 * a stream of immutable State snapshots. Action subclasses compare equal by runtime class alone,
 * so two actions of the same type match even when their running flags differ. State is a value
 * object: changes go through copy or copyWithDefaults, which build a new State. equals, hashCode
 * and toString cover all nine of its fields.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Image search that is driven by actions and exposes its state.
 */
public interface ImageSearch {

    void dispatch(Action action);

    Observable<State> observeState();

    /**
     * Represents an event which can affect the state of search.
     */
    public abstract class Action {

        /**
         * Each nested action reaches this through the marker constructor, which ignores its
         * marker.
         */
        private Action() {
        }

        public Action(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public boolean equals(Object other) {
            // Equality depends only on the runtime class, so SearchRunningAction(true) equals
            // SearchRunningAction(false). A null argument compares a class against null and gives
            // false.
            return this == other || Objects.equals(getClass(), other != null ? other.getClass() : null);
        }

        @Override
        public int hashCode() {
            // Consistent with equals: every action of one class shares that class's hash.
            return getClass().hashCode();
        }

        /**
         * Holds a running flag that takes no part in equals or hashCode, so two instances with
         * opposite flags still compare equal.
         */
        public static final class SearchRunningUpdateAction extends Action {

            private final boolean running;

            public SearchRunningUpdateAction(boolean running) {
                super((DefaultConstructorMarker) null);
                this.running = running;
            }

            public final boolean isRunning() {
                return this.running;
            }
        }

        public static final class SearchResetAction extends Action {

            /**
             * Single shared instance. The private constructor stops further instances, and
             * class-based equality would make any copy equal anyway.
             */
            public static final ImageSearch.Action.SearchResetAction RESET = new ImageSearch.Action.SearchResetAction();

            private SearchResetAction() {
                super((DefaultConstructorMarker) null);
            }
        }

        /**
         * Also carries a running flag. It is a different class from SearchRunningUpdateAction, so
         * the two never compare equal, even with the same flag.
         */
        public static final class SearchRunningAction extends Action {

            private final boolean running;

            public SearchRunningAction(boolean running) {
                super((DefaultConstructorMarker) null);
                this.running = running;
            }

            public final boolean isRunning() {
                return this.running;
            }
        }
    }

    /**
     * Immutable snapshot of the search: five flags, the images, a set of newest images, and two
     * added-date bounds.
     */
    public final class State {
        private final boolean enabled;
        private final boolean neuralNetworkHintShown;
        private final boolean searchingNewest;
        private final boolean searchingNewestRescan;
        private final boolean searchingOldest;
        private final List<BucketImage> images;

        private final Set<BucketImage> newestImages;
        /**
         * Defaults to Long.MIN_VALUE when the defaulting constructor is given mask bit 128.
         */
        private final long newestImageDateAddedInMillis;
        /**
         * Defaults to Long.MAX_VALUE when the defaulting constructor is given mask bit 256.
         */
        private final long oldestImageDateAddedInMillis;

        /**
         * Stores the arguments as given. The list and set references are kept, not copied, and
         * nulls are not rejected.
         */
        public State(boolean enabled, boolean neuralNetworkHintShown, boolean searchingNewest, boolean searchingNewestRescan, boolean searchingOldest, List<BucketImage> images, Set<BucketImage> newestImages, long newestImageDateAddedInMillis, long oldestImageDateAddedInMillis) {
            this.enabled = enabled;
            this.neuralNetworkHintShown = neuralNetworkHintShown;
            this.searchingNewest = searchingNewest;
            this.searchingNewestRescan = searchingNewestRescan;
            this.searchingOldest = searchingOldest;
            this.images = images;
            this.newestImages = newestImages;
            this.newestImageDateAddedInMillis = newestImageDateAddedInMillis;
            this.oldestImageDateAddedInMillis = oldestImageDateAddedInMillis;
        }

        /**
         * Each set mask bit replaces the matching argument with a default: bit 2 gives true, bits
         * 4, 8 and 16 give false, bits 32 and 64 give an empty list and set, and bits 128 and 256
         * give Long.MIN_VALUE and Long.MAX_VALUE. enabled has no default, so it is always taken as
         * passed. For example, mask 34 forces the hint flag to true and the images to an empty
         * list, and keeps everything else. The marker is ignored.
         */
        public State(boolean enabled, boolean neuralNetworkHintShown, boolean searchingNewest, boolean searchingNewestRescan, boolean searchingOldest, List images, Set newestImages, long newestImageDateAddedInMillis, long oldestImageDateAddedInMillis, int mask, DefaultConstructorMarker marker) {
           this(enabled,
                   (mask & 2) != 0 ? true : neuralNetworkHintShown,
                   (mask & 4) != 0 ? false : searchingNewest,
                   (mask & 8) != 0 ? false : searchingNewestRescan,
                   (mask & 16) != 0 ? false : searchingOldest,
                   (mask & 32) != 0 ? (List) CollectionsKt.emptyList() : images,
                   (mask & 64) != 0 ? (Set) SetsKt.emptySet() : newestImages,
                   (mask & 128) != 0 ? Long.MIN_VALUE : newestImageDateAddedInMillis,
                   (mask & 256) != 0 ? Long.MAX_VALUE : oldestImageDateAddedInMillis);
        }

        /**
         * Each set mask bit means the argument was not supplied, so that field is read from state
         * instead. Mask 511 (every bit from 1 to 256) reproduces state exactly, while mask 1 keeps
         * only enabled from state and takes all the rest from the arguments. The marker is
         * ignored.
         */
        public static ImageSearch.State copyWithDefaults(ImageSearch.State state, boolean enabled, boolean neuralNetworkHintShown, boolean searchingNewest, boolean searchingNewestRescan, boolean searchingOldest, List images, Set newestImages, long newestImageDateAddedInMillis, long oldestImageDateAddedInMillis, int mask, Object marker) {
            if ((mask & 1) != 0) {
                enabled = state.enabled;
            }

            if ((mask & 2) != 0) {
                neuralNetworkHintShown = state.neuralNetworkHintShown;
            }

            if ((mask & 4) != 0) {
                searchingNewest = state.searchingNewest;
            }

            if ((mask & 8) != 0) {
                searchingNewestRescan = state.searchingNewestRescan;
            }

            if ((mask & 16) != 0) {
                searchingOldest = state.searchingOldest;
            }

            if ((mask & 32) != 0) {
                images = state.images;
            }

            if ((mask & 64) != 0) {
                newestImages = state.newestImages;
            }

            if ((mask & 128) != 0) {
                newestImageDateAddedInMillis = state.newestImageDateAddedInMillis;
            }

            if ((mask & 256) != 0) {
                oldestImageDateAddedInMillis = state.oldestImageDateAddedInMillis;
            }

            // Delegates to copy, so state itself is left unchanged.
            return state.copy(enabled, neuralNetworkHintShown, searchingNewest, searchingNewestRescan, searchingOldest, images, newestImages, newestImageDateAddedInMillis, oldestImageDateAddedInMillis);
        }

        /**
         * Builds a fresh State from the arguments only; none of the receiver's fields are read, so
         * every value must be supplied.
         */
        public final ImageSearch.State copy(boolean enabled, boolean neuralNetworkHintShown, boolean searchingNewest, boolean searchingNewestRescan, boolean searchingOldest, List<BucketImage> images, Set<BucketImage> newestImages, long newestImageDateAddedInMillis, long oldestImageDateAddedInMillis) {
            return new ImageSearch.State(enabled, neuralNetworkHintShown, searchingNewest, searchingNewestRescan, searchingOldest, images, newestImages, newestImageDateAddedInMillis, oldestImageDateAddedInMillis);
        }

        @Override
        public boolean equals(Object other) {
            // The same reference returns true at once. Otherwise all nine fields must match: the
            // list and set through their own equals, which tolerates nulls, and the longs with ==.
            if (this != other) {
                if (other instanceof ImageSearch.State) {
                    ImageSearch.State state = (ImageSearch.State) other;
                    if (this.enabled == state.enabled && this.neuralNetworkHintShown == state.neuralNetworkHintShown && this.searchingNewest == state.searchingNewest && this.searchingNewestRescan == state.searchingNewestRescan && this.searchingOldest == state.searchingOldest && Objects.equals(this.images, state.images) && Objects.equals(this.newestImages, state.newestImages) && this.newestImageDateAddedInMillis == state.newestImageDateAddedInMillis && this.oldestImageDateAddedInMillis == state.oldestImageDateAddedInMillis) {
                        return true;
                    }
                }
                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            // Combines fields with the usual multiplier of 31. Each boolean counts as 1 or 0, and
            // a null collection counts as 0. A state with every flag false, null collections and
            // both longs 0 therefore hashes to 0.
            int value = this.enabled ? 1 : 0;
            int result = value * 31;
            value = this.neuralNetworkHintShown ? 1 : 0;
            result = (result + value) * 31;
            value = this.searchingNewest ? 1 : 0;
            result = (result + value) * 31;
            value = this.searchingNewestRescan ? 1 : 0;
            result = (result + value) * 31;
            value = this.searchingOldest ? 1 : 0;
            result = (result + value) * 31;
            List images = this.images;
            value = (images != null ? images.hashCode() : 0);
            result = (result + value) * 31;
            Set newestImages = this.newestImages;
            int hash = (result + (newestImages != null ? newestImages.hashCode() : 0)) * 31;
            long millis = this.newestImageDateAddedInMillis;

            // The shift binds tighter than the xor, and the cast keeps the low 32 bits.
            // Long.MIN_VALUE folds to Integer.MIN_VALUE, and so does Long.MAX_VALUE, so the two
            // default bounds add the same amount.
            hash = (hash + (int) (millis ^ millis >>> 32)) * 31;
            millis = this.oldestImageDateAddedInMillis;
            return hash + (int) (millis ^ millis >>> 32);
        }

        public final boolean isEnabled() {
            return this.enabled;
        }

        public final boolean isNeuralNetworkHintShown() {
            return this.neuralNetworkHintShown;
        }

        public final boolean isSearchingNewest() {
            return this.searchingNewest;
        }

        public final boolean isSearchingNewestRescan() {
            return this.searchingNewestRescan;
        }

        public final boolean isSearchingOldest() {
            return this.searchingOldest;
        }


        public final Set<BucketImage> getNewestImages() {
            return this.newestImages;
        }

        public final long getNewestImageDateAddedInMillis() {
            return this.newestImageDateAddedInMillis;
        }

        public final long getOldestImageDateAddedInMillis() {
            return this.oldestImageDateAddedInMillis;
        }

        /**
         * Returns the stored list reference itself.
         */
        public final List<BucketImage> getImages() {
            return this.images;
        }

        @Override
        public String toString() {
            // Prints every field, with the boolean flags shown under their isX getter names.
            return "State(isEnabled=" + this.enabled + ", isNeuralNetworkHintShown=" + this.neuralNetworkHintShown + ", isSearchingNewest=" + this.searchingNewest + ", isSearchingNewestRescan=" + this.searchingNewestRescan + ", isSearchingOldest=" + this.searchingOldest + ", images=" + this.images + ", newestImages=" + this.newestImages + ", newestImageDateAddedInMillis=" + this.newestImageDateAddedInMillis + ", oldestImageDateAddedInMillis=" + this.oldestImageDateAddedInMillis + ")";
        }
    }
}
