/*
 * Shows the images of one gallery bucket in a grid, lets the user pick some, and hands content
 * URIs for the picks to the host. A presenter from a dependency-injection scope pushes a
 * BucketImagesViewState into onViewStateChanged, which refreshes the toolbar title, the bucket
 * spinner, the sort menu, the contextual selection bar and the content area. Spinner picks, sort
 * choices, image taps and storage-permission results flow back into the presenter.
 * PermissionsCompat is set up in onAttach and must exist before onViewCreated, the result hooks
 * and state saving use it. The "bucket_images_scope" is closed only when the fragment is leaving
 * for good.
 */
package unnamed

import toothpick.Toothpick
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.Spinner
import android.widget.Toast

import android.support.v4.content.ContextCompat
import com.mitavik.mobile.gallery.content.GalleryProvider
import com.sylavan.twinkle.permissions.PermissionsCompat
import com.sylavan.twinkle.permissions.PermissionsRequest

internal class BucketImagesFragment : BaseFragment(), BucketImagesView {

    /**
     * The host context must implement this, since onAttach casts the context to it; a host that
     * does not fails with a ClassCastException at attach time.
     */
    interface Callback {

        fun onUrisSelected(uris: List<Uri>)
    }

    /**
     * Every event handler below calls this without a check, so it must be assigned before the view
     * is created; createPresenter builds one from the fragment arguments.
     */
    lateinit var presenter: BucketImagesPresenter

    /**
     * Created in onAttach, then used by onViewCreated, the permission and activity result hooks
     * and onSaveInstanceState.
     */
    private lateinit var permissionsCompat: PermissionsCompat

    /**
     * Cleared in onDetach, so a selection dispatched after detach reaches no host because of the
     * safe call.
     */
    private var listener: Callback? = null

    /**
     * Receives each new selection in updateChoices and shows it as a contextual action mode on the
     * toolbar.
     */
    private lateinit var modalChoiceMode: ActionModeController<BucketImage>
    private lateinit var bucketsAdapter: BucketsAdapter
    private lateinit var imagesAdapter: BucketImagesAdapter

    /**
     * Read from the arguments in onViewCreated; it picks the tracking event started there and the
     * album type reported by dispatchSelectedUris.
     */
    private lateinit var bucketParams: GallerySelection

    /**
     * Ignores results with other request codes and reports the outcome to the presenter, which
     * sends back a view state with the new permission state.
     */
    private val permissionsCallback = object : PermissionsCompat.PermissionsCallback {
        override fun onPermissionsGranted(requestCode: Int, extras: Bundle?) {
            if (requestCode != PERMISSIONS_REQUEST) return
            presenter.setRuntimePermissions(PermissionState.GRANTED)
        }

        override fun onPermissionsDenied(requestCode: Int) {
            if (requestCode != PERMISSIONS_REQUEST) return
            presenter.setRuntimePermissions(PermissionState.DENIED)
        }
    }

