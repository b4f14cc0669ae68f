/*
 * Builds the state transitions for the buckets screen. Each public function takes an event and
 * returns a lambda from the previous BucketsViewState to the next, and callers apply that lambda
 * to the current state. Every change goes through the private update helper, which copies the
 * state using named defaults. Bucket pages, image-search results and selection events all work on
 * the same items list and choice. A NeuralNetworkItem at index 0 is kept, replaced or removed by
 * the reducers that touch rows.
 */
package unnamed

import android.net.Uri
import java.io.File

internal object BucketsReducers {

    // Kotlin's named copy for the Java view state
    private fun BucketsViewState.update(
        isAppBarMenuVisible: Boolean = this.isAppBarMenuVisible,
        sortOrder: SortOrder = this.sortOrder,
        runtimePermissions: PermissionState = this.runtimePermissions,
        choice: Selection<BucketImage> = this.choice,
        items: List<BucketsViewState.ListItem> = this.items,
        isEmptyViewVisible: Boolean = this.isEmptyViewVisible,
        isNeuralNetworkHintVisible: Boolean = this.isNeuralNetworkHintVisible
    ) = copy(isAppBarMenuVisible, sortOrder, runtimePermissions, choice, items, isEmptyViewVisible, isNeuralNetworkHintVisible)

    /**
     * A first page rebuilds the bucket rows but keeps a leading NeuralNetworkItem, while later
     * pages append to the rows already there. Example: from items [NeuralNetworkItem, B1, B2], a
     * first page [B3] gives [NeuralNetworkItem, B3], and a later page [B3] gives
     * [NeuralNetworkItem, B1, B2, B3]. Receiving any page also sets runtimePermissions to GRANTED.
     */
    fun onBucketsChanged(event: BucketListSource.BucketListPage)
            = { previousViewState: BucketsViewState ->
        val isFirstPage = event.firstPage
        val buckets = event.buckets

        val items = previousViewState
                .items
                .let {
                    when {
                        !isFirstPage -> it
                        // subList(0, 1) keeps only the search row and drops the stale bucket rows
                        // from the earlier load.
                        it.isNotEmpty() && it[0] is BucketsViewState.ListItem.NeuralNetworkItem -> it.subList(0, 1)
                        else -> listOf()
                    }
                }

        val severalBuckets = when {
            // The app bar menu shows only when the first page holds two or more buckets. Later
            // pages keep the earlier decision, even if they bring more buckets.
            isFirstPage -> buckets.size > 1
            else -> previousViewState.isAppBarMenuVisible
        }

        val emptyState = when {
            // Emptiness is judged from the first page alone: an empty first page shows the empty
            // view, and later pages never change it.
            isFirstPage -> buckets.isEmpty()
            else -> previousViewState.isEmptyViewVisible
        }

        previousViewState.update(
            items = items + buckets.map { BucketsViewState.ListItem.BucketItem(it) },
            isAppBarMenuVisible = severalBuckets,
            isEmptyViewVisible = emptyState,
            runtimePermissions = PermissionState.GRANTED
        )
    }

    /**
     * Chooses the reducer once from state.isEnabled. Enabled search rebuilds the leading image
     * row, while disabled search removes that row and clears the selection.
     */
    fun onNeuralNetworkStateChanged(state: ImageSearch.State): (BucketsViewState) -> BucketsViewState =
            if (state.isEnabled) bucketsLoadedState(state)
            else disabledState()

    fun onSortOrderChanged(sortOrder: SortOrder)
            = { previousViewState: BucketsViewState -> previousViewState.update(sortOrder = sortOrder) }

    /**
     * Removes from the selection any image whose data equals the file Uri of the removed file.
     * Rows are left unchanged.
     */
    fun onFileRemoved(file: File)
            = { previousViewState: BucketsViewState ->
        val uri = Uri.fromFile(file)
        val selection = previousViewState.choice

        val selected = when (selection) {
            is Selection.NoneSelection -> listOf()
            is Selection.SingleSelection -> listOf(selection.selected)
            else -> (selection as Selection.MultipleSelection<BucketImage>).selectedItems.toList()
        }

        val toRemoveFromSelection = selected.filter { uri == it.data }

        val updatedSelection = toRemoveFromSelection.fold(selection, { s, image -> s.toggle(image, false) })

        previousViewState.update(choice = updatedSelection)
    }

    /**
     * Adds the clicked image if it is not selected and removes it if it is, so two clicks on the
     * same image cancel out.
     */
    fun onBucketImageClick(bucketImage: BucketImage)
            = { previousViewState: BucketsViewState ->

        val selection = previousViewState.choice
        val removeFromSelection = selection.containsItem(bucketImage)
        val addToSelection = !removeFromSelection

        val updatedSelection = selection.toggle(bucketImage, addToSelection)

        previousViewState.update(choice = updatedSelection)
    }

