/*
 * Reducer for a deleted file: it deselects each chosen image whose data URI equals the URI built
 * from the file.
 */
package com.mitavik.mobile.gallery.ui.presentation.buckets

import android.net.Uri
import java.io.File

class BucketsPartialViewStatesOnFileRemovedClosure(private val file: File) : (BucketsViewState) -> BucketsViewState {
    override fun invoke(previousViewState: BucketsViewState): BucketsViewState {
        val uri = Uri.fromFile(file)
        var choice = previousViewState.choice
        // filter builds a separate list first, so reassigning choice inside the loop does not
        // alter the list being iterated.
        choice.selected.filter { uri == it.data }.forEach {
            choice = choice.update(it, false)
        }
        return previousViewState.copy(choice = choice)
    }
}