    /**
     * updateBuckets detaches this listener while it sets the spinner programmatically, so only
     * real user picks reach it.
     */
    private val bucketSelectedListener = object : AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            // The cast assumes every spinner entry is a FolderEntry.
            when (val item = parent.getItemAtPosition(position) as BucketImagesViewState.FolderEntry) {
                is BucketImagesViewState.FolderEntry.AllBucketsItem -> {
                    // The "all buckets" entry leaves this screen instead of filtering, by popping
                    // it off the back stack.
                    popToBucketList()
                }
                is BucketImagesViewState.FolderEntry.BucketItem -> {
                    Toothpick.openScope(GalleryScope.INSTANCE.scope)
                            .getInstance(ScreenTrackingListener::class.java)
                            .startUserAlbum()
                    // Resets the grid to the top before the presenter switches buckets, so the new
                    // bucket's list starts at its first item.
                    this@BucketImagesFragment.view!!.findViewById<RecyclerView>(R.id.recyclerView)!!.scrollToPosition(0)
                    presenter.setBucketId(item.bucket.id)
                }
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>) {
            // Ignore
        }
    }

    private val toolbarMenuListener = Toolbar.OnMenuItemClickListener { item ->
        when (item.itemId) {
            R.id.gallery_action_content_sort_by_date -> {
                presenter.setSortOrder(SortOrder.BY_DATE)
            }
            R.id.gallery_action_content_sort_by_name -> {
                presenter.setSortOrder(SortOrder.BY_NAME)
            }
        }
        // Returns true for every item, matched or not, so the toolbar always treats the click as
        // consumed.
        true
    }

    private val choiceModeCallback = object : ActionModeController.ActionListener<BucketImage> {

        override fun onCreateActionMode(mode: ActionMode): Boolean {
            mode.menuInflater.inflate(R.menu.action_mode_menu_bucket, mode.getMenu())
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, choice: Selection<BucketImage>): Boolean {
            val selectedCount = choice.count
            // The count both selects the plural form and fills the format argument, so three picks
            // give the plural string formatted with 3.
            mode.title = resources.getQuantityString(
                    R.plurals.gallery_selected_n,
                    selectedCount,
                    selectedCount
            )
            return true
        }

        override fun onActionItemClicked(item: MenuItem, choice: Selection<BucketImage>): Boolean {
            return when (item.itemId) {
                R.id.gallery_action_done -> {
                    // Only the done action is handled; this call does not finish the action mode
                    // itself.
                    dispatchSelectedUris(choice)
                    true
                }
                else -> false
            }
        }

        override fun onDestroyActionMode() {
            // Runs however the contextual mode ends, whether by done, back or a cleared selection.
            presenter.refresh()
        }
    }

    /**
     * Reads the selection and the multiple-choice flag from the arguments, with the flag
     * defaulting to false, and installs them as a module in a child scope "bucket_images_scope"
     * under the gallery scope. The presenter is then resolved from that child scope. Missing
     * arguments throw IllegalArgumentException. The scope name must match the one closed in
     * onDetach.
     */
    fun createPresenter(): BucketImagesPresenter {
        val intentSelection = arguments?.getParcelable<GallerySelection>(ARG_PARAMS)
                ?: throw IllegalArgumentException("Fragment arguments should not be null")

        val multipleChoices = (arguments ?: throw IllegalArgumentException("Fragment arguments should not be null"))
                .getBoolean(ARG_MULTIPLE_CHOICE, false)
        val bucketParamsModule = BucketParamsModule(intentSelection, multipleChoices)
        val scope = Toothpick.openScopes(GalleryScope.INSTANCE.scope, "bucket_images_scope")
        scope.installModules(bucketParamsModule)

        return scope.getInstance(BucketImagesPresenter::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // PermissionsCompat gets the first look at each activity result; only results it does not
        // claim go to the default handling.
        if (!permissionsCompat.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registering the callback here, before the view exists, means a result can be delivered
        // as soon as the fragment is attached.
        listener = context as Callback
        permissionsCompat = PermissionsCompat.from(this)
        permissionsCompat.setPermissionsCallback(permissionsCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bucket_images, container, false)
    }

    /**
     * Listener and adapters are detached from the views so the destroyed view hierarchy keeps no
     * reference to them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        view!!.findViewById<Spinner>(R.id.bucketsSpinnerView)!!.onItemSelectedListener = null
        view!!.findViewById<Spinner>(R.id.bucketsSpinnerView)!!.adapter = null
        view!!.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = null
        modalChoiceMode.destroy()
    }

    override fun onDetach() {
        listener = null
        permissionsCompat.setPermissionsCallback(null)

        // True when the activity is finishing. False when state has been saved, because the
        // fragment is expected back. Otherwise true if this fragment or any ancestor is being
        // removed. The loop walks up the parents and stops at the first one that is removing. For
        // example, a child whose grandparent is being removed sees false, false, true, so cleanup
        // runs even though the child's own isRemoving is false.
        val needCleanup =
                if (activity?.isFinishing == true) {
                    true
                } else if (isStateSaved) {
                    false
                } else {
                    var parent = parentFragment
                    var isParentRemoving = false

                    while (!isParentRemoving && parent != null) {
                        isParentRemoving = parent.isRemoving
                        parent = parent.parentFragment
                    }
                    isRemoving || isParentRemoving
                }

        if (needCleanup) {
            // Closing the scope only on a final detach lets the scope, and what was resolved from
            // it, survive a detach that will be followed by restoration.
            Toothpick.closeScope("bucket_images_scope")
        }

        super.onDetach()
    }

    override fun onPause() {
        super.onPause()

        // The same final-exit test as onDetach, so the device-photos tracking stops only when the
        // screen is really going away, not on every pause.
        val needCleanup = if (activity?.isFinishing == true) {
            true
        } else if (isStateSaved) {
            false
        } else {
            var parent = parentFragment
            var isParentRemoving = false

            while (!isParentRemoving && parent != null) {
                isParentRemoving = parent.isRemoving
                parent = parent.parentFragment
            }
            isRemoving || isParentRemoving
        }

        if (needCleanup) {
            Toothpick.openScope(GalleryScope.INSTANCE.scope)
                    .getInstance(ScreenTrackingListener::class.java)
                    .stopDevicePhotos()
        }

        // Disabled on every pause and re-enabled in onResume, though only when storage permission
        // is held.
        presenter.disableNeuralNetwork()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Same delegation pattern as onActivityResult: PermissionsCompat handles its own request
        // codes first.
        if (!permissionsCompat.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        if (PermissionsCompat.isPermissionsGranted(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            presenter.enableNeuralNetwork()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that onViewCreated can restore a permission request that was in progress when
        // the state was saved.
        permissionsCompat.onSaveInstanceState(outState)
    }

    @SuppressLint("PrivateResource")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments the fragment cannot decide what to show, so it fails at once;
        // newInstance is what supplies them.
        bucketParams = arguments?.getParcelable(ARG_PARAMS) ?: throw IllegalArgumentException(
                "Fragment arguments should not be null"
        )

        permissionsCompat.onRestoreInstanceState(savedInstanceState)

        // The lambda starts the contextual mode from the toolbar view, so the selection bar is
        // tied to this fragment's toolbar.
        modalChoiceMode = ActionModeController(
                { callback -> view!!.findViewById<Toolbar>(R.id.toolbar)!!.startActionMode(callback) },
                choiceModeCallback
        )

        view!!.findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        view!!.findViewById<Toolbar>(R.id.toolbar)!!.inflateMenu(R.menu.menu_gallery)
        view!!.findViewById<Toolbar>(R.id.toolbar)!!.setOnMenuItemClickListener(toolbarMenuListener)

        bucketsAdapter = BucketsAdapter()
        view!!.findViewById<Spinner>(R.id.bucketsSpinnerView)!!.adapter = bucketsAdapter
        view!!.findViewById<Spinner>(R.id.bucketsSpinnerView)!!.setPopupBackgroundDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.abc_popup_background_mtrl_mult))


        // Most items take one cell and type-1 items take a full row; with 4 columns a type-1 item
        // takes all 4 spans.
        val spanCount = resources.getInteger(R.integer.gallery_grid_column_count)
        val layoutManager = GridLayoutManager(requireContext(), spanCount)
        layoutManager.setSpanSizeLookup(ImageSpanSizeLookup(spanCount))
        view!!.findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager = layoutManager
        view!!.findViewById<RecyclerView>(R.id.recyclerView)!!.itemAnimator = NoChangeItemAnimator()
        val imageOffset = resources.getDimensionPixelSize(R.dimen.content_inset_material_8)
        val itemSpacingDecoration = ItemSpacingDecoration(imageOffset)
        view!!.findViewById<RecyclerView>(R.id.recyclerView)!!.addItemDecoration(itemSpacingDecoration)

        imagesAdapter = BucketImagesAdapter()
        // A tap goes only to the presenter, which decides the new selection; the grid changes when
        // the next view state arrives.
        imagesAdapter.onBucketImageClickListener = { image ->
            presenter.checkBucketImage(image)
        }
        view!!.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = imagesAdapter
        view!!.findViewById<Button>(R.id.requestPermissionsButton)!!.setOnClickListener {
            requestStoragePermission()
        }

        // Tracking starts only on a fresh creation, so recreating from saved state does not report
        // the album opening twice.
        if (savedInstanceState == null) {
            val tracking = Toothpick.openScope(GalleryScope.INSTANCE.scope).getInstance(ScreenTrackingListener::class.java)

            if (bucketParams is GallerySelection.SelectedImages) {
                tracking.startSortedAlbum()
            } else if (bucketParams is GallerySelection.SelectedId) {
                tracking.startUserAlbum()
            }
        }

        // Runs on every view creation, including after restoration; the answer arrives through
        // permissionsCallback.
        requestStoragePermission()
    }

    override fun onImageCanNotBeSelected(bucketImage: BucketImage, throwable: Throwable) {
        // An empty title falls back to the generic message; the throwable is not shown to the
        // user.
        val toastText = if (bucketImage.title.isEmpty()) {
            getString(R.string.gallery_image_can_not_be_selected)
        } else {
            getString(R.string.gallery_image_x_can_not_be_selected, bucketImage.title)
        }
        Toast.makeText(requireContext(), toastText, Toast.LENGTH_SHORT).show()
    }

    /**
     * The toolbar, spinner, menu and selection are updated first. The content area is then chosen
     * by permission state, and any other state leaves it unchanged.
     */
    override fun onViewStateChanged(viewState: BucketImagesViewState) {
        setTitleVisible(viewState.isInterestItemTitleVisible)
        updateBuckets(viewState.isSpinnerVisible, viewState.spinnerItems, viewState.selectedBucketId)
        updateSortMenu(viewState.isAppBarMenuVisible, viewState.sortOrder)
        updateChoices(viewState.choice)
        when (viewState.runtimePermissions) {
            PermissionState.UNKNOWN -> showLoadingState()
            PermissionState.GRANTED -> showImages(viewState.items, viewState.isEmptyViewVisible)
            PermissionState.DENIED -> showPermissionDenied()
            else -> return
        }
    }

    private fun updateSortMenu(visible: Boolean, sortOrder: SortOrder) {
        val menu = view!!.findViewById<Toolbar>(R.id.toolbar)!!.menu
        menu.findItem(R.id.action_content_sort).isVisible = visible
        menu.findItem(R.id.gallery_action_content_sort_by_date).isChecked = sortOrder === SortOrder.BY_DATE
        menu.findItem(R.id.gallery_action_content_sort_by_name).isChecked = sortOrder === SortOrder.BY_NAME
    }

    private fun setTitleVisible(visible: Boolean) {
        ViewVisibilityKt.setVisible(view!!.findViewById(R.id.toolbarTitleView), visible)
    }

    private fun updateBuckets(visible: Boolean, buckets: List<BucketImagesViewState.FolderEntry>, currentBucketId: Long?) {
        // The listener is removed while items and selection change, so programmatic updates do not
        // come back to the presenter as user picks, and it is restored afterwards.
        view!!.findViewById<Spinner>(R.id.bucketsSpinnerView)!!.onItemSelectedListener = null
        bucketsAdapter.items = buckets
        var position = -1
        // For the index of the first BucketItem with the current id: with entries [All, A(id 5),
        // B(id 9)] and id 9 the position is 2. A null id or no match leaves -1, which keeps the
        // spinner's current selection.
        val firstBucketFalse = buckets.indexOfFirst {
            it is BucketImagesViewState.FolderEntry.BucketItem && it.bucket.id == currentBucketId
        }
        if (firstBucketFalse > -1) {
            position = firstBucketFalse
        }

        // Skips redundant selection, and passes false so the change is not animated.
        if (position > -1 && position != view!!.findViewById<Spinner>(R.id.bucketsSpinnerView)!!.selectedItemPosition)
            view!!.findViewById<Spinner>(R.id.bucketsSpinnerView)!!.setSelection(position, false)

        view!!.findViewById<Spinner>(R.id.bucketsSpinnerView)!!.onItemSelectedListener = bucketSelectedListener
        ViewVisibilityKt.setVisible(view!!.findViewById(R.id.bucketsSpinnerView), visible)
    }

    private fun updateChoices(choice: Selection<BucketImage>) {
        // Both the action-mode controller and the adapter get the same selection, so the bar title
        // and the highlighted cells agree.
        modalChoiceMode.setSelection(choice)
        imagesAdapter.choice = choice
    }

    private fun showImages(images: List<BucketImagesViewState.Item>, emptyState: Boolean) {
        imagesAdapter.items = images
        // An empty state swaps the grid for the empty texts; the permission views are always
        // hidden here.
        ViewVisibilityKt.setVisible(view!!.findViewById(R.id.recyclerView), !emptyState)
        ViewVisibilityKt.setVisible(view!!.findViewById(R.id.emptyTitleView), emptyState)
        ViewVisibilityKt.setVisible(view!!.findViewById(R.id.emptyDescriptionView), emptyState)
        ViewVisibilityKt.setVisible(view!!.findViewById(R.id.permissionsDeniedView), false)
        ViewVisibilityKt.setVisible(view!!.findViewById(R.id.requestPermissionsButton), false)
    }

    private fun dispatchSelectedUris(choice: Selection<BucketImage>) {
        val uris = collectUris(choice)
        // With nothing to send, neither tracking nor the host is called.
        if (uris.isEmpty()) {
            return
        }
        val tracking = Toothpick.openScope(GalleryScope.INSTANCE.scope).getInstance(ScreenTrackingListener::class.java)
        val albumSource = when (bucketParams) {
            is GallerySelection.SelectedImages -> AnalyticsEvent.AlbumType.SORTED_ALBUM
            is GallerySelection.SelectedId -> AnalyticsEvent.AlbumType.USER_ALBUM
        }
        // The reported count is the number of URIs that survived mapping in collectUris, which can
        // be lower than the number selected.
        tracking.onScreenSelect(albumSource, uris.size)
        listener?.onUrisSelected(uris)
    }

    private fun collectUris(choice: Selection<BucketImage>): List<Uri> {
        val context: Context = requireContext()
        val authority = GalleryProvider.getAuthority(context)
        // Any Selection that is neither none nor single is cast to MultipleSelection.
        val selectedImages = when (choice) {
            is Selection.NoneSelection -> emptyList()
            is Selection.SingleSelection -> listOf(choice.selected)
            else -> (choice as Selection.MultipleSelection<BucketImage>).selectedItems.toList()
        }

        // Each image is mapped to a URI, and only file URIs are kept. Each is turned into a File
        // and then into a content URI under the GalleryProvider authority, and null results are
        // dropped. With three picks of which one is not a file URI, two URIs come back.
        return selectedImages.asSequence()
                .map(ImageUriMapper)
                .filter(FileUriFilter.fileUriFilter::isFileUri)
                .map(FileUriToFile.toFileMapper::toFile)
                .map(ContentUriMapper(context, authority)::toContentUri)
                .filterNotNull()
                .toList()
    }

    private fun requestStoragePermission() {
        // Uses PERMISSIONS_REQUEST, the only code permissionsCallback acts on, and attaches a
        // rationale message for the prompt.
        val request = PermissionsRequest(PERMISSIONS_REQUEST)
                .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setPermissionsRationaleMessage(R.string.permission_rationale_images_gallery)
        permissionsCompat.request(request)
    }

    private fun popToBucketList() {
        // Pops back to and including the back-stack entry named "BucketImagesFragment", so that
        // name must be the one used when this screen was added.
        requireFragmentManager().popBackStack("BucketImagesFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private fun showLoadingState() {
        // Clears the grid and hides every content view while the permission state is unknown.
        imagesAdapter.items = emptyList()
        ViewVisibilityKt.setVisible(view!!.findViewById(R.id.recyclerView), false)
        ViewVisibilityKt.setVisible(view!!.findViewById(R.id.emptyTitleView), false)
        ViewVisibilityKt.setVisible(view!!.findViewById(R.id.emptyDescriptionView), false)
        ViewVisibilityKt.setVisible(view!!.findViewById(R.id.permissionsDeniedView), false)
        ViewVisibilityKt.setVisible(view!!.findViewById(R.id.requestPermissionsButton), false)
    }

    private fun showPermissionDenied() {
        // Shows the denial message and the button, which calls requestStoragePermission again.
        imagesAdapter.items = emptyList()
        ViewVisibilityKt.setVisible(view!!.findViewById(R.id.recyclerView), false)
        ViewVisibilityKt.setVisible(view!!.findViewById(R.id.emptyTitleView), false)
        ViewVisibilityKt.setVisible(view!!.findViewById(R.id.emptyDescriptionView), false)
        ViewVisibilityKt.setVisible(view!!.findViewById(R.id.permissionsDeniedView), true)
        ViewVisibilityKt.setVisible(view!!.findViewById(R.id.requestPermissionsButton), true)
    }

    private inner class ImageSpanSizeLookup internal constructor(private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {

        // Items of view type 1 take the whole row, all others a single cell
        override fun getSpanSize(position: Int): Int {
            return when (imagesAdapter.getItemViewType(position)) {
                1 -> spanCount
                else -> 1
            }
        }
    }

    companion object {

        /**
         * Argument keys shared by newInstance, createPresenter and onViewCreated.
         */
        private const val ARG_PARAMS = "params"
        private const val ARG_MULTIPLE_CHOICE = "allow_multiple_choices"
        /**
         * The request code shared by requestStoragePermission and permissionsCallback.
         */
        private const val PERMISSIONS_REQUEST = 1

        /**
         * Supplies both arguments that createPresenter and onViewCreated require; a fragment
         * created without them throws there.
         */
        fun newInstance(bucketParams: GallerySelection, multipleChoice: Boolean): BucketImagesFragment {
            val fragment = BucketImagesFragment()
            val args = Bundle()
            args.putParcelable(ARG_PARAMS, bucketParams)
            args.putBoolean(ARG_MULTIPLE_CHOICE, multipleChoice)
            fragment.arguments = args
            return fragment
        }
    }
}
