/*
 * Shows a grid of images from one device bucket or from an interest-based set, and lets the user
 * switch buckets from a spinner, change the sort order and pick images in an action mode. Each
 * pick is returned as a list of content URIs. The fragment only forwards input: clicks and spinner
 * picks go into relays and interactors held by the Moxy presenter. The presenter sends a whole
 * BucketImagesViewState back through renderViewState, which redraws the spinner, menu and grid
 * each time. The storage permission result is passed to the presenter as GRANTED or DENIED, and
 * the presenter's state then decides whether the grid, the empty texts or the denied message
 * appear.
 */
package com.mitavik.mobile.gallery.ui.view.bucket

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.contentresolver.setViewVisible
import android.net.Uri
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.mobile.gallery.GalleryConfigurator
import com.mitavik.mobile.gallery.analytics.GalleryAnalytics.Screen
import com.mitavik.mobile.gallery.content.GalleryProvider
import com.mitavik.mobile.gallery.data.entity.BucketImage
import com.mitavik.mobile.gallery.data.entity.SortOrder
import com.mitavik.mobile.gallery.di.GalleryScope
import com.mitavik.mobile.gallery.interactor.analytics.AnalyticsInteractor
import com.mitavik.mobile.gallery.interactor.neuralnetwork.NeuralNetworkInteractor
import com.mitavik.mobile.gallery.ui.presentation.RuntimePermissions
import com.mitavik.mobile.gallery.ui.presentation.bucket.BucketImagesPresenter
import com.mitavik.mobile.gallery.ui.presentation.bucket.BucketImagesView
import com.mitavik.mobile.gallery.ui.presentation.bucket.BucketImagesViewState
import com.mitavik.mobile.gallery.ui.view.bucket.adapter.BucketImagesAdapter
import com.mitavik.mobile.gallery.ui.view.bucket.adapter.BucketImagesItemDecorator
import com.mitavik.mobile.gallery.ui.view.bucket.adapter.BucketsSpinnerAdapter
import com.mitavik.mobile.textgrabber.full.R
import com.mitavik.mobile.widgets.recyclerview.Choice
import com.mitavik.mobile.widgets.recyclerview.ModalChoiceMode
import com.mitavik.mobile.widgets.recyclerview.NoFadeItemAnimator
import com.sylavan.twinkle.permissions.PermissionsCompat
import com.sylavan.twinkle.permissions.PermissionsRequest
import java.io.File
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import toothpick.Toothpick

/**
 * The adapters and modalChoiceMode are lateinit and set only in onViewCreated, so renderViewState
 * and onDestroyView depend on running after the view has been set up.
 */
internal class BucketImagesFragment : MvpAppCompatFragment(), BucketImagesView {

    /**
     * The host context must implement this, since onAttach casts the context to it and throws
     * ClassCastException otherwise.
     */
    interface Callbacks {
        /**
         * Receives distinct content URIs, only for files that exist when Done is tapped; it is not
         * called when none are left.
         */
        fun onImagesSelected(uris: List<Uri>)
    }

    private lateinit var bucketsAdapter: BucketsSpinnerAdapter
    private lateinit var imagesAdapter: BucketImagesAdapter
    private lateinit var modalChoiceMode: ModalChoiceMode<BucketImage>
    private lateinit var permissionsCompat: PermissionsCompat

    /**
     * Null outside onAttach to onDetach, so a selection finished after detach is dropped by the
     * safe call.
     */
    private var callbacks: Callbacks? = null
    /**
     * Taken from the "params" argument in onViewCreated; it picks the analytics screen for a
     * selection and the event logged on first creation.
     */
    private lateinit var bucketParams: BucketParams

    @InjectPresenter
    internal lateinit var presenter: BucketImagesPresenter

    /**
     * Registered on permissionsCompat in onAttach and cleared in onDetach; only request code 1,
     * the code built in requestStoragePermissions, reaches the presenter.
     */
    private val runtimePermissionCallback = object : PermissionsCompat.PermissionsCallback {
        override fun q0(requestCode: Int, params: Bundle?) {
            // 1 is the request code of the storage permissions request
            if (requestCode == 1) {
                presenter.permissionsRelay.b(RuntimePermissions.GRANTED)
            }
        }

        override fun A0(requestCode: Int, showRational: Boolean) {
            if (requestCode == 1) {
                presenter.permissionsRelay.b(RuntimePermissions.DENIED)
            }
        }
    }

