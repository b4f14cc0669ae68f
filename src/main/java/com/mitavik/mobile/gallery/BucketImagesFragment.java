/*
 * Lists the images of one bucket in a grid and lets the user pick one or several of them, handing
 * their MediaStore content URIs to the host through Callbacks. newInstance stores the bucket id
 * and the multiple-choice flag. onViewCreated builds the adapter, attaches either a multiple or a
 * single modal choice mode, and starts the bucket loader. Each load result refills an ordered list
 * and an id-keyed map, sorts the list by the saved sort order, and shows the grid, the empty view
 * or the permission-denied view. Checks are validated against the map, and the Done action turns
 * the checked ids into URIs.
 */
package com.mitavik.mobile.gallery;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.IntRange;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.util.LongSparseArray;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mitavik.mobile.animation.NoFadeItemAnimator;
import com.mitavik.mobile.crop.R;
import com.mitavik.mobile.gallery.content.BucketImage;
import com.mitavik.mobile.gallery.content.BucketImagesLoader;
import com.mitavik.mobile.gallery.preferences.GalleryPreferences;
import com.mitavik.mobile.gallery.preferences.GalleryPreferencesImpl;
import com.mitavik.mobile.permissions.RuntimePermissionsChangeObserver;
import com.mitavik.mobile.utils.FileUtils;
import com.sylavan.twinkle.app.AbstractFragment;
import com.sylavan.twinkle.permissions.PermissionsCompat;
import com.sylavan.twinkle.permissions.PermissionsRequest;
import com.sylavan.twinkle.utils.LongArrayList;
import com.sylavan.twinkle.utils.TextUtilsExt;
import com.sylavan.twinkle.widget.recyclerview.ActionModeCompat;
import com.sylavan.twinkle.widget.recyclerview.ChoiceMode;
import com.sylavan.twinkle.widget.recyclerview.ModalChoiceModeListener;
import com.sylavan.twinkle.widget.recyclerview.MultipleModalChoiceMode;
import com.sylavan.twinkle.widget.recyclerview.SingleModalChoiceMode;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BucketImagesFragment
		extends AbstractFragment<BucketImagesFragment.Callbacks>
		implements LoaderManager.LoaderCallbacks<List<BucketImage>>, View.OnClickListener,
		ModalChoiceModeListener {
	private static final String TAG = "BucketImagesFragment";

	/**
	 * The permission callbacks compare against this code; results for any other request code are
	 * passed on to the superclass.
	 */
	private static final int GALLERY_PERMISSIONS_REQUEST_CODE = 1;

	private static final String EXTRA_ALLOW_MULTIPLE = "allow_multiple";
	private static final String EXTRA_BUCKET_ID = "bucket_id";

	private ActionModeCompat mActionModeCompat;
	private RecyclerView mRecyclerView;
	private ProgressBar mProgressBar;
	private TextView mEmptyView;
	private View mPermissionsDeniedView;

	private BucketImagesAdapter mAdapter;

	private GalleryPreferences mGalleryPreferences;

	/**
	 * Holds the images in display order; the options menu and the sort actions read it.
	 */
	private List<BucketImage> mBucketImages;
	/**
	 * Indexes the same images by id, because choice callbacks report ids rather than positions. It
	 * is refilled together with mBucketImages on each load and cleared with it when permission is
	 * denied.
	 */
	private LongSparseArray<BucketImage> mBucketImagesMap;

	/**
	 * Points to whichever of the two modes below was created. Only one of them is non-null, chosen
	 * by mAllowMultipleChoices in onViewCreated.
	 */
	private ChoiceMode mChoiceMode;

	private boolean mAllowMultipleChoices;

	private MultipleModalChoiceMode mMultipleModalChoiceMode;
	private SingleModalChoiceMode mSingleModalChoiceMode;

	@NonNull
	public static BucketImagesFragment newInstance(long bucketId, boolean allowMultiple) {
		BucketImagesFragment fragment = new BucketImagesFragment();

		Bundle args = new Bundle();
		args.putLong(EXTRA_BUCKET_ID, bucketId);
		args.putBoolean(EXTRA_ALLOW_MULTIPLE, allowMultiple);
		fragment.setArguments(args);

		return fragment;
	}

	@NonNull
	public static String makeFragmentName(long bucketId) {
		return TAG + ":" + bucketId;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);

		// Created before any view exists so that onCreateOptionsMenu and the choice callbacks
		// never see null collections.
		mBucketImages = new ArrayList<>();
		mBucketImagesMap = new LongSparseArray<>();

		Bundle args = getArguments();
		// Read here because onViewCreated decides from it which choice mode to build.
		mAllowMultipleChoices = args.getBoolean(EXTRA_ALLOW_MULTIPLE, false);

		mActionModeCompat = ActionModeCompat.from(this);
		mGalleryPreferences = GalleryPreferencesImpl.getInstance(getContext());
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
							 @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_bucket_images, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Context context = getContext();

		mRecyclerView = findView(R.id.recycler);

		GridLayoutManager layoutManager = new GridLayoutManager(context,
				getResources().getInteger(R.integer.gallery_grid_column_count));
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setItemAnimator(new NoFadeItemAnimator());

		mAdapter = new BucketImagesAdapter(context);
		if (mAllowMultipleChoices) {
			mMultipleModalChoiceMode = new MultipleModalChoiceMode(mAdapter, mActionModeCompat);
			mMultipleModalChoiceMode.setStartOnSingleTap(true);
			mMultipleModalChoiceMode.setChoiceModeListener(this);

			mChoiceMode = mMultipleModalChoiceMode;
		} else {
			mSingleModalChoiceMode = new SingleModalChoiceMode(mAdapter, mActionModeCompat);
			mSingleModalChoiceMode.setStartOnSingleTap(true);
			mSingleModalChoiceMode.setChoiceModeListener(this);

			mChoiceMode = mSingleModalChoiceMode;
		}
		mAdapter.setChoiceMode(mChoiceMode);
		mAdapter.onRestoreInstanceState(savedInstanceState);
		mRecyclerView.setAdapter(mAdapter);

		mProgressBar = findView(R.id.progress_bar);
		mEmptyView = findView(R.id.empty);
		mPermissionsDeniedView = findView(R.id.permissions_denied);
		findView(R.id.request_permissions).setOnClickListener(this);

		// Starts in the loading state, with only the progress bar visible, until onLoadFinished or
		// the denied callback chooses the final view.
		mEmptyView.setVisibility(View.GONE);
		mPermissionsDeniedView.setVisibility(View.GONE);
		mRecyclerView.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.VISIBLE);

		Bundle bucketLoaderArgs = BucketImagesLoader.forBucketId(getArguments().getLong(EXTRA_BUCKET_ID));
		// initLoader reuses an existing loader with this id when the view is recreated and
		// delivers its last result instead of starting a new load.
		getLoaderManager().initLoader(R.id.bucket_loader, bucketLoaderArgs, this);

		// Permission is requested only on first creation, so recreating the view does not prompt
		// again. After a denial, the request_permissions button asks again through onClick.
		if (savedInstanceState == null) {
			requestGalleryPermissions();
		}
	}

	private void requestGalleryPermissions() {
		PermissionsRequest permissionsRequest = new PermissionsRequest(GALLERY_PERMISSIONS_REQUEST_CODE)
				.addPermission("android.permission.WRITE_EXTERNAL_STORAGE")
				.setPermissionsRationaleMessage(R.string.permission_rationale_images_gallery);
		supportRequestPermissions(permissionsRequest);
	}

	/**
	 * Permissions granted callback.
	 *
	 * @param requestCode code of the permissions request that was granted.
	 * @param dataToCheck data passed along with the permissions request.
	 */
	@Override
	@MainThread
	public void onPermissionsGranted(@IntRange(from = 0, to = 16) int requestCode, @Nullable Bundle dataToCheck) {
		if (requestCode != GALLERY_PERMISSIONS_REQUEST_CODE) {
			super.onPermissionsGranted(requestCode, dataToCheck);
		} else {
			// A grant is passed on through RuntimePermissionsChangeObserver; nothing in this
			// fragment reloads or changes its views here.
			RuntimePermissionsChangeObserver.notifyRuntimePermissionsChanged(getContext());
		}
	}

	/**
	 * Permissions denied callback.
	 *
	 * @see #onPermissionsGranted(int, Bundle) for more commentary.
	 */
	@Override
	@MainThread
	public void onPermissionsDenied(@IntRange(from = 0, to = 16) int requestCode) {
		if (requestCode != GALLERY_PERMISSIONS_REQUEST_CODE) {
			super.onPermissionsDenied(requestCode);
		} else {
			onGalleryPermissionsDenied();
		}
	}

	/**
	 * Shows the same denied layout as onLoadFinished does without permission. It also empties both
	 * collections, so the sort menu disappears after invalidateOptionsMenu, and it clears and
	 * closes any open selection.
	 */
	private void onGalleryPermissionsDenied() {
		mEmptyView.setVisibility(View.GONE);
		mRecyclerView.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.GONE);
		mPermissionsDeniedView.setVisibility(View.VISIBLE);

		mBucketImages.clear();
		mBucketImagesMap.clear();

		mChoiceMode.clearChoices();
		mChoiceMode.finish();

		invalidateOptionsMenu();
	}

	@Override
	public Loader<List<BucketImage>> onCreateLoader(int id, Bundle args) {
		return new BucketImagesLoader(getContext(), args);
	}

	@Override
	public void onLoadFinished(Loader<List<BucketImage>> loader, List<BucketImage> list) {
		// Copies the loader's list, so sorting reorders mBucketImages and not the loader's own
		// list.
		mBucketImages.clear();
		mBucketImages.addAll(list);

		mBucketImagesMap.clear();
		// If two images share an id, the later one in the list is kept in the map.
		for (BucketImage image : list) {
			mBucketImagesMap.put(image.getId(), image);
		}

		// Only 0 (name) and 1 (date) are handled; any other stored value makes performContentSort
		// throw IllegalArgumentException.
		int contentSortOrder = mGalleryPreferences.getSortOrder();
		performContentSort(mBucketImages, contentSortOrder);

		// Permission is checked again on every load result, so a result that arrives without the
		// storage permission shows the denied view and drops any selection instead of showing the
		// grid.
		boolean permissionGranted = PermissionsCompat.isPermissionsGranted(getContext(),
				"android.permission.WRITE_EXTERNAL_STORAGE");
		if (permissionGranted) {
			boolean itemsLoaded = !list.isEmpty();

			mPermissionsDeniedView.setVisibility(View.GONE);
			mProgressBar.setVisibility(View.GONE);
			mEmptyView.setVisibility(itemsLoaded ? View.GONE : View.VISIBLE);
			mRecyclerView.setVisibility(itemsLoaded ? View.VISIBLE : View.GONE);
		} else {
			mEmptyView.setVisibility(View.GONE);
			mRecyclerView.setVisibility(View.GONE);
			mProgressBar.setVisibility(View.GONE);
			mPermissionsDeniedView.setVisibility(View.VISIBLE);

			mChoiceMode.clearChoices();
			mChoiceMode.finish();
		}

		// The menu is rebuilt because onCreateOptionsMenu inflates the sort items only when images
		// exist.
		invalidateOptionsMenu();
	}

	/**
	 * Sorts the list in place and then gives that same list to the adapter. Both the load path and
	 * the sort menu items use it, so the grid always shows the latest order.
	 */
	private void performContentSort(@NonNull List<BucketImage> bucketImages, int contentSortOrder) {
		switch (contentSortOrder) {
			// by name
			case 0:
				Collections.sort(bucketImages, BucketImagesNameComparator.INSTANCE);
				break;

			// by date
			case 1:
				Collections.sort(bucketImages, BucketImagesDateComparator.INSTANCE);
				break;

			default:
				throw new IllegalArgumentException("Unsupported content sort order=" + contentSortOrder);
		}
		mAdapter.setItems(bucketImages);
	}

	@Override
	public void onLoaderReset(Loader<List<BucketImage>> loader) {
		// do nothing
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		// The sort menu is offered only when there is at least one image.
		if (!mBucketImages.isEmpty()) {
			inflater.inflate(R.menu.menu_gallery, menu);
		}
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		MenuItem dateSortMenuItem = menu.findItem(R.id.gallery_action_content_sort_by_date);
		MenuItem nameSortMenuItem = menu.findItem(R.id.gallery_action_content_sort_by_name);

		// Both items are missing when menu_gallery was not inflated because the list was empty, so
		// the null check skips the update in that case.
		if (dateSortMenuItem != null && nameSortMenuItem != null) {
			int contentSortOrder = mGalleryPreferences.getSortOrder();

			dateSortMenuItem.setChecked(contentSortOrder == 1);
			nameSortMenuItem.setChecked(contentSortOrder == 0);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The two items are looked up before the id is checked. They are used only when the
		// selected item is one of them, which means menu_gallery was inflated and both items
		// exist.
		Menu menu = getOptionsMenu();
		MenuItem dateSortMenuItem = menu.findItem(R.id.gallery_action_content_sort_by_date);
		MenuItem nameSortMenuItem = menu.findItem(R.id.gallery_action_content_sort_by_name);

		int id = item.getItemId();
		if (id == R.id.gallery_action_content_sort_by_date) {
			dateSortMenuItem.setChecked(true);
			nameSortMenuItem.setChecked(false);

			// The order is saved before sorting, so onPrepareOptionsMenu and later loads read the
			// new value.
			mGalleryPreferences.saveSortOrder(1);
			performContentSort(mBucketImages, 1);
			return true;
		} else if (id == R.id.gallery_action_content_sort_by_name) {
			dateSortMenuItem.setChecked(false);
			nameSortMenuItem.setChecked(true);

			mGalleryPreferences.saveSortOrder(0);
			performContentSort(mBucketImages, 0);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// The adapter is created in onViewCreated, so its state is saved only while a view exists.
		if (getView() != null) {
			mAdapter.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.request_permissions) {
			requestGalleryPermissions();
		}
	}

	//region Choice Listener
	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		mode.getMenuInflater().inflate(R.menu.action_mode_menu_bucket, menu);
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// The title is set only when something is checked; with zero checked items the mode keeps
		// its current title.
		int selectedItemsCount = mChoiceMode.getCheckedItemCount();
		if (selectedItemsCount > 0) {
			String toolbarTitle = getString(R.string.gallery_selected_n, String.valueOf(selectedItemsCount));
			mode.setTitle(toolbarTitle);
		}
		return true;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.gallery_action_done) {
			onActionModeActionDoneClick();
			return true;
		} else {
			return false;
		}
	}

	private void onActionModeActionDoneClick() {
		ArrayList<Uri> bucketImageUris = new ArrayList<>();
		if (mAllowMultipleChoices) {
			LongArrayList checkedItemIds = mMultipleModalChoiceMode.getCheckedItems();

			int count = checkedItemIds.size();
			for (int i = 0; i < count; i++) {
				long id = checkedItemIds.get(i);

				Uri imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
				bucketImageUris.add(imageUri);
			}
		} else {
			long id = mSingleModalChoiceMode.getCheckedItem();
			if (id != -1L) {
				Uri imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
				bucketImageUris.add(imageUri);
			}
		}

		if (!bucketImageUris.isEmpty()) {
			Callbacks callbacks = getCallbacks();
			callbacks.onImagesSelected(bucketImageUris);
		}

		mChoiceMode.clearChoices();
		mChoiceMode.finish();
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {

	}

	@Override
	public void onItemCheckedStateChanged(@NonNull ActionMode mode, long id, boolean checked) {
		// The id is looked up in the map built from the current load; it returns null for an image
		// that is not in that load.
		BucketImage bucketImage = mBucketImagesMap.get(id);
		// Images whose file is missing can not be selected
		if (checked &&
				(bucketImage == null || !FileUtils.exists(bucketImage.getData()))) {
			// The check is undone right away. The toast names the image when its title is known
			// and falls back to a generic message otherwise.
			mChoiceMode.setItemChecked(id, false);

			String message;
			if (bucketImage != null && !TextUtilsExt.isEmpty(bucketImage.getTitle())) {
				message = getString(R.string.gallery_image_x_can_not_be_selected, bucketImage.getTitle());
			} else {
				message = getString(R.string.gallery_image_can_not_be_selected);
			}
			Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
		} else {
			// This branch also handles unchecks, so the title shows the new count, which can be
			// zero.
			int selectedItemsCount = mChoiceMode.getCheckedItemCount();

			String toolbarTitle = getString(R.string.gallery_selected_n, String.valueOf(selectedItemsCount));
			mode.setTitle(toolbarTitle);
		}
	}
	//endregion

	@Override
	public void onDestroyView() {
		// The modal mode is finished before the views go, so its action mode does not stay open
		// over a destroyed view.
		mChoiceMode.finish();

		super.onDestroyView();
	}

	private static class BucketImagesDateComparator implements Comparator<BucketImage> {
		public static final Comparator<BucketImage> INSTANCE = new BucketImagesDateComparator();

		// Newest first
		@Override
		public int compare(BucketImage lhs, BucketImage rhs) {
			long lhsDate = lhs.getDateTaken();
			long rhsDate = rhs.getDateTaken();
			// Sorts in descending order: with lhs 100 and rhs 200 it returns 1, so lhs goes after
			// rhs and the newest image comes first. Comparing the values, rather than subtracting
			// them, keeps large long values from overflowing an int result.
			return (lhsDate < rhsDate) ? 1 : (lhsDate == rhsDate) ? 0 : -1;
		}
	}

	private static class BucketImagesNameComparator implements Comparator<BucketImage> {
		public static final Comparator<BucketImage> INSTANCE = new BucketImagesNameComparator();

		@Override
		public int compare(BucketImage lhs, BucketImage rhs) {
			// Uses a Collator for the default locale, so titles sort in locale order rather than
			// by raw char codes.
			return Collator.getInstance().compare(lhs.getTitle(), rhs.getTitle());
		}
	}

	public interface Callbacks {
		void onImagesSelected(@NonNull @Size(min = 1) ArrayList<Uri> imagesUri);
	}
}
