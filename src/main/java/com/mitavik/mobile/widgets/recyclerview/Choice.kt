/*
 * Models a list selection as one of three immutable states: None, Single or Multiple. update and
 * clear return the resulting state rather than changing the receiver. The multi-selection flag
 * carried by None is kept across transitions: None(true) moves to Multiple and Multiple returns to
 * None(true), while None(false) moves to Single and Single returns to None(false). isMultiple is
 * true for Single and Multiple and false only for None.
 */
package com.mitavik.mobile.widgets.recyclerview

sealed class Choice<T> {

    /**
     * Empty selection; allowMultipleChoices decides whether the first selected element starts a
     * Multiple or a Single.
     */
    class None<T>(val allowMultipleChoices: Boolean) : Choice<T>() {
        override fun clear(): Choice<T> {
            return this
        }

        override fun size(): Int {
            return 0
        }

        override fun isMultiple(): Boolean {
            return false
        }

        override fun contains(element: T): Boolean {
            return false
        }

        /**
         * For example, None(true).update(a, true) gives Multiple({a}) and None(false).update(a,
         * true) gives Single(a); deselecting keeps this instance.
         */
        override fun update(element: T, selected: Boolean): Choice<T> {
            return when {
                selected && allowMultipleChoices -> Multiple(setOf(element))
                selected -> Single(element)
                else -> this
            }
        }

        // region generated

        override fun equals(other: Any?): Boolean {
            fun Any.equalsTo(other: Any?) = this.equals(other)
            if (this === other) return true
            if (other !is None<*>) return false
            return (allowMultipleChoices.equalsTo(other.allowMultipleChoices))
        }

        override fun hashCode(): Int {
            return if (allowMultipleChoices) 1 else 0
        }

        override fun toString(): String {
            return "None(allowMultipleChoices=$allowMultipleChoices)"
        }

        // endregion
    }

    /**
     * Holds one element; selecting another replaces it rather than growing into Multiple.
     */
    class Single<T>(val selected: T) : Choice<T>() {
        /**
         * For example, Single(a).update(b, true) gives Single(b), and a deselect gives
         * None(false).
         */
        override fun update(element: T, selected: Boolean): Choice<T> {
            return when {
                selected -> Single(element)
                else -> None(false)
            }
        }

        override fun clear(): Choice<T> {
            return None(false)
        }

        override fun size(): Int {
            return 1
        }

        /**
         * True here as well, so ModalChoiceMode keeps its action mode open for a one-item
         * selection.
         */
        override fun isMultiple(): Boolean {
            return true
        }

        override fun contains(element: T): Boolean {
            return element == selected
        }

        // region generated

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Single<*>) return false
            return (selected == other.selected)
        }

        override fun hashCode(): Int {
            return selected?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Single(selected=$selected)"
        }

        // endregion
    }

    /**
     * Holds a set of selected elements; update always builds a new set.
     */
    class Multiple<T>(val selected: Set<T>) : Choice<T>() {
        private val allowMultiple: Boolean = true
        /**
         * The size is cached once from the set given at construction.
         */
        private val count = selected.size

        /**
         * Removing the last element falls back to None(true). For example, Multiple({a,
         * b}).update(a, false) gives Multiple({b}), and then update(b, false) gives None(true).
         * Adding an element that is already present yields an equal set.
         */
        override fun update(element: T, selected: Boolean): Choice<T> {
            return when {
                !selected -> this.selected
                        .filter { it != element }
                        .toSet()
                        .run { if (isNotEmpty()) Multiple(this) else None(true) }
                else -> this.selected
                        .toMutableSet()
                        .apply { add(element) }
                        .run(::Multiple)
            }
        }

        override fun clear(): Choice<T> {
            return None(true)
        }

        override fun size(): Int {
            return count
        }

        override fun isMultiple(): Boolean {
            return allowMultiple
        }

        override fun contains(element: T): Boolean {
            return element in selected
        }

        // region generated

        override fun equals(other: Any?): Boolean {
            fun Any.equalsTo(other: Any?) = this.equals(other)
            if (this === other) return true
            if (other !is Multiple<*>) return false
            // Equality and hash come from the set alone, so element order does not matter.
            return (selected.equalsTo(other.selected))
        }

        override fun hashCode(): Int {
            return selected.hashCode()
        }

        override fun toString(): String {
            return "Multiple(selected=$selected)"
        }

        // endregion
    }

    abstract fun clear(): Choice<T>
    abstract fun size(): Int
    abstract fun isMultiple(): Boolean
    abstract fun contains(element: T): Boolean
    abstract fun update(element: T, selected: Boolean): Choice<T>
}
