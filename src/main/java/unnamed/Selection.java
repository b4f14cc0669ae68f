/*
 * Immutable selection of items of type T in three forms: none, exactly one item, or a set of
 * items. Every operation returns a new Selection, or the same NoneSelection, instead of mutating,
 * so callers replace their stored value with the result. toggle moves between the forms: None goes
 * to Single or Multiple depending on allowMultipleChoices, and Multiple falls back to None when
 * its last item is removed. Companion.of builds the matching form from a list of items.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class Selection<T> {
    public static final Companion Companion = new Companion();

    /**
     * Private constructor, so only the three nested classes can extend Selection.
     */
    private Selection() {
    }

    public static final class NoneSelection<T> extends Selection<T> {
        /**
         * active and count are never assigned, so a NoneSelection always reports inactive with a
         * count of 0.
         */
        private boolean active;
        private int count;
        /**
         * Kept so a later toggle knows whether to open a single or a multiple selection.
         */
        private final boolean allowMultipleChoices;

        /**
         * Equality looks only at allowMultipleChoices: None(true) equals None(true) but not
         * None(false).
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof NoneSelection) && this.allowMultipleChoices == ((NoneSelection) obj).allowMultipleChoices;
            } else {
                return true;
            }
        }

        public int hashCode() {
            boolean allowMultipleChoices = this.allowMultipleChoices;
            int i = (allowMultipleChoices ? 1 : 0);
            // Reduces the flag to 1 or 0, in line with equals, which compares only that flag.
            switch (i) {
                case 0:
                    break;
                default:
                    i = 1;
                    break;
            }
            return i;
        }

        @Override
        public int getCount() {
            return this.count;
        }

        @Override
        public boolean isActive() {
            return this.active;
        }

        @Override
        public boolean containsItem(T t) {
            // No item is ever contained in an empty selection.
            return false;
        }

        @Override
        public Selection<T> deselectAll() {
            return this;
        }

        @Override
        public Selection<T> toggle(T t, boolean selected) {
            // With multiple choices allowed, selecting t gives Multiple({t}); otherwise it gives
            // Single(t). Deselecting returns this unchanged.
            if (selected && this.allowMultipleChoices) {
                return new MultipleSelection(SetsKt.setOf(t));
            }
            return selected ? new SingleSelection(t) : this;
        }

        public NoneSelection(boolean allowMultipleChoices) {
            super();
            this.allowMultipleChoices = allowMultipleChoices;
        }

        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            return stringBuilder.append("None(allowMultipleChoices=").append(this.allowMultipleChoices).append(")").toString();
        }
    }

    public static final class SingleSelection<T> extends Selection<T> {
        /**
         * The one selected item; it may be null, which both equals and hashCode handle.
         */
        private final T selected;
        private final boolean active;
        private final int count;

        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof SingleSelection) && Intrinsics.areEqual(this.selected, ((SingleSelection) obj).selected);
            } else {
                return true;
            }
        }

        public int hashCode() {
            return this.selected != null ? this.selected.hashCode() : 0;
        }

        @Override
        public int getCount() {
            return this.count;
        }

        @Override
        public boolean isActive() {
            return this.active;
        }

        @Override
        public boolean containsItem(T t) {
            return Intrinsics.areEqual(t, this.selected);
        }

        @Override
        public Selection<T> deselectAll() {
            // Clearing a single selection yields None(false), so later toggles stay in
            // single-choice mode.
            return new NoneSelection(false);
        }

        public final SingleSelection<T> withItem(T item) {
            return new SingleSelection(item);
        }

        @Override
        public Selection<T> toggle(T t, boolean selected) {
            // Selecting replaces the current item. Deselecting returns None(false) whatever t is,
            // so toggle(b, false) on Single(a) also clears a.
            return selected ? withItem(t) : new NoneSelection(false);
        }

        public SingleSelection(T selected) {
            super();
            this.selected = selected;
            // A single selection is always active, with a count of exactly 1.
            this.active = true;
            this.count = 1;
        }

        public final T getSelected() {
            return this.selected;
        }

        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            return stringBuilder.append("Single(selected=").append(this.selected).append(")").toString();
        }
    }

    public static final class MultipleSelection<T> extends Selection<T> {
        /**
         * The selected items; count is taken from the set's size at construction.
         */
        private final Set<T> selectedItems;
        private final boolean active;
        private final int count;

        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof MultipleSelection) && Intrinsics.areEqual(this.selectedItems, ((MultipleSelection) obj).selectedItems);
            } else {
                return true;
            }
        }

        public int hashCode() {
            return this.selectedItems != null ? this.selectedItems.hashCode() : 0;
        }

        @Override
        public int getCount() {
            return this.count;
        }

        @Override
        public boolean isActive() {
            return this.active;
        }

        @Override
        public boolean containsItem(T t) {
            return this.selectedItems.contains(t);
        }

        @Override
        public Selection<T> deselectAll() {
            // Clears to None(true), which keeps multiple-choice mode for the next toggle.
            return new NoneSelection(true);
        }

        public final MultipleSelection<T> withSelection(Set<? extends T> selected) {
            Intrinsics.checkParameterIsNotNull(selected, "selected");
            return new MultipleSelection(selected);
        }

        @Override
        public Selection<T> toggle(T t, boolean selected) {
            if (selected) {
                // Adding an item that is already selected gives an equal set, so the count stays
                // the same.
                return withSelection(SetsKt.plus(this.selectedItems, t));
            }
            Set newSelection = SetsKt.minus(this.selectedItems, t);
            // Removing the last item collapses to None(true): Multiple({a}).toggle(a, false) gives
            // None(true), never an empty Multiple.
            return newSelection.isEmpty() ? new NoneSelection(true) : withSelection(newSelection);
        }

        public MultipleSelection(Set<? extends T> selected) {
            super();
            Intrinsics.checkParameterIsNotNull(selected, "selected");
            this.selectedItems = (Set) selected;
            this.active = true;
            // The set's size, so duplicates collapsed before this point count once.
            this.count = this.selectedItems.size();
        }

        public final Set<T> getSelectedItems() {
            return this.selectedItems;
        }

        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            return stringBuilder.append("Multiple(selected=").append(this.selectedItems).append(")").toString();
        }
    }

    public abstract Selection<T> deselectAll();

    public abstract int getCount();

    public abstract boolean isActive();

    /**
     * Returns the selection after selecting t (selected true) or deselecting it; the receiver
     * itself never changes.
     */
    public abstract Selection<T> toggle(T t, boolean selected);

    public abstract boolean containsItem(T t);

    public static final class Companion {
        private Companion() {
        }

        public final <T> Selection<T> of(boolean allowMultipleChoices, List<? extends T> selectedItems) {
            // A null list is rejected, with the parameter reported as "selected".
            Intrinsics.checkParameterIsNotNull(selectedItems, "selected");
            if (!selectedItems.isEmpty()) {
                // Single mode needs exactly one item, so of(false, [a, b]) gives None(false).
                // Multiple mode turns the list into a set, so of(true, [a, a]) gives Multiple({a})
                // with a count of 1.
                return (!allowMultipleChoices && selectedItems.size() == 1) ? new SingleSelection(selectedItems.get(0)) : (allowMultipleChoices && !((Collection) selectedItems).isEmpty()) ? new MultipleSelection(CollectionsKt.toSet((Iterable) selectedItems)) : new NoneSelection(allowMultipleChoices);
            } else {
                return new NoneSelection(allowMultipleChoices);
            }
        }
    }
}
