/*
 * Shows the device's image buckets in a grid and connects user actions to BucketsPresenter and to
 * the host's Callbacks. onAttach sets up the host callbacks, the permissions helper and the
 * saved-state helpers. onViewCreated builds the toolbar, grid, adapter and hint overlay, then asks
 * for storage permissions. Permission results are pushed into presenter.runtimePermissionsRelay,
 * and the presenter answers through renderViewState, which lays out the screen for the UNDEFINED,
 * GRANTED or DENIED state. Chosen images become content Uris for the host, and the "buckets_scope"
 * Toothpick scope is closed in onDetach only when the fragment is gone for good.
 */
package com.mitavik.mobile.gallery.ui.view.buckets

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.contentresolver.c
import android.net.Uri
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.mobile.gallery.GalleryConfigurator
import com.mitavik.mobile.gallery.analytics.GalleryAnalytics
import com.mitavik.mobile.gallery.content.GalleryProvider
import com.mitavik.mobile.gallery.data.entity.Bucket
import com.mitavik.mobile.gallery.data.entity.BucketImage
import com.mitavik.mobile.gallery.data.entity.SortOrder
import com.mitavik.mobile.gallery.di.GalleryScope
import com.mitavik.mobile.gallery.interactor.analytics.AnalyticsInteractor
import com.mitavik.mobile.gallery.interactor.neuralnetwork.NeuralNetworkInteractor
import com.mitavik.mobile.gallery.ui.presentation.RuntimePermissions
import com.mitavik.mobile.gallery.ui.presentation.buckets.BucketsPresenter
import com.mitavik.mobile.gallery.ui.presentation.buckets.BucketsView
import com.mitavik.mobile.gallery.ui.presentation.buckets.BucketsViewState
import com.mitavik.mobile.gallery.ui.view.FragmentSavedInstanceStateFix
import com.mitavik.mobile.gallery.ui.view.bucket.BucketParams
import com.mitavik.mobile.gallery.ui.view.buckets.adapter.AllAlbumsItemDecorator
import com.mitavik.mobile.gallery.ui.view.buckets.adapter.BucketsAdapter
import com.mitavik.mobile.gallery.ui.view.buckets.adapter.BucketsItemDecorator
import com.mitavik.mobile.gallery.ui.view.widget.RecyclerAdapterInstanceState
import com.mitavik.mobile.textgrabber.full.R
import com.mitavik.mobile.widgets.recyclerview.Choice
import com.mitavik.mobile.widgets.recyclerview.ModalChoiceMode
import com.mitavik.mobile.widgets.recyclerview.NoFadeItemAnimator
import com.sylavan.twinkle.permissions.PermissionsCompat
import com.sylavan.twinkle.permissions.PermissionsRequest
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import toothpick.Toothpick
import java.io.File

/**
 * The host Context must implement Callbacks, because onAttach casts it without a check and throws
 * ClassCastException otherwise.
 */
class BucketsFragment : MvpAppCompatFragment(), BucketsView {

    /**
     * The host receives BucketParams.WithId for a tapped bucket, BucketParams.InterestItems for a
     * set of chosen images, and content Uris once a selection is confirmed.
     */
    interface Callbacks {

        fun onNavigate(params: BucketParams)

        fun onImagesSelected(images: List<Uri>)
    }

    @InjectPresenter
    lateinit var presenter: BucketsPresenter

    /**
     * Created in onViewCreated and read by BucketsSpanSizeLookup and renderViewState, so neither
     * may run before the view exists.
     */
    lateinit var bucketsAdapter: BucketsAdapter

    /**
     * Rebuilt on every onViewCreated and torn down in onDestroyView, and its choice is replaced on
     * each render.
     */
    lateinit var modalChoiceMode: ModalChoiceMode<BucketImage>

    /**
     * Set in onAttach, before onViewCreated restores its state and issues the storage request.
     */
    lateinit var permissionsCompat: PermissionsCompat

    lateinit var savedInstanceStateFix: FragmentSavedInstanceStateFix

    /**
     * Keeps adapter state under the key "BucketsAdapter" inside the bundle held by
     * savedInstanceStateFix.
     */
    lateinit var adapterInstanceState: RecyclerAdapterInstanceState