    fun clearSelection()
            = { previousViewState: BucketsViewState ->
        previousViewState.update(choice = previousViewState.choice.deselectAll())
    }

    /**
     * Resets the screen to a blank state with DENIED permissions: no rows, no menu, no empty view,
     * no hint and nothing selected.
     */
    fun permissionDenied()
            = { previousViewState: BucketsViewState ->
        previousViewState.update(
            runtimePermissions = PermissionState.DENIED,
            isEmptyViewVisible = false,
            choice = previousViewState.choice.deselectAll(),
            isAppBarMenuVisible = false,
            items = listOf(),
            isNeuralNetworkHintVisible = false
        )
    }

    /**
     * Does the same reset as permissionDenied but records the permission state as UNKNOWN.
     */
    fun permissionUnknown()
            = { previousViewState: BucketsViewState ->
        previousViewState.update(
            isEmptyViewVisible = false,
            choice = previousViewState.choice.deselectAll(),
            isAppBarMenuVisible = false,
            items = listOf(),
            isNeuralNetworkHintVisible = false,
            runtimePermissions = PermissionState.UNKNOWN
        )
    }

    /**
     * Rebuilds the leading NeuralNetworkItem from the search state, copying it if it exists and
     * otherwise putting a new one in front of the bucket rows. Only the first 20 images are kept,
     * so a selected image at position 21 or later is deselected too. isNeuralNetworkHintVisible is
     * set only when the hint flag is off and at least one image exists. The row's own hint flag
     * needs the flag on and at least one image.
     */
    private fun bucketsLoadedState(state: ImageSearch.State)
            = { previousViewState: BucketsViewState ->
        // At most 20 images are shown; a loading entry follows while the search goes on
        val images = state.images.take(20)

        val imagesViewStates = images.map {
            // Each image is flagged when it also appears in state.newestImages.
            BucketsViewState.ImageListItem.ImageItem(it, state.newestImages.contains(it))
        }

        val loading = when {
            // The placeholder shows only while searching and while the list is still short.
            // Example: 5 images while searching gives 5 ImageItems plus one PlaceholderItem, and
            // 25 images give 20 ImageItems with no placeholder.
            state.isSearchingNewest && imagesViewStates.size < 20 -> listOf(BucketsViewState.ImageListItem.PlaceholderItem.INSTANCE)
            else -> listOf()
        }

        val itemStates = imagesViewStates + loading

        val showNeuralNetworkHint = state.isNeuralNetworkHintShown && imagesViewStates.isNotEmpty()

        val items = previousViewState.items

        val updatedItems =
                if (items.isNotEmpty() && items[0] is BucketsViewState.ListItem.NeuralNetworkItem)
                    listOf((items[0] as BucketsViewState.ListItem.NeuralNetworkItem).copy(itemStates, showNeuralNetworkHint)) + items.subList(1, items.size)
                else
                    listOf(BucketsViewState.ListItem.NeuralNetworkItem(itemStates, showNeuralNetworkHint)) + items

        val emptyState = !state.isNeuralNetworkHintShown && imagesViewStates.isNotEmpty()

        val selection = previousViewState.choice

        val selectedItems = when (selection) {
            is Selection.NoneSelection -> listOf()
            is Selection.SingleSelection -> listOf(selection.selected)
            else -> (selection as Selection.MultipleSelection<BucketImage>).selectedItems.toList()
        }

        // Selected images that are no longer shown get deselected
        val nonEmptyBuckets = selectedItems.filter { it !in images }

        val updatedSelection =
                nonEmptyBuckets.fold(selection) { s: Selection<BucketImage>, item: BucketImage -> s.toggle(item, false) }

        previousViewState.update(
            items = updatedItems,
            choice = updatedSelection,
            isNeuralNetworkHintVisible = emptyState
        )
    }

    /**
     * Drops a leading NeuralNetworkItem if there is one and keeps the bucket rows. It clears the
     * whole selection and hides the hint.
     */
    private fun disabledState()
            = { previousViewState: BucketsViewState ->

        val items = previousViewState.items

        val updatedItems =
                if (items.isNotEmpty() && items[0] is BucketsViewState.ListItem.NeuralNetworkItem)
                    items.subList(1, items.size)
                else
                    items

        val updatedSelection = previousViewState
                .choice
                .deselectAll()

        previousViewState.update(
            items = updatedItems,
            choice = updatedSelection,
            isNeuralNetworkHintVisible = false
        )
    }
}