    /**
     * Set on the spinner only while it is visible, and taken off during renderViewState so that
     * programmatic selection changes do not come back here.
     */
    private val bucketItemSelectedListener = object : AdapterView.OnItemSelectedListener {

        override fun onNothingSelected(parent: AdapterView<*>) = Unit

        override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            // The cast assumes every spinner entry is a SpinnerItem; a bucket entry logs an event
            // and passes the bucket's id to presenter.bucketIdRelay.
            when (val spinnerItem = parent.getItemAtPosition(position) as BucketImagesViewState.SpinnerItem) {
                is BucketImagesViewState.SpinnerItem.AllImages -> requireFragmentManager().k("BucketImagesFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                is BucketImagesViewState.SpinnerItem.BucketItem -> {
                    Toothpick.b(GalleryScope.prefix).a(AnalyticsInteractor::class.java).trackSearch()
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).l0(0)
                    val bucketId = spinnerItem.bucket.id
                    presenter.bucketIdRelay.b(bucketId)
                }
            }
        }
    }

    /**
     * Both sort entries store the order through the presenter's sortOrderInteractor and log it;
     * the check marks are not set here but later, from viewState.sortOrder in renderViewState.
     * Every id, including unknown ones, returns true.
     */
    private val menuItemClickListener = Toolbar.OnMenuItemClickListener { menuItem ->
        when (menuItem.itemId) {
            R.id.gallery_action_content_sort_by_date -> {
                val sortOrder = SortOrder.BY_DATE
                presenter.sortOrderInteractor.setSortOrder(sortOrder)
                presenter.analyticsInteractor.trackSortOrder(sortOrder)
                true
            }
            R.id.gallery_action_content_sort_by_name -> {
                val sortOrder = SortOrder.BY_NAME
                presenter.sortOrderInteractor.setSortOrder(sortOrder)
                presenter.analyticsInteractor.trackSortOrder(sortOrder)
                true
            }
            else -> true
        }
    }

    /**
     * Drives the contextual bar started from the toolbar: its title follows the selection count,
     * Done reports the chosen images, and ending the mode resets the presenter's choice.
     */
    private val modalChoiceModeCallback: ModalChoiceMode.Callback<BucketImage> = object : ModalChoiceMode.Callback<BucketImage> {

        override fun onCreate(mode: ActionMode): Boolean {
            mode.menuInflater.inflate(R.menu.action_mode_menu_bucket, mode.menu)
            return true
        }

        override fun onPrepare(mode: ActionMode, choice: Choice<BucketImage>): Boolean {
            val selectedCount = choice.size()
            // With 3 images chosen, the plural form for 3 is picked and 3 is filled into it, so
            // the title tracks each selection change.
            mode.title = resources.getQuantityString(R.plurals.gallery_selected_n, selectedCount, selectedCount)
            return true
        }

        override fun onItemClicked(item: MenuItem, choice: Choice<BucketImage>) = when (item.itemId) {
            R.id.gallery_action_done -> {
                val context = requireContext()
                val authority = GalleryProvider.getAuthority(context)
                // Choice.None gives an empty list, so nothing is reported, though Done still
                // returns true and counts as handled.
                val selectedImages = when (choice) {
                    is Choice.None -> emptyList()
                    is Choice.Single -> listOf(choice.item)
                    is Choice.Multiple -> choice.items.toList()
                }
                // Paths whose file no longer exists are dropped before they are mapped to URIs
                // with the provider authority; distinct then folds repeats, so two entries with
                // the same path give one URI.
                val uniqueSelectedUris = selectedImages.asSequence()
                    .map { bucketImage -> bucketImage.path }
                    .filter { path -> File(path).exists() }
                    .map { path -> File(path) }
                    .map(BucketImagesFragmentGetSelectedUrisClosure4(context, authority))
                    .distinct()
                    .toList()

                if (uniqueSelectedUris.isNotEmpty()) {
                    val analyticsInteractor = Toothpick.b(GalleryScope.prefix).a(AnalyticsInteractor::class.java)
                    // Interest-based sets are logged as SORTED_ALBUM and id-based buckets as
                    // USER_ALBUM, together with the number of URIs sent.
                    val type = when (bucketParams) {
                        is BucketParams.InterestItems -> Screen.SORTED_ALBUM
                        is BucketParams.WithId -> Screen.USER_ALBUM
                    }
                    analyticsInteractor.trackItemClick(type, uniqueSelectedUris.size)
                    callbacks?.onImagesSelected(uniqueSelectedUris)
                }

                true
            }
            else -> false
        }

        // Runs whenever the action mode ends, by Done, back or finish in onDestroyView, and feeds
        // clearChoicesRelay so that the next view state carries no selection.
        override fun onDestroy() {
            presenter.clearChoicesRelay.b(Unit)
        }
    }

    /**
     * Request code 1 has to match the checks in runtimePermissionCallback; both read and write
     * storage are asked for in one request, with a rationale string attached.
     */
    private fun requestStoragePermissions() {
        val request = PermissionsRequest(1)
        request.c.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        request.c.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        request.d = R.string.permission_rationale_images_gallery
        permissionsCompat.h(request)
    }

    /**
     * Every call redraws the whole screen from the given state, so the same state can be rendered
     * again without harm.
     */
    override fun renderViewState(viewState: BucketImagesViewState) {
        requireView().findViewById<TextView>(R.id.toolbarTitleView).setViewVisible(viewState.isInterestItemTitleVisible)

        // Render spinner
        val isSpinnerVisible = viewState.isSpinnerVisible
        val spinnerItems = viewState.spinnerItems
        val selectedBucketId = viewState.selectedBucketId
        // The listener is removed before the items and selection change, so that refilling the
        // adapter or calling setSelection does not push a bucket id back into the presenter.
        requireView().findViewById<Spinner>(R.id.bucketsSpinnerView).onItemSelectedListener = null
        bucketsAdapter.items = spinnerItems
        // Finds the bucket entry whose id equals selectedBucketId; AllImages never matches and a
        // null id gives -1. Example: [AllImages, bucket 5, bucket 9] with selected id 9 gives
        // position 2.
        val selectedSpinnerPosition = spinnerItems.indexOfFirst { spinnerItem ->
            when (spinnerItem) {
                is BucketImagesViewState.SpinnerItem.AllImages -> false
                is BucketImagesViewState.SpinnerItem.BucketItem -> {
                    val bucketId = spinnerItem.bucket.id
                    selectedBucketId?.let { bucketId == it } ?: false
                }
            }
        }
        // The selection is set only when it differs from the spinner's current position, without
        // animation; -1 leaves the spinner as it was.
        if (selectedSpinnerPosition > -1 && selectedSpinnerPosition != requireView().findViewById<Spinner>(R.id.bucketsSpinnerView).selectedItemPosition) {
            requireView().findViewById<Spinner>(R.id.bucketsSpinnerView).setSelection(selectedSpinnerPosition, false)
        }
        // A hidden spinner is left without a listener, so picks only reach the presenter while the
        // spinner is shown.
        if (isSpinnerVisible) {
            requireView().findViewById<Spinner>(R.id.bucketsSpinnerView).onItemSelectedListener = bucketItemSelectedListener
        }
        requireView().findViewById<Spinner>(R.id.bucketsSpinnerView).setViewVisible(isSpinnerVisible)

        // Render app bar
        val isVisible = viewState.isSortVisible
        val sortOrder = viewState.sortOrder
        // The cast assumes the toolbar menu is a MenuBuilder. BY_DATE or BY_NAME leaves exactly
        // one sort item checked; any other order leaves both unchecked.
        val menu = requireView().findViewById<Toolbar>(R.id.toolbar).menu as MenuBuilder
        menu.findItem(R.id.action_content_sort).isVisible = isVisible
        menu.findItem(R.id.gallery_action_content_sort_by_date).isChecked = sortOrder == SortOrder.BY_DATE
        menu.findItem(R.id.gallery_action_content_sort_by_name).isChecked = sortOrder == SortOrder.BY_NAME

        // Render contents
        modalChoiceMode.choice = viewState.choice
        imagesAdapter.choice = viewState.choice
        // UNKNOWN hides every content view. GRANTED shows either the grid or the two empty texts,
        // chosen by isEmptyViewVisible. DENIED shows only the denied text and the request button.
        // The adapter is emptied in both cases other than GRANTED.
        when (viewState.runtimePermissions) {
            RuntimePermissions.UNKNOWN -> {
                imagesAdapter.setItems(emptyList())
                requireView().findViewById<RecyclerView>(R.id.recyclerView).setViewVisible(false)
                requireView().findViewById<TextView>(R.id.emptyTitleView).setViewVisible(false)
                requireView().findViewById<TextView>(R.id.emptyDescriptionView).setViewVisible(false)
                requireView().findViewById<TextView>(R.id.permissionsDeniedView).setViewVisible(false)
                requireView().findViewById<Button>(R.id.requestPermissionsButton).setViewVisible(false)
            }
            RuntimePermissions.GRANTED -> {
                val items = viewState.items
                val isEmptyViewVisible = viewState.isEmptyViewVisible
                imagesAdapter.setItems(items)
                requireView().findViewById<RecyclerView>(R.id.recyclerView).setViewVisible(!isEmptyViewVisible)
                requireView().findViewById<TextView>(R.id.emptyTitleView).setViewVisible(isEmptyViewVisible)
                requireView().findViewById<TextView>(R.id.emptyDescriptionView).setViewVisible(isEmptyViewVisible)
                requireView().findViewById<TextView>(R.id.permissionsDeniedView).setViewVisible(false)
                requireView().findViewById<Button>(R.id.requestPermissionsButton).setViewVisible(false)
            }
            RuntimePermissions.DENIED -> {
                imagesAdapter.setItems(emptyList())
                requireView().findViewById<RecyclerView>(R.id.recyclerView).setViewVisible(false)
                requireView().findViewById<TextView>(R.id.emptyTitleView).setViewVisible(false)
                requireView().findViewById<TextView>(R.id.emptyDescriptionView).setViewVisible(false)
                requireView().findViewById<TextView>(R.id.permissionsDeniedView).setViewVisible(true)
                requireView().findViewById<Button>(R.id.requestPermissionsButton).setViewVisible(true)
            }
        }
    }

    /**
     * An empty title selects the message without a name; otherwise the title is put into the
     * message.
     */
    override fun showImageSelectionError(bucketImage: BucketImage, throwable: Throwable) {
        val message = if (bucketImage.title.isEmpty()) {
            getString(R.string.gallery_image_can_not_be_selected)
        } else {
            getString(R.string.gallery_image_x_can_not_be_selected, bucketImage.title)
        }
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as Callbacks
        // permissionsCompat is created here, before onViewCreated, because onViewCreated passes it
        // the saved state and starts the permission request.
        permissionsCompat = PermissionsCompat.from(this)
        permissionsCompat.e = runtimePermissionCallback
    }

    override fun onDetach() {
        callbacks = null
        permissionsCompat.e = null
        // The call on "bucket_images_scope" runs only when the screen is leaving for good: the
        // activity is finishing, or state was not saved and this fragment or an ancestor is being
        // removed. A detach with saved state, as on a configuration change, skips it.
        if (activity?.isFinishing == true || isStateSaved.not() && isParentsRemoving) {
            Toothpick.a("bucket_images_scope")
        }
        super.onDetach()
    }

    /**
     * Walks up the parent chain and stops at the first parent that is removing or at the top; the
     * result is true if this fragment or any ancestor is removing.
     */
    private val Fragment.isParentsRemoving: Boolean get() {
        var isParentRemoving = false
        var parent = parentFragment
        while (!isParentRemoving && parent != null) {
            isParentRemoving = parent.isRemoving
            parent = parent.parentFragment
        }
        return isRemoving || isParentRemoving
    }

    /**
     * Takes the listener and adapters off the views and finishes any open action mode. Nulling the
     * factory and callback afterwards means the mode cannot be started again until onViewCreated
     * builds a new one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<Spinner>(R.id.bucketsSpinnerView).onItemSelectedListener = null
        requireView().findViewById<Spinner>(R.id.bucketsSpinnerView).adapter = null
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = null
        modalChoiceMode.finishing = false
        modalChoiceMode.finish()
        modalChoiceMode.actionModeFactory = null
        modalChoiceMode.callback = null
    }

    override fun onPause() {
        super.onPause()
        // Uses the same leaving-for-good test as onDetach to decide whether this analytics event
        // is sent.
        if (activity?.isFinishing == true || isStateSaved.not() && isParentsRemoving) {
            Toothpick.b(GalleryScope.prefix).a(AnalyticsInteractor::class.java).trackDelete()
        }
        // Only interest-based sets send FindOldest on pause and resume: false here, and true in
        // onResume. Id-based buckets send nothing.
        when (presenter.params) {
            is BucketParams.InterestItems -> presenter.neuralNetworkInteractor.dispatch(NeuralNetworkInteractor.Action.FindOldest(false))
            is BucketParams.WithId -> Unit
        }
    }

    override fun onResume() {
        super.onResume()
        // The true action is sent only when PermissionsCompat.c, called with
        // WRITE_EXTERNAL_STORAGE, returns true.
        if (PermissionsCompat.c(requireContext(), listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            when (presenter.params) {
                is BucketParams.InterestItems -> presenter.neuralNetworkInteractor.dispatch(NeuralNetworkInteractor.Action.FindOldest(true))
                is BucketParams.WithId -> Unit
            }
        }
    }

    @SuppressLint("PrivateResource")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host must supply a Parcelable BucketParams under "params"; otherwise view creation
        // fails with IllegalArgumentException.
        val params = arguments?.getParcelable<BucketParams>("params")
            ?: throw IllegalArgumentException("Fragment arguments should not be null")
        bucketParams = params

        // Paired with g(outState) in onSaveInstanceState, so that permission handling sees the
        // state saved before recreation.
        permissionsCompat.f(savedInstanceState)

        // The lambda calls requireView only when an action mode is started, not now, so it needs a
        // live view at that time.
        modalChoiceMode = ModalChoiceMode({ callback -> requireView().findViewById<Toolbar>(R.id.toolbar).startActionMode(callback) }, modalChoiceModeCallback)

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(BucketNavigationClickListener(0, this))
        requireView().findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.menu_gallery)
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener(menuItemClickListener)

        bucketsAdapter = BucketsSpinnerAdapter()
        requireView().findViewById<Spinner>(R.id.bucketsSpinnerView).adapter = bucketsAdapter
        val backgroundDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.abc_popup_background_mtrl_mult)
        requireView().findViewById<Spinner>(R.id.bucketsSpinnerView).setPopupBackgroundDrawable(backgroundDrawable)

        val resources = requireContext().resources
        val columnCount = resources.getInteger(R.integer.gallery_grid_column_count)
        val layoutManager = GridLayoutManager(requireContext(), columnCount)
        // The column count comes from resources; the lookup makes items of view type 1 fill a
        // whole row while the others take one column.
        layoutManager.spanSizeLookup = BucketsSpanSizeLookup(columnCount)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).itemAnimator = NoFadeItemAnimator()

        val leftInset = resources.getDimensionPixelSize(R.dimen.content_inset_material_8)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(BucketImagesItemDecorator(leftInset))
        imagesAdapter = BucketImagesAdapter()
        // A tap on a cell passes the image to the presenter's checkImageInteractor; the fragment
        // does not change the choice itself.
        imagesAdapter.onBucketImageClickListener = { bucketImage -> presenter.checkImageInteractor.checkImage(bucketImage) }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = imagesAdapter
        requireView().findViewById<Button>(R.id.requestPermissionsButton).setOnClickListener(BucketNavigationClickListener(1, this))

        val scope = Toothpick.b(GalleryScope.prefix)
        // The empty-state description depends on GalleryConfigurator.isHintEnabled, read once at
        // view creation.
        val hintId = if (scope.a(GalleryConfigurator::class.java).isHintEnabled()) {
            R.string.gallery_there_are_no_bucket_images_description_with_neural_network
        } else {
            R.string.gallery_there_are_no_bucket_images_description
        }
        requireView().findViewById<TextView>(R.id.emptyDescriptionView).setText(hintId)
        // The opening event is logged only on first creation and not after a restore, so
        // recreating the fragment does not count the screen twice.
        if (savedInstanceState == null) {
            val analyticsInteractor = Toothpick.b(GalleryScope.prefix).a(AnalyticsInteractor::class.java)
            when (bucketParams) {
                is BucketParams.InterestItems -> analyticsInteractor.trackShare()
                is BucketParams.WithId -> analyticsInteractor.trackSearch()
            }
        }
        // Runs on every view creation, including after a restore; the result comes back through
        // runtimePermissionCallback.
        requestStoragePermissions()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super is called only when permissionsCompat.d returns false for this result.
        if (permissionsCompat.d(requestCode, resultCode, data).not()) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_bucket_images, container, false)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // super is called only when permissionsCompat.e returns false for these results.
        if (permissionsCompat.e(requestCode, permissions, grantResults).not()) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        permissionsCompat.g(outState)
    }

    /**
     * Declared as an inner class so that it can read imagesAdapter. Example: with 3 columns, a
     * type-1 item gets span 3 and a cell gets span 1.
     */
    private inner class BucketsSpanSizeLookup(private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {

        // Items of view type 1 take the whole row
        override fun getSpanSize(position: Int) = when (imagesAdapter.getItemViewType(position)) {
            1 -> spanCount
            else -> 1
        }
    }
}
