/*
 * Shows image buckets in a grid, lets the user pick images or open a bucket, and hands the result
 * to the hosting context through Listener. The presenter drives rendering: it pushes a
 * BucketsViewState into onViewStateChanged, which syncs the sort menu and the selection and then
 * picks one of three screens by runtime permission state. User input goes back to the presenter,
 * which answers through showInterestItems, showBucketImages or a new view state. That input is
 * menu items, taps on images and buckets, the action-mode done button and permission results. Call
 * order matters: onAttach builds the permission helper and saved-state holder that onViewCreated
 * uses, and onDetach closes the injection scope that createPresenter opens.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.mitavik.mobile.gallery.content.GalleryProvider;
import com.mitavik.mobile.gallery.ui.view.FragmentSavedInstanceStateFix;
import com.mitavik.mobile.gallery.ui.view.buckets.NeuralNetworkHintOverlay;
import com.sylavan.twinkle.permissions.PermissionsCompat;
import com.sylavan.twinkle.permissions.PermissionsRequest;

import java.util.HashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.SequencesKt;

import toothpick.Scope;
import toothpick.Toothpick;
import toothpick.config.Module;

public final class BucketsFragment extends BaseFragment implements BucketsView {
    /**
     * Maps view ids to views found under getView(). findViewCached creates it lazily, and
     * onDestroyView empties it so views of a destroyed hierarchy are never handed out.
     */
    private HashMap viewCache;
    /**
     * Built in onViewCreated. showEmptyState, showPermissionDenied and onDestroyView always
     * dismiss it, while updateViews dismisses it only when it is not scrolling to the top.
     */
    private NeuralNetworkHintOverlay neuralNetworkHintOverlay;
    public static final Companion Factory = new Companion(null);
    /**
     * Must be assigned before any callback runs. getPresenter and the lifecycle methods throw
     * UninitializedPropertyAccessException while it is null.
     */
    public BucketsPresenter presenter;
    /**
     * The host context, cast in onAttach and cleared in onDetach. Every use checks for null, so
     * results produced after detach are dropped.
     */
    private Listener listener;
    private BucketsListAdapter bucketsAdapter;
    /**
     * Built in onAttach from the saved bundle and attached to the RecyclerView in onViewCreated.
     * onSaveInstanceState writes through it.
     */
    private RecyclerStateHolder adapterInstanceState;
    private PermissionsCompat permissionsCompat;
    /**
     * Created per view in onViewCreated and destroyed in onDestroyView. applyChoice pushes every
     * new selection into it.
     */
    private ActionModeController<BucketImage> modalChoiceMode;
    /**
     * Supplies the saved bundle to the recycler state holder in onAttach and to the permission
     * helper in onViewCreated.
     */
    private FragmentSavedInstanceStateFix savedInstanceStateFix;
    /**
     * Request code 1 is the code requestStoragePermission uses, and results for other codes are
     * ignored. Both outcomes go to the presenter, which answers with a new view state.
     */
    private final PermissionsCompat.PermissionsCallback permissionCallback = (PermissionsCompat.PermissionsCallback) new PermissionsCompat.PermissionsCallback() {
        @Override
        public void onPermissionsGranted(int requestCode, Bundle bundle) {
            if (requestCode == 1) {
                getPresenter().onRuntimePermissionsChanged(PermissionState.GRANTED);
            }

        }

        @Override
        public void onPermissionsDenied(int requestCode) {
            if (requestCode == 1) {
                getPresenter().onRuntimePermissionsChanged(PermissionState.DENIED);
            }

        }
    };
    /**
     * Consumes every toolbar item click by returning true. Only the two sort entries reach the
     * presenter; any other item id does nothing here.
     */
    private final Toolbar.OnMenuItemClickListener menuItemClickListener = (Toolbar.OnMenuItemClickListener) (new Toolbar.OnMenuItemClickListener() {
        @Override
        public final boolean onMenuItemClick(MenuItem menuItem) {
            Intrinsics.checkExpressionValueIsNotNull(menuItem, "menuItem");
            int itemId = menuItem.getItemId();
            BucketsPresenter bucketsPresenter;
            SortOrder sortOrder;
            if (itemId == R.id.gallery_action_content_sort_by_date) {
                bucketsPresenter = getPresenter();
                sortOrder = SortOrder.BY_DATE;
            } else {
                if (itemId != R.id.gallery_action_content_sort_by_name) {
                    return true;
                }
                bucketsPresenter = getPresenter();
                sortOrder = SortOrder.BY_NAME;
            }

            bucketsPresenter.onSortOrderSelected(sortOrder);
            return true;
        }
    });
    /**
     * Builds and updates the contextual bar shown while images are selected, and reports or clears
     * the selection when it ends.
     */
    private final ActionModeController.ActionListener<BucketImage> modalChoiceCallback = (ActionModeController.ActionListener<BucketImage>) (new ActionModeController.ActionListener<BucketImage>() {
        @Override
        public boolean onCreateActionMode(ActionMode mode) {
            Intrinsics.checkParameterIsNotNull(mode, "mode");
            MenuInflater inflater = mode.getMenuInflater();
            int menuRes = R.menu.action_mode_menu_bucket;
            Menu menu = mode.getMenu();
            inflater.inflate(menuRes, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Selection<BucketImage> choice) {
            Intrinsics.checkParameterIsNotNull(mode, "mode");
            Intrinsics.checkParameterIsNotNull(choice, "choice");
            int size = choice.getCount();
            // getQuantityString picks the plural form for the count and formats the same count
            // into it. For example, 3 selected images give the form for 3 with 3 filled in.
            String title = getResources().getQuantityString(R.plurals.gallery_selected_n, size, new Object[]{size});
            mode.setTitle((CharSequence) title);
            return true;
        }

        @Override
        public boolean onActionItemClicked(MenuItem item, Selection<BucketImage> choice) {
            Intrinsics.checkParameterIsNotNull(item, "item");
            Intrinsics.checkParameterIsNotNull(choice, "choice");
            boolean handled;
            // Only the done item is handled, by reporting the selection through reportSelection.
            // Returning false for other items leaves them to default handling.
            if (item.getItemId() == R.id.gallery_action_done) {
                BucketsFragment.deliverChoice(BucketsFragment.this, choice);
                handled = true;
            } else {
                handled = false;
            }

            return handled;
        }

        @Override
        public void onDestroyActionMode() {
            // However the bar closes, the presenter's selection is cleared, so the next view state
            // carries the cleared choice into applyChoice.
            getPresenter().clearSelection();
        }
    });

    public final BucketsPresenter getPresenter() {
        BucketsPresenter current = this.presenter;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return current;
    }

    /**
     * Sort menu visibility follows the view state. Each sort entry is checked by comparing it with
     * the current order, so with BY_NAME only the name entry is checked.
     */
    private final void updateSortMenu(boolean sortable, SortOrder sortOrder) {
        Toolbar toolbar = (Toolbar) this.findViewCached(R.id.toolbar);
        Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
        Menu appBarMenu = toolbar.getMenu();
        MenuItem sortItem = appBarMenu.findItem(R.id.action_content_sort);
        Intrinsics.checkExpressionValueIsNotNull(sortItem, "appBarMenu.findItem(R.id.action_content_sort)");
        sortItem.setVisible(sortable);
        MenuItem byDateItem = appBarMenu.findItem(R.id.gallery_action_content_sort_by_date);
        Intrinsics.checkExpressionValueIsNotNull(byDateItem, "appBarMenu.findItem(R.id…ion_content_sort_by_date)");
        byDateItem.setChecked(sortOrder == SortOrder.BY_DATE);
        MenuItem byNameItem = appBarMenu.findItem(R.id.gallery_action_content_sort_by_name);
        Intrinsics.checkExpressionValueIsNotNull(byNameItem, "appBarMenu.findItem(R.id…ion_content_sort_by_name)");
        byNameItem.setChecked(sortOrder == SortOrder.BY_NAME);
    }

    /**
     * Renders the granted-permission state. The list shows when isEmpty is false and the two empty
     * texts show when it is true, never both, and the permission views are always hidden.
     * onViewStateChanged passes isNeuralNetworkHintVisible as the third argument. When it is true
     * the list jumps to the top and the overlay is left as it is; otherwise the overlay is
     * dismissed.
     */
    private final void updateViews(List<? extends BucketsViewState.ListItem> items, boolean isEmpty, boolean shouldScrollToTop) {
        BucketsListAdapter adapter = this.bucketsAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bucketsAdapter");
        }

        adapter.setItems(items);
        RecyclerView recyclerView = (RecyclerView) this.findViewCached(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        ViewVisibilityKt.setVisible((View) recyclerView, !isEmpty);
        TextView textView = (TextView) this.findViewCached(R.id.emptyTitleView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "emptyTitleView");
        ViewVisibilityKt.setVisible((View) textView, isEmpty);
        textView = (TextView) this.findViewCached(R.id.emptyDescriptionView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "emptyDescriptionView");
        ViewVisibilityKt.setVisible((View) textView, isEmpty);
        textView = (TextView) this.findViewCached(R.id.permissionsDeniedView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "permissionsDeniedView");
        ViewVisibilityKt.setVisible((View) textView, false);
        Button button = (Button) this.findViewCached(R.id.requestPermissionsButton);
        Intrinsics.checkExpressionValueIsNotNull(button, "requestPermissionsButton");
        ViewVisibilityKt.setVisible((View) button, false);
        if (shouldScrollToTop) {
            this.scrollToTop();
        } else {
            NeuralNetworkHintOverlay overlay = this.neuralNetworkHintOverlay;
            if (overlay == null) {
                Intrinsics.throwUninitializedPropertyAccessException("neuralNetworkHintOverlay");
            }

            overlay.dismiss();
        }

    }

    /**
     * Scrolls to position 0 at once, then registers a pre-draw listener that gets the view, its
     * observer and this fragment, so follow-up work runs when the new layout is about to draw.
     * Both lookups return null once the view is gone, which makes the call a no-op then. A dead
     * observer is skipped because adding a listener to it throws IllegalStateException.
     */
    private final void scrollToTop() {
        RecyclerView recyclerView = (RecyclerView) this.findViewCached(R.id.recyclerView);
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            recyclerView = (RecyclerView) this.findViewCached(R.id.recyclerView);
            if (recyclerView != null) {
                View view = (View) recyclerView;
                ViewTreeObserver vto = view.getViewTreeObserver();
                Intrinsics.checkExpressionValueIsNotNull(vto, "vto");
                if (vto.isAlive()) {
                    PreDrawScrollListener listener = new PreDrawScrollListener(view, vto, this);
                    vto.addOnPreDrawListener((ViewTreeObserver.OnPreDrawListener) listener);
                }
            }
        }

    }

    /**
     * Used while the permission state is UNKNOWN. It clears the adapter and hides the list, the
     * empty texts and the permission views, leaving a blank screen until the presenter learns the
     * state.
     */
    private final void showEmptyState() {
        BucketsListAdapter adapter = this.bucketsAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bucketsAdapter");
        }

        adapter.setItems(CollectionsKt.emptyList());
        RecyclerView recyclerView = (RecyclerView) this.findViewCached(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        ViewVisibilityKt.setVisible((View) recyclerView, false);
        TextView textView = (TextView) this.findViewCached(R.id.emptyTitleView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "emptyTitleView");
        ViewVisibilityKt.setVisible((View) textView, false);
        textView = (TextView) this.findViewCached(R.id.emptyDescriptionView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "emptyDescriptionView");
        ViewVisibilityKt.setVisible((View) textView, false);
        textView = (TextView) this.findViewCached(R.id.permissionsDeniedView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "permissionsDeniedView");
        ViewVisibilityKt.setVisible((View) textView, false);
        Button button = (Button) this.findViewCached(R.id.requestPermissionsButton);
        Intrinsics.checkExpressionValueIsNotNull(button, "requestPermissionsButton");
        ViewVisibilityKt.setVisible((View) button, false);
        NeuralNetworkHintOverlay overlay = this.neuralNetworkHintOverlay;
        if (overlay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("neuralNetworkHintOverlay");
        }

        overlay.dismiss();
    }

    /**
     * The DENIED state. It clears and hides everything like the blank state, but shows the denial
     * text and the button that reruns the storage permission request.
     */
    private final void showPermissionDenied() {
        BucketsListAdapter adapter = this.bucketsAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bucketsAdapter");
        }

        adapter.setItems(CollectionsKt.emptyList());
        RecyclerView recyclerView = (RecyclerView) this.findViewCached(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        ViewVisibilityKt.setVisible((View) recyclerView, false);
        TextView textView = (TextView) this.findViewCached(R.id.emptyTitleView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "emptyTitleView");
        ViewVisibilityKt.setVisible((View) textView, false);
        textView = (TextView) this.findViewCached(R.id.emptyDescriptionView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "emptyDescriptionView");
        ViewVisibilityKt.setVisible((View) textView, false);
        textView = (TextView) this.findViewCached(R.id.permissionsDeniedView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "permissionsDeniedView");
        ViewVisibilityKt.setVisible((View) textView, true);
        Button button = (Button) this.findViewCached(R.id.requestPermissionsButton);
        Intrinsics.checkExpressionValueIsNotNull(button, "requestPermissionsButton");
        ViewVisibilityKt.setVisible((View) button, true);
        NeuralNetworkHintOverlay overlay = this.neuralNetworkHintOverlay;
        if (overlay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("neuralNetworkHintOverlay");
        }

        overlay.dismiss();
    }

    @Override
    public void onImageCanNotBeSelected(BucketImage bucketImage, Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(bucketImage, "bucketImage");
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        String message;
        if (((CharSequence) bucketImage.getTitle()).length() == 0) {
            message = this.getString(R.string.gallery_image_can_not_be_selected);
        } else {
            Object[] formatArgs = new Object[]{bucketImage.getTitle()};
            message = this.getString(R.string.gallery_image_x_can_not_be_selected, formatArgs);
        }

        Intrinsics.checkExpressionValueIsNotNull(message, "when {\n            bucke…ketImage.title)\n        }");
        Context context = this.requireContext();
        CharSequence text = (CharSequence) message;
        int duration = 0;
        Toast.makeText(context, text, duration).show();
    }

    /**
     * Pushes one selection into both the action-mode controller and the adapter, so the bar title
     * and the checked cells always show the same choice.
     */
    private final void applyChoice(Selection<BucketImage> choice) {
        ActionModeController<BucketImage> controller = this.modalChoiceMode;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("modalChoiceMode");
        }

        controller.setSelection(choice);
        BucketsListAdapter adapter = this.bucketsAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bucketsAdapter");
        }

        adapter.setChoice(choice);
    }

    /**
     * Does nothing when no selected image yields a URI, so neither tracking nor the listener ever
     * sees an empty pick. Otherwise it logs the count against DEVICE_PHOTOS before handing the
     * list to the host.
     */
    private final void reportSelection(Selection<BucketImage> choice) {
        List<Uri> uris = this.getSelectedUris(choice);
        if (!uris.isEmpty()) {
            ScreenTrackingListener tracker = Toothpick.openScope(GalleryScope.INSTANCE.getScope()).getInstance(ScreenTrackingListener.class);
            tracker.onScreenSelect(AnalyticsEvent.AlbumType.DEVICE_PHOTOS, uris.size());
            Listener current = this.listener;
            if (current != null) {
                current.onUrisSelected(uris);
            }
        }

    }

    /**
     * Flattens the selection first. None gives an empty list, single gives a one-element list,
     * multiple gives a copy of its items, and any other subtype throws
     * NoWhenBranchMatchedException. The sequence then drops images whose URI fails the filter, so
     * a pick of 3 with one such image yields 2 provider URIs. Nulls from the last mapping are
     * dropped as well.
     */
    private final List<Uri> getSelectedUris(Selection<BucketImage> choice) {
        Context context = this.requireContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
        String authority = GalleryProvider.Companion.getAuthority(context);
        List selected;
        if (choice instanceof Selection.NoneSelection) {
            selected = CollectionsKt.emptyList();
        } else if (choice instanceof Selection.SingleSelection) {
            selected = CollectionsKt.listOf(((Selection.SingleSelection) choice).getSelected());
        } else {
            if (!(choice instanceof Selection.MultipleSelection)) {
                throw new NoWhenBranchMatchedException();
            }

            selected = CollectionsKt.toList((Iterable) ((Selection.MultipleSelection) choice).getSelectedItems());
        }

        // image -> uri, keep only file:// uris, then turn each file into a content uri of the gallery provider
        return SequencesKt.toList(SequencesKt.filterNotNull(SequencesKt.map(SequencesKt.map(SequencesKt.filter(SequencesKt.map(CollectionsKt.asSequence((Iterable) selected), (Function1) ImageUriMapper.INSTANCE), (Function1) FileUriFilter.fileUriFilter), (Function1) FileUriToFile.toFileMapper), (Function1) new ContentUriMapper(context, authority))));
    }

    /**
     * Uses request code 1, the only code permissionCallback reacts to. It runs on every view
     * creation and from the request button.
     */
    private final void requestStoragePermission() {
        PermissionsRequest request = (new PermissionsRequest(1)).addPermission("android.permission.WRITE_EXTERNAL_STORAGE").setPermissionsRationaleMessage(R.string.permission_rationale_images_gallery);
        Intrinsics.checkExpressionValueIsNotNull(request, "PermissionsRequest(REQUE…rationale_images_gallery)");
        PermissionsCompat compat = this.permissionsCompat;
        if (compat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionsCompat");
        }

        compat.request(request);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_buckets, container, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou…uckets, container, false)");
        return view;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        super.onAttach(context);
        // Throws ClassCastException unless the host context implements Listener.
        this.listener = (Listener) context;
        PermissionsCompat created = PermissionsCompat.from((Fragment) this);
        Intrinsics.checkExpressionValueIsNotNull(created, "PermissionsCompat.from(this)");
        this.permissionsCompat = created;
        PermissionsCompat compat = this.permissionsCompat;
        if (compat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionsCompat");
        }

        compat.setPermissionsCallback(this.permissionCallback);
        // The state fix must exist before the recycler state holder reads its bundle below, and
        // both must exist before onViewCreated uses them.
        this.savedInstanceStateFix = new FragmentSavedInstanceStateFix((Fragment) this);
        FragmentSavedInstanceStateFix stateFix = this.savedInstanceStateFix;
        if (stateFix == null) {
            Intrinsics.throwUninitializedPropertyAccessException("savedInstanceStateFix");
        }

        Bundle adapterState = stateFix.getSavedState();
        this.adapterInstanceState = new RecyclerStateHolder("BucketsListAdapter", adapterState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        PermissionsCompat compat = this.permissionsCompat;
        if (compat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionsCompat");
        }

        FragmentSavedInstanceStateFix stateFix = this.savedInstanceStateFix;
        if (stateFix == null) {
            Intrinsics.throwUninitializedPropertyAccessException("savedInstanceStateFix");
        }

        // Restores the helper's saved state before requestStoragePermission runs at the end of
        // this method.
        compat.onRestoreInstanceState(stateFix.getSavedState());
        // Starts each action mode from the toolbar view and returns it to ActionModeController,
        // which owns when modes start and stop.
        final class ActionModeStarter extends Lambda implements Function1 {
            ActionModeStarter() {
                super(1);
            }

            @Override
            public Object invoke(Object callback) {
                return start((ActionMode.Callback) callback);
            }

            public final ActionMode start(ActionMode.Callback callback) {
                Intrinsics.checkParameterIsNotNull(callback, "callback");
                ActionMode mode = ((Toolbar) BucketsFragment.this.findViewCached(R.id.toolbar)).startActionMode(callback);
                Intrinsics.checkExpressionValueIsNotNull(mode, "toolbar.startActionMode(callback)");
                return mode;
            }
        }
        ActionModeStarter starter = new ActionModeStarter();
        this.modalChoiceMode = new ActionModeController<>((Function1) starter, (ActionModeController.ActionListener) this.modalChoiceCallback);
        ((Toolbar) this.findViewCached(R.id.toolbar)).setNavigationOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The toolbar's navigation icon behaves like the system back button.
                BucketsFragment.this.requireActivity().onBackPressed();
            }
        }));
        ((Toolbar) this.findViewCached(R.id.toolbar)).inflateMenu(R.menu.menu_gallery);
        ((Toolbar) this.findViewCached(R.id.toolbar)).setOnMenuItemClickListener(this.menuItemClickListener);
        Context context = this.requireContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
        // The column count comes from resources. BucketSpanSizeLookup lets some items fill a whole
        // row of these columns.
        int gridSize = this.getResources().getInteger(R.integer.gallery_grid_column_count);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, gridSize);
        gridLayoutManager.setSpanSizeLookup((GridLayoutManager.SpanSizeLookup) (new BucketSpanSizeLookup(gridSize)));
        RecyclerView recyclerView = (RecyclerView) this.findViewCached(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) gridLayoutManager);
        recyclerView = (RecyclerView) this.findViewCached(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        recyclerView.setItemAnimator((RecyclerView.ItemAnimator) (new NoChangeItemAnimator()));
        ((RecyclerView) this.findViewCached(R.id.recyclerView)).setHasFixedSize(false);
        int contentInsetSize = this.getResources().getDimensionPixelSize(R.dimen.content_inset_material_8);
        ((RecyclerView) this.findViewCached(R.id.recyclerView)).addItemDecoration((RecyclerView.ItemDecoration) (new GridSpacingDecoration(contentInsetSize)));
        ((RecyclerView) this.findViewCached(R.id.recyclerView)).addItemDecoration((RecyclerView.ItemDecoration) (new AllAlbumsItemDecoration()));
        // A new adapter is made for every view. Its callbacks only forward clicks to the presenter
        // or helper listeners.
        this.bucketsAdapter = new BucketsListAdapter();
        BucketsListAdapter adapter = this.bucketsAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bucketsAdapter");
        }

        // See-all clicks go to BucketsAdapterListener, which receives the adapter and this
        // fragment.
        adapter.setOnSeeAllClickListener((Function0) (new BucketsAdapterListener(adapter, this)));
        final class BucketImageClickHandler extends Lambda implements Function1 {
            BucketImageClickHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object bucketImage) {
                handleImageClick((BucketImage) bucketImage);
                return Unit.INSTANCE;
            }

            public final void handleImageClick(BucketImage bucketImage) {
                Intrinsics.checkParameterIsNotNull(bucketImage, "bucketImage");
                // Image taps only notify the presenter. The adapter's checked cells change only
                // when a resulting choice arrives in applyChoice.
                BucketsFragment.this.getPresenter().checkBucketImage(bucketImage);
            }
        }
        adapter.setOnBucketImageClickListener((Function1) (new BucketImageClickHandler()));
        final class BucketClickHandler extends Lambda implements Function1 {
            BucketClickHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object bucket) {
                handleBucketClick((Bucket) bucket);
                return Unit.INSTANCE;
            }

            public final void handleBucketClick(Bucket bucket) {
                Intrinsics.checkParameterIsNotNull(bucket, "bucket");
                // Bucket taps go to the presenter, which can answer through showBucketImages.
                BucketsFragment.this.getPresenter().selectBucket(bucket);
            }
        }
        adapter.setOnBucketClickListener((Function1) (new BucketClickHandler()));
        RecyclerView adapterTarget = (RecyclerView) this.findViewCached(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(adapterTarget, "recyclerView");
        BucketsListAdapter currentAdapter = this.bucketsAdapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bucketsAdapter");
        }

        adapterTarget.setAdapter((RecyclerView.Adapter) currentAdapter);
        RecyclerStateHolder stateHolder = this.adapterInstanceState;
        if (stateHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterInstanceState");
        }

        RecyclerView stateTarget = (RecyclerView) this.findViewCached(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(stateTarget, "recyclerView");
        // Attached only after setAdapter, so the holder works with the adapter this view actually
        // uses.
        stateHolder.attachTo(stateTarget);
        // Records a screen-closed event for DEVICE_PHOTOS and calls resetNeuralNetwork. The hint
        // overlay receives this as its callback.
        final class PermissionRequestAction extends Lambda implements Function0 {
            PermissionRequestAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }

            public final void run() {
                Toothpick.openScope(GalleryScope.INSTANCE.getScope()).getInstance(ScreenTrackingListener.class).onScreenClosed(AnalyticsEvent.AlbumType.DEVICE_PHOTOS);
                BucketsFragment.this.getPresenter().resetNeuralNetwork();
            }
        }
        PermissionRequestAction hintAction = new PermissionRequestAction();
        this.neuralNetworkHintOverlay = new NeuralNetworkHintOverlay(context, (Function0) hintAction);
        ((Button) this.findViewCached(R.id.requestPermissionsButton)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The denied screen's button reruns the same request that onViewCreated makes.
                BucketsFragment.startStoragePermissionRequest(BucketsFragment.this);
            }
        }));
        // Asks for storage access on every view creation. The answer arrives through
        // permissionCallback and then the presenter.
        this.requestStoragePermission();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The enable call happens only when storage access is already granted. onPause disables
        // unconditionally, so every resume is paired with a disable.
        if (PermissionsCompat.isPermissionsGranted(this.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            BucketsPresenter current = this.presenter;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }

            current.enableNeuralNetwork();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        BucketsPresenter current = this.presenter;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        current.disableNeuralNetwork();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RecyclerView recyclerView = (RecyclerView) this.findViewCached(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        // Detaching the adapter lets the view drop it. The adapter field itself stays until the
        // next onViewCreated replaces it.
        recyclerView.setAdapter((RecyclerView.Adapter) null);
        ActionModeController<BucketImage> controller = this.modalChoiceMode;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("modalChoiceMode");
        }

        controller.destroy();
        NeuralNetworkHintOverlay overlay = this.neuralNetworkHintOverlay;
        if (overlay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("neuralNetworkHintOverlay");
        }

        overlay.dismiss();
        // Runs last because the steps above still look views up through the cache.
        this.clearViewCache();
    }

    @Override
    public void onDetach() {
        this.listener = (Listener) null;
        PermissionsCompat compat = this.permissionsCompat;
        if (compat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionsCompat");
        }

        // Unregistering the callback keeps permission results from reaching the presenter after
        // detach.
        compat.setPermissionsCallback((PermissionsCompat.PermissionsCallback) null);
        // the scope is closed only when this fragment (or one of its parents) goes away for good
        boolean closeScope = false;
        // A finishing activity always closes the scope. Saved state means the fragment may come
        // back, so the scope is kept. Otherwise the scope closes if this fragment or any ancestor
        // is being removed, and the loop stops at the first removing ancestor or at the root.
        FragmentActivity activity = this.getActivity();
        if (activity == null || !activity.isFinishing()) {
            if (!this.isStateSaved()) {
                Fragment parentFragment = this.getParentFragment();

                boolean parentRemoving;
                for(parentRemoving = false; !parentRemoving && parentFragment != null; parentFragment = parentFragment.getParentFragment()) {
                    parentRemoving = parentFragment.isRemoving();
                }

                if (this.isRemoving() || parentRemoving) {
                    closeScope = true;
                }
            }
        } else {
            closeScope = true;
        }

        if (closeScope) {
            // The name matches the child scope opened in createPresenter, so the presenter and its
            // module go away with it.
            Toothpick.closeScope("buckets_scope");
        }

        super.onDetach();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        PermissionsCompat compat = this.permissionsCompat;
        if (compat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionsCompat");
        }

        // The permissions helper gets the result first, and only results it does not consume reach
        // the base class.
        if (!compat.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PermissionsCompat compat = this.permissionsCompat;
        if (compat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionsCompat");
        }

        // Same first-chance routing as onRequestPermissionsResult.
        if (!compat.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkParameterIsNotNull(outState, "outState");
        super.onSaveInstanceState(outState);
        RecyclerStateHolder stateHolder = this.adapterInstanceState;
        if (stateHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterInstanceState");
        }

        // The list state and the permission helper both write into the same outState bundle.
        stateHolder.onSaveInstanceState(outState);
        PermissionsCompat compat = this.permissionsCompat;
        if (compat == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionsCompat");
        }

        compat.onSaveInstanceState(outState);
    }

    @Override
    public void showInterestItems(Selection<BucketImage> choice) {
        Intrinsics.checkParameterIsNotNull(choice, "choice");
        Listener current = this.listener;
        if (current != null) {
            List selected;
            if (choice instanceof Selection.NoneSelection) {
                selected = CollectionsKt.emptyList();
            } else if (choice instanceof Selection.SingleSelection) {
                selected = CollectionsKt.listOf(((Selection.SingleSelection) choice).getSelected());
            } else {
                if (!(choice instanceof Selection.MultipleSelection)) {
                    throw new NoWhenBranchMatchedException();
                }

                selected = CollectionsKt.toList((Iterable) ((Selection.MultipleSelection) choice).getSelectedItems());
            }

            current.onAction((GallerySelection) (new GallerySelection.SelectedImages(selected)));
        }

    }

    @Override
    public void showBucketImages(Bucket bucket) {
        Intrinsics.checkParameterIsNotNull(bucket, "bucket");
        Listener current = this.listener;
        if (current != null) {
            current.onAction((GallerySelection) (new GallerySelection.SelectedId(bucket.getId())));
        }

    }

    @Override
    public void onViewStateChanged(BucketsViewState viewState) {
        Intrinsics.checkParameterIsNotNull(viewState, "viewState");
        this.updateSortMenu(viewState.isAppBarMenuVisible(), viewState.getSortOrder());
        this.applyChoice(viewState.getChoice());
        PermissionState permissionState = viewState.getRuntimePermissions();
        switch(permissionState){
        case UNKNOWN:
            this.showEmptyState();
            break;
        case GRANTED:
            this.updateViews(viewState.getItems(), viewState.isEmptyViewVisible(), viewState.isNeuralNetworkHintVisible());
            break;
        case DENIED:
            this.showPermissionDenied();
        }

    }

    /**
     * These static accessors let the helper and inner classes reach private members. The field
     * getters throw while their field is unset.
     */
    public static final BucketsListAdapter getBucketsAdapter(BucketsFragment fragment) {
        BucketsListAdapter adapter = fragment.bucketsAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bucketsAdapter");
        }

        return adapter;
    }

    /**
     * Reached from the done item of the action mode.
     */
    public static final void deliverChoice(BucketsFragment fragment, Selection choice) {
        fragment.reportSelection(choice);
    }

    /**
     * Reached from the request-permissions button.
     */
    public static final void startStoragePermissionRequest(BucketsFragment fragment) {
        fragment.requestStoragePermission();
    }

    /**
     * Gives outside helper code access to the private scrollToTop.
     */
    public static final void scrollRecyclerToTop(BucketsFragment fragment) {
        fragment.scrollToTop();
    }

    public static final NeuralNetworkHintOverlay getNeuralNetworkHintOverlay(BucketsFragment fragment) {
        NeuralNetworkHintOverlay overlay = fragment.neuralNetworkHintOverlay;
        if (overlay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("neuralNetworkHintOverlay");
        }

        return overlay;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * A miss looks the id up under getView() and caches the result, but returns null without
     * caching when there is no view. If findViewById finds nothing, the stored null reads as a
     * miss, so that id is searched again next time.
     */
    public View findViewCached(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            } else {
                view = root.findViewById(viewId);
                this.viewCache.put(viewId, view);
            }
        }

        return view;
    }

    /**
     * Requires the arguments set by Companion.newInstance and throws IllegalArgumentException
     * without them; a missing flag defaults to false. It opens buckets_scope as a child of the
     * gallery scope, installs the choice-mode module there and takes the presenter from it.
     * onDetach closes the same scope.
     */
    public final BucketsPresenter createPresenter() {
        Bundle arguments = this.getArguments();
        if (arguments == null) {
            throw new IllegalArgumentException("Fragment arguments should not be null");
        } else {
            boolean allowMultipleChoices = arguments.getBoolean("allow_multiple_choices", false);
            Module allowMultipleChoicesModule = (Module) (new MultipleChoiceModule(allowMultipleChoices));
            Scope galleryScope = Toothpick.openScopes(GalleryScope.INSTANCE.getScope(), "buckets_scope");
            galleryScope.installModules(allowMultipleChoicesModule);
            Object instance = galleryScope.getInstance(BucketsPresenter.class);
            Intrinsics.checkExpressionValueIsNotNull(instance, "galleryScope.getInstance…etsPresenter::class.java)");
            return (BucketsPresenter) instance;
        }
    }

    public static final class Companion {
        /**
         * Stores the multiple-choice flag under the key that createPresenter reads.
         */
        public final BucketsFragment newInstance(boolean allowMultipleChoices) {
            BucketsFragment fragment = new BucketsFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean("allow_multiple_choices", allowMultipleChoices);
            fragment.setArguments(arguments);
            return fragment;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Makes view type 1 span the whole row and every other type one cell. With 3 columns, a type-1
     * item takes all 3 spans while other items sit three to a row.
     */
    final class BucketSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        private final int spanCount;

        @Override
        public int getSpanSize(int position) {
            int viewType = getBucketsAdapter(BucketsFragment.this).getItemViewType(position);
            return viewType != 1 ? 1 : this.spanCount;
        }

        public BucketSpanSizeLookup(int spanCount) {
            this.spanCount = spanCount;
        }
    }


    /**
     * Implemented by the host context. onAction carries a bucket id or picked images, and
     * onUrisSelected carries the final provider URIs.
     */
    public interface Listener {
        void onAction(GallerySelection selection);

        void onUrisSelected(List<? extends Uri> uris);
    }
}
