/*
 * Reducer step that drops a deleted file's images from the selection by comparing each selected
 * image's data with the file's Uri.
 */
package com.mitavik.mobile.gallery.ui.presentation.bucket

import android.net.Uri
import com.mitavik.mobile.gallery.data.entity.BucketImage
import com.mitavik.mobile.widgets.recyclerview.Choice
import java.io.File

internal class BucketImagesPartialViewStatesOnFileRemovedClosure(private val file: File) :
    (BucketImagesViewState) -> BucketImagesViewState {

    override fun invoke(state: BucketImagesViewState): BucketImagesViewState {
        val removedUri = Uri.fromFile(file)
        var choice = state.choice
        // Turns all three Choice shapes into one list, so the same removal loop handles None,
        // Single and Multiple.
        val selectedImages: List<BucketImage> = when (choice) {
            is Choice.None -> emptyList()
            is Choice.Single -> listOf(choice.selected)
            is Choice.Multiple -> choice.selected.toList()
        }
        val removedImages = selectedImages.filter { removedUri == it.data }
        for (removedImage in removedImages) {
            choice = choice.update(removedImage, false)
        }
        // When no selected image matches, the selection comes back unchanged.
        return state.copy(choice = choice)
    }
}
