package com.mitavik.mobile.widgets.recyclerview

class DiffsNoneClosure<T> : Diff<T> {
    override fun diff(oldItems: List<T>, newItems: List<T>): Diff.Result {
        return Diffs.RangeChangedResult(newItems.size)
    }
}