    lateinit var neuralNetworkHintOverlay: NeuralNetworkHintOverlay

    /**
     * Stays null from onDetach until the next onAttach, and every call goes through ?., so
     * navigation or selection events in that window are dropped.
     */
    private var callbacks: Callbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as Callbacks
        permissionsCompat = PermissionsCompat.from(this).apply {
            permissionsCallback = runtimePermissionCallback
        }
        savedInstanceStateFix = FragmentSavedInstanceStateFix(this)
        // Reads from savedInstanceStateFix.savedState, so it must be created after
        // savedInstanceStateFix.
        adapterInstanceState = RecyclerAdapterInstanceState("BucketsAdapter", savedInstanceStateFix.savedState)
    }

    override fun onDetach() {
        callbacks = null
        permissionsCompat.permissionsCallback = null
        // The scope is closed only when the fragment goes away for good.
        val hostActivity = activity
        // Example: a fragment removed by a transaction with no saved state has isRemoving true, so
        // the scope closes, while a detach after the state was saved keeps the scope for the
        // restored fragment.
        var isFinallyRemoved = false
        // A null activity is treated like one that is not finishing, so the code falls through to
        // the removal checks.
        if (hostActivity == null || !hostActivity.isFinishing) {
            if (!isStateSaved) {
                var parent = parentFragment
                var isAnyParentRemoving = false
                // Walks up through the ancestors and stops at the first one that is being removed,
                // because removing a parent also removes this fragment for good.
                while (!isAnyParentRemoving && parent != null) {
                    isAnyParentRemoving = parent.isRemoving
                    parent = parent.parentFragment
                }
                if (isRemoving || isAnyParentRemoving) {
                    isFinallyRemoved = true
                }
            }
        } else {
            isFinallyRemoved = true
        }
        if (isFinallyRemoved) {
            Toothpick.closeScope("buckets_scope")
        }
        // The scope decision is made before super.onDetach, while isRemoving, isStateSaved and
        // parentFragment still describe the detach that is under way.
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_buckets, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Sends FindNewest(false) on every pause, whatever the permission state, while onResume
        // sends true only after write access is granted.
        presenter.neuralNetworkInteractor.dispatch(NeuralNetworkInteractor.Action.FindNewest(false))
    }

    override fun onResume() {
        super.onResume()
        val isWritePermissionGranted = PermissionsCompat.checkSelfPermission(requireContext(), listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        if (isWritePermissionGranted) {
            presenter.neuralNetworkInteractor.dispatch(NeuralNetworkInteractor.Action.FindNewest(true))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the permission helper's saved request state before requestStoragePermissions
        // runs at the end of this method.
        permissionsCompat.onRestoreInstanceState(savedInstanceStateFix.savedState)
        // The factory looks up the toolbar only when an action mode starts, and it captures this
        // view, which is why onDestroyView nulls it.
        modalChoiceMode = ModalChoiceMode({ callback -> view.findViewById<Toolbar>(R.id.toolbar).startActionMode(callback) }, modalChoiceModeCallback)
        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationOnClickListener(ClickListener(0, this@BucketsFragment))
            inflateMenu(R.menu.menu_gallery)
            setOnMenuItemClickListener(menuItemClickListener)
        }
        val context = requireContext()
        // The column count comes from resources and is passed to the span lookup too. For example,
        // with 3 columns an item of view type 1 spans 3 and every other item spans 1.
        val gridColumnCount = resources.getInteger(R.integer.gallery_grid_column_count)
        val layoutManager = GridLayoutManager(context, gridColumnCount).apply {
            spanSizeLookup = BucketsSpanSizeLookup(gridColumnCount)
        }
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            this.layoutManager = layoutManager
            itemAnimator = NoFadeItemAnimator()
            t = false
            val inset = this@BucketsFragment.resources.getDimensionPixelSize(R.dimen.content_inset_material_8)
            addItemDecoration(BucketsItemDecorator(inset))
            addItemDecoration(AllAlbumsItemDecorator())
            bucketsAdapter = BucketsAdapter().also {
                it.onSeeAllClickListener = BucketsFragmentOnViewCreatedInlinedWithLambda1(it, this@BucketsFragment)
                it.onBucketImageClickListener = { image -> presenter.checkImageInteractor.checkImage(image) }
                // Clears any current selection before navigating, and the call through Moxy's
                // viewState reaches showBucketImages below.
                it.onBucketClickListener = { bucket ->
                    presenter.clearChoicesRelay.accept(Unit)
                    presenter.viewState.showBucketImages(bucket)
                }
            }
            adapter = bucketsAdapter
            // Attached only after the adapter is set, so the saved adapter state has an adapter to
            // apply to.
            adapterInstanceState.attachTo(this)
        }
        // The lambda given to the overlay tracks the DEVICE_PHOTOS screen and tells the interactor
        // the hint has been shown.
        neuralNetworkHintOverlay = NeuralNetworkHintOverlay(context) {
            Toothpick.openScope(GalleryScope.SCOPE).getInstance(AnalyticsInteractor::class.java)
                .trackScreen(GalleryAnalytics.Screen.DEVICE_PHOTOS)
            presenter.neuralNetworkInteractor.dispatch(NeuralNetworkInteractor.Action.MarkNeuralNetworkHintShown)
        }
        view.findViewById<Button>(R.id.requestPermissionsButton).setOnClickListener(ClickListener(1, this))
        // The empty-state description names the neural network feature only when
        // GalleryConfigurator reports the hint as enabled.
        val isNeuralNetworkHintEnabled = Toothpick.openScope(GalleryScope.SCOPE).getInstance(GalleryConfigurator::class.java).isHintEnabled()
        view.findViewById<TextView>(R.id.emptyDescriptionView).setText(
            if (isNeuralNetworkHintEnabled) {
                R.string.gallery_there_are_no_buckets_description_with_neural_network
            } else {
                R.string.gallery_there_are_no_buckets_description
            }
        )
        // Runs every time the view is created, and the result comes back through
        // runtimePermissionCallback.
        requestStoragePermissions()
    }

    /**
     * Every menu click returns true, even for an id not listed, so the toolbar treats it as
     * handled. The check marks are not set here, because renderViewState sets them from
     * viewState.sortOrder.
     */
    private val menuItemClickListener = Toolbar.OnMenuItemClickListener { item ->
        when (item.itemId) {
            R.id.gallery_action_content_sort_by_date -> {
                presenter.sortOrderInteractor.setSortOrder(SortOrder.BY_DATE)
                presenter.analyticsInteractor.trackSortOrder(SortOrder.BY_DATE)
            }
            R.id.gallery_action_content_sort_by_name -> {
                presenter.sortOrderInteractor.setSortOrder(SortOrder.BY_NAME)
                presenter.analyticsInteractor.trackSortOrder(SortOrder.BY_NAME)
            }
        }
        true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both helpers write into the same outState, so each needs its own key space within it.
        adapterInstanceState.onSaveInstanceState(outState)
        permissionsCompat.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter from the RecyclerView at the end of the view's life.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = null
        }
        // Ends any open action mode and drops the factory and callback, which hold the destroyed
        // view and this fragment.
        with(modalChoiceMode) {
            isFinishing = false
            finish()
            actionModeFactory = null
            callback = null
        }
        // Dismisses the overlay so it does not outlive the view it was shown over.
        neuralNetworkHintOverlay.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Let permissions feature handle its results and pass not consumed results up to ancestors.
        if (!permissionsCompat.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Let permissions feature handle its results and pass not consumed results up to ancestors.
        if (!permissionsCompat.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Asks for read and write storage together under RUNTIME_PERMISSIONS_REQUEST_CODE with an
     * images rationale, and the callback ignores results for any other code.
     */
    fun requestStoragePermissions() {
        val rationale = R.string.permission_rationale_images_gallery
        val permissions = listOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val permissionsRequest = PermissionsRequest(RUNTIME_PERMISSIONS_REQUEST_CODE).apply {
            this.permissions.addAll(permissions)
            this.rationale = rationale
        }
        permissionsCompat.requestPermissions(permissionsRequest)
    }

    /**
     * Listener for permission request result.
     */
    private val runtimePermissionCallback = object : PermissionsCompat.PermissionsCallback {
        // isPermanent is not read, so a one-time denial and a permanent denial both push DENIED.
        override fun onPermissionsDenied(requestCode: Int, isPermanent: Boolean) {
            when (requestCode) {
                RUNTIME_PERMISSIONS_REQUEST_CODE -> {
                    presenter.runtimePermissionsRelay.accept(RuntimePermissions.DENIED)
                }
            }
        }

        override fun onPermissionsGranted(requestCode: Int, data: Bundle?) {
            when (requestCode) {
                RUNTIME_PERMISSIONS_REQUEST_CODE -> {
                    presenter.runtimePermissionsRelay.accept(RuntimePermissions.GRANTED)
                }
            }
        }
    }

    /**
     * Connects the modal selection to the toolbar action mode, whose title shows the count and
     * whose Done item hands the chosen images to the host.
     */
    private val modalChoiceModeCallback = object : ModalChoiceMode.Callback<BucketImage> {

        override fun onCreate(mode: ActionMode): Boolean {
            mode.menuInflater.inflate(R.menu.action_mode_menu_bucket, mode.menu)
            return true
        }

        override fun onPrepare(mode: ActionMode, choice: Choice<BucketImage>): Boolean {
            val checkedItemCount = choice.size()
            // The count is both the plural quantity and the format argument. For example, 3 chosen
            // images select the "other" form, filled with 3.
            mode.title = resources.getQuantityString(R.plurals.gallery_selected_n, checkedItemCount, checkedItemCount)
            return true
        }

        override fun onDestroy() {
            // Closing the action mode in any way clears the presenter's choice, so the adapter and
            // mode are re-rendered with nothing chosen.
            presenter.clearChoicesRelay.accept(Unit)
        }

        override fun onItemClicked(item: MenuItem, choice: Choice<BucketImage>): Boolean {
            when (item.itemId) {
                R.id.gallery_action_done -> {
                    with(requireContext()) {
                        val authority = GalleryProvider.getAuthority(this)
                        // Builds Uris from the chosen images: entries with an empty data path are
                        // dropped, the rest become Files and are mapped with the provider
                        // authority, and null results are removed. For example, 3 chosen images
                        // with one empty path give at most 2 Uris.
                        choice.selectedItems.asSequence()
                            .map(BucketImage::data)
                            .filter(String::isNotEmpty)
                            .map(::File)
                            .map(BucketsFragmentGetSelectedUrisClosure4(this, authority))
                            .filterNotNull()
                            .toList()
                    }.takeUnless(List<Uri>::isEmpty)?.let { uris ->
                        // Track analytics.
                        Toothpick.openScope(GalleryScope.SCOPE).getInstance(AnalyticsInteractor::class.java)
                            .trackItemClick(GalleryAnalytics.Screen.DEVICE_PHOTOS, uris.size)
                        // Reached only for a non-empty Uri list, so an empty result is neither
                        // tracked nor sent, though Done still returns true.
                        callbacks?.onImagesSelected(uris)
                    }
                    return true
                }
            }
            // Any item other than Done is reported as not handled.
            return false
        }
    }

    fun showNeuralNetworkHint() {
        // Returns without effect when the view is gone, for example when the presenter renders
        // after onDestroyView.
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView) ?: return
        recyclerView.l0(0)
        val observer = recyclerView.viewTreeObserver
        // Adds the pre-draw listener only while the observer is still alive, since a dead observer
        // throws on use.
        if (observer.isAlive) {
            observer.addOnPreDrawListener(BucketsFragmentShowNeuralNetworkHintInlinedDoOnPreDrawClosure(recyclerView, observer, this))
        }
    }

    override fun showInterestItems(choice: Choice<BucketImage>) {
        // Navigates with the chosen images rather than a single bucket id.
        callbacks?.onNavigate(BucketParams.InterestItems(choice.selectedItems))
    }

    override fun renderViewState(viewState: BucketsViewState) {
        val view = requireView()
        val isAppBarMenuVisible = viewState.isAppBarMenuVisible
        val sortOrder = viewState.sortOrder
        // The sort group is shown only when the state allows it, and exactly one sort item is
        // checked, matching viewState.sortOrder.
        view.findViewById<Toolbar>(R.id.toolbar).menu.apply {
            findItem(R.id.action_content_sort).isVisible = isAppBarMenuVisible
            findItem(R.id.gallery_action_content_sort_by_date).isChecked = sortOrder == SortOrder.BY_DATE
            findItem(R.id.gallery_action_content_sort_by_name).isChecked = sortOrder == SortOrder.BY_NAME
        }
        // The same Choice goes to both the action mode and the adapter, so the title count and the
        // highlighted items come from one selection.
        modalChoiceMode.choice = viewState.choice
        bucketsAdapter.choice = viewState.choice
        when (viewState.runtimePermissions) {
            RuntimePermissions.UNDEFINED -> {
                // Render empty view state
                bucketsAdapter.setItems(listOf())
                // In UNDEFINED every view gets false and the list is emptied, so nothing is
                // offered before the permission outcome is known.
                view.findViewById<RecyclerView>(R.id.recyclerView).c(false)
                view.findViewById<TextView>(R.id.emptyTitleView).c(false)
                view.findViewById<TextView>(R.id.emptyDescriptionView).c(false)
                view.findViewById<TextView>(R.id.permissionsDeniedView).c(false)
                view.findViewById<Button>(R.id.requestPermissionsButton).c(false)
                neuralNetworkHintOverlay.dismiss()
            }
            RuntimePermissions.GRANTED -> {
                // Render content view state
                val items = viewState.items
                val isEmptyViewVisible = viewState.isEmptyViewVisible
                val isNeuralNetworkHintVisible = viewState.isNeuralNetworkHintVisible
                bucketsAdapter.setItems(items)
                // The list gets the opposite of isEmptyViewVisible and both empty-state texts get
                // isEmptyViewVisible, so only one side gets true. The permission views get false.
                view.findViewById<RecyclerView>(R.id.recyclerView).c(!isEmptyViewVisible)
                view.findViewById<TextView>(R.id.emptyTitleView).c(isEmptyViewVisible)
                view.findViewById<TextView>(R.id.emptyDescriptionView).c(isEmptyViewVisible)
                view.findViewById<TextView>(R.id.permissionsDeniedView).c(false)
                view.findViewById<Button>(R.id.requestPermissionsButton).c(false)
                // The hint is shown only with granted permissions, and any other render path
                // dismisses it.
                if (isNeuralNetworkHintVisible) {
                    showNeuralNetworkHint()
                } else {
                    neuralNetworkHintOverlay.dismiss()
                }
            }
            RuntimePermissions.DENIED -> {
                // Render denied view state
                bucketsAdapter.setItems(listOf())
                view.findViewById<RecyclerView>(R.id.recyclerView).c(false)
                view.findViewById<TextView>(R.id.emptyTitleView).c(false)
                view.findViewById<TextView>(R.id.emptyDescriptionView).c(false)
                // In DENIED only the denied text and the retry button get true, and the retry
                // button asks for the permissions again.
                view.findViewById<TextView>(R.id.permissionsDeniedView).c(true)
                view.findViewById<Button>(R.id.requestPermissionsButton).c(true)
                neuralNetworkHintOverlay.dismiss()
            }
        }
    }

    override fun showBucketImages(bucket: Bucket) {
        callbacks?.onNavigate(BucketParams.WithId(bucket.id))
    }

    override fun showImageSelectionError(bucketImage: BucketImage, throwable: Throwable) {
        val message = when {
            // An image with an empty title gets the generic message, and any other image is named
            // in the message.
            bucketImage.title.isEmpty() -> getString(R.string.gallery_image_can_not_be_selected)
            else -> getString(R.string.gallery_image_x_can_not_be_selected, bucketImage.title)
        }
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Used with gridColumnCount, so a full-row item spans every column. For example, with 4
     * columns it spans 4.
     */
    inner class BucketsSpanSizeLookup(val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            val itemViewType = bucketsAdapter.getItemViewType(position)
            // Items of view type 1 take the whole row.
            return if (itemViewType == 1) spanCount else 1
        }
    }

    companion object {

        /**
         * Shared by the request and by the callback filter, and both must agree for results to
         * reach the presenter.
         */
        private const val RUNTIME_PERMISSIONS_REQUEST_CODE = 1
    }
}
