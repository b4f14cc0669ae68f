package unnamed

import android.net.Uri
import java.io.File

internal object BucketsReducers {

    fun forPermissionEvent(event: BucketListPage)
            = { previousViewState: BucketsViewState ->
        val isFirstPage = event.firstPage
        val buckets = event.buckets

        val items = previousViewState
                .items
                .let {
                    when {
                        !isFirstPage -> it
                        it.isNotEmpty() && it[0] is BucketsViewState.Item.NeuralNetworkEntry -> it.subList(0, 1)
                        else -> listOf()
                    }
                }

        val severalBuckets = when {
            isFirstPage -> buckets.size > 1
            else -> previousViewState.isSeveralBuckets
        }

        val emptyState = when {
            isFirstPage -> buckets.isEmpty()
            else -> previousViewState.isEmptyState
        }

        previousViewState.copy(
            items = items + buckets.map { BucketsViewState.Item.BucketEntry(it) },
            isSeveralBuckets = severalBuckets,
            isEmptyState = emptyState,
            permissionState = PermissionState.GRANTED
        )
    }

    fun forBucketState(state: ImageSearch.State): (BucketsViewState) -> BucketsViewState =
            if (state.isEnabled) bucketsLoadedState(state)
            else disabledState()

    fun withSortOrder(sortOrder: SortOrder)
            = { previousViewState: BucketsViewState -> previousViewState.copy(sortOrder = sortOrder) }

    fun removeFile(file: File)
            = { previousViewState: BucketsViewState ->
        val uri = Uri.fromFile(file)
        val selection = previousViewState.selection

        val selected = when (selection) {
            is Selection.NoneSelection -> listOf()
            is Selection.SingleSelection -> listOf(selection.selected)
            is Selection.MultipleSelection -> selection.selectedItems.toList()
        }

        val toRemoveFromSelection = selected.filter { uri == it.data }

        val updatedSelection = toRemoveFromSelection.fold(selection, { s, image -> s.toggle(image, false) })

        previousViewState.copy(selection = updatedSelection)
    }

    fun toggleSelection(bucketImage: BucketImage)
            = { previousViewState: BucketsViewState ->

        val selection = previousViewState.selection
        val removeFromSelection = selection.containsItem(bucketImage)
        val addToSelection = !removeFromSelection

        val updatedSelection = selection.toggle(bucketImage, addToSelection)

        previousViewState.copy(selection = updatedSelection)
    }

    fun clearSelection()
            = { previousViewState: BucketsViewState ->
        previousViewState.copy(selection = previousViewState.selection.deselectAll())
    }

    fun permissionDenied()
            = { previousViewState: BucketsViewState ->
        previousViewState.copy(
            permissionState = PermissionState.DENIED,
            isEmptyState = false,
            selection = previousViewState.selection.deselectAll(),
            isSeveralBuckets = false,
            items = listOf(),
            showNeuralNetworkHint = false
        )
    }

    fun permissionUnknown()
            = { previousViewState: BucketsViewState ->
        previousViewState.copy(
            isEmptyState = false,
            selection = previousViewState.selection.deselectAll(),
            isSeveralBuckets = false,
            items = listOf(),
            showNeuralNetworkHint = false,
            permissionState = PermissionState.UNKNOWN
        )
    }

    private fun bucketsLoadedState(state: ImageSearch.State)
            = { previousViewState: BucketsViewState ->
        // At most 20 images are shown; a loading entry follows while the search goes on
        val images = state.images.take(20)

        val imagesViewStates = images.map {
            BucketsViewState.ImageEntry.Media(it, isInFoundItems = state.newestImages.contains(it))
        }

        val loading = when {
            state.searchingNewest && imagesViewStates.size < 20 -> listOf(BucketsViewState.ImageEntry.Loading)
            else -> listOf()
        }

        val itemStates = imagesViewStates + loading

        val showNeuralNetworkHint = state.neuralNetworkHintShown && imagesViewStates.isNotEmpty()

        val items = previousViewState.items

        val updatedItems =
                if (items.isNotEmpty() && items[0] is BucketsViewState.Item.NeuralNetworkEntry)
                    listOf((items[0] as BucketsViewState.Item.NeuralNetworkEntry).copy(
                            images = itemStates,
                            showHint = showNeuralNetworkHint
                    )) + items.subList(1, items.size)
                else
                    listOf(BucketsViewState.Item.NeuralNetworkEntry(itemStates, showNeuralNetworkHint)) + items

        val emptyState = !state.neuralNetworkHintShown && imagesViewStates.isNotEmpty()

        val selection = previousViewState.selection

        val selectedItems = when (selection) {
            is Selection.NoneSelection -> listOf()
            is Selection.SingleSelection -> listOf(selection.selected)
            is Selection.MultipleSelection -> selection.selectedItems.toList()
        }

        // Selected images that are no longer shown get deselected
        val nonEmptyBuckets = selectedItems.filter { it !in images }

        val updatedSelection =
                nonEmptyBuckets.fold(selection) { s: Selection<BucketImage>, item: BucketImage -> s.toggle(item, false) }

        previousViewState.copy(
            items = updatedItems,
            selection = updatedSelection,
            showNeuralNetworkHint = emptyState
        )
    }

    private fun disabledState()
            = { previousViewState: BucketsViewState ->

        val items = previousViewState.items

        val updatedItems =
                if (items.isNotEmpty() && items[0] is BucketsViewState.Item.NeuralNetworkEntry)
                    items.subList(1, items.size)
                else
                    items

        val updatedSelection = previousViewState
                .selection
                .deselectAll()

        previousViewState.copy(
            items = updatedItems,
            selection = updatedSelection,
            showNeuralNetworkHint = false
        )
    }
}
