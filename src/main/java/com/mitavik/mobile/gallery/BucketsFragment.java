/*
 * Shows the device's image buckets in a grid, lets the user sort them by date or by name, and runs
 * the storage permission flow for them. The loader's result is copied into mBuckets, sorted by the
 * saved sort order and pushed into the adapter. Which view shows (progress bar, empty text,
 * permission-denied panel or grid) is chosen from the permission state and whether the result is
 * empty. The sort menu is inflated only while mBuckets has items, so each load or denial calls
 * invalidateOptionsMenu to rebuild it. A tapped bucket's id is passed to the host through
 * Callbacks.
 */
package com.mitavik.mobile.gallery;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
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

import com.mitavik.mobile.animation.NoFadeItemAnimator;
import com.mitavik.mobile.crop.R;
import com.mitavik.mobile.gallery.content.Bucket;
import com.mitavik.mobile.gallery.content.BucketsLoader;
import com.mitavik.mobile.gallery.preferences.GalleryPreferences;
import com.mitavik.mobile.gallery.preferences.GalleryPreferencesImpl;
import com.mitavik.mobile.permissions.RuntimePermissionsChangeObserver;
import com.sylavan.twinkle.app.AbstractFragment;
import com.sylavan.twinkle.permissions.PermissionsCompat;
import com.sylavan.twinkle.permissions.PermissionsRequest;
import com.sylavan.twinkle.widget.recyclerview.AbstractRecyclerViewAdapter;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BucketsFragment extends AbstractFragment<BucketsFragment.Callbacks>
		implements LoaderManager.LoaderCallbacks<List<Bucket>>,
				View.OnClickListener, AbstractRecyclerViewAdapter.OnItemClickListener<Bucket> {

	public static final String TAG = "BucketsFragment";

	/**
	 * Matched in both permission callbacks to tell this fragment's request apart from others,
	 * which are handed up to super.
	 */
	private static final int GALLERY_PERMISSIONS_REQUEST_CODE = 0x01;

	private RecyclerView mRecyclerView;
	private BucketsAdapter mAdapter;
	/**
	 * Sorted copy of the last loaded buckets: its emptiness decides whether the sort menu exists,
	 * and the sort actions re-sort it in place.
	 */
	private List<Bucket> mBuckets;

	private GalleryPreferences mGalleryPreferences;
	private ProgressBar mProgressBar;
	private TextView mEmptyView;
	private View mPermissionsDeniedView;

	@NonNull
	public static BucketsFragment newInstance() {
		return new BucketsFragment();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		mBuckets = new ArrayList<>();
		mGalleryPreferences = GalleryPreferencesImpl.getInstance(getContext());
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_buckets, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final Context context = getContext();

		// Recycler
		mRecyclerView = findView(R.id.recycler);
		// Read from resources so the column count can differ per configuration.
		final int columnCount = getResources().getInteger(R.integer.gallery_grid_column_count);
		final GridLayoutManager layoutManager = new GridLayoutManager(context, columnCount);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setItemAnimator(new NoFadeItemAnimator());
		mAdapter = new BucketsAdapter(context);
		mAdapter.setOnItemClickListener(this);
		mRecyclerView.setAdapter(mAdapter);

		// Views
		mProgressBar = findView(R.id.progress_bar);
		mEmptyView = findView(R.id.empty);
		mPermissionsDeniedView = findView(R.id.permissions_denied);
		View requestPermissions = findView(R.id.request_permissions);
		requestPermissions.setOnClickListener(this);

		// Visibilities
		mEmptyView.setVisibility(View.GONE);
		mPermissionsDeniedView.setVisibility(View.GONE);
		mRecyclerView.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.VISIBLE);

		// The loader starts whether or not permission is held; onLoadFinished checks the
		// permission itself and shows the denied panel when it is missing.
		getLoaderManager().initLoader(R.id.buckets_loader, null, this);
		// Asked only on a fresh creation, so recreating the view does not prompt again; the denied
		// panel's button asks again through onClick.
		if (savedInstanceState == null) {
			requestGalleryPermissions();
		}
	}

	private void requestGalleryPermissions() {
		supportRequestPermissions(new PermissionsRequest(GALLERY_PERMISSIONS_REQUEST_CODE)
				.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
				.setPermissionsRationaleMessage(R.string.permission_rationale_images_gallery));
	}

	@Override
	@MainThread
	public void onPermissionsGranted(@IntRange(from = 0, to = 16) int requestCode,
			@Nullable Bundle permissions) {
		switch (requestCode) {
			case GALLERY_PERMISSIONS_REQUEST_CODE:
				// No view is changed here; the observer is notified, and what is shown changes
				// only when onLoadFinished next runs.
				RuntimePermissionsChangeObserver.notifyRuntimePermissionsChanged(getContext());
				break;
			default:
				super.onPermissionsGranted(requestCode, permissions);
				break;
		}
	}

	@Override
	@MainThread
	public void onPermissionsDenied(@IntRange(from = 0, to = 16) int requestCode) {
		switch (requestCode) {
			case GALLERY_PERMISSIONS_REQUEST_CODE:
				onGalleryPermissionsDenied();
				break;
			default:
				super.onPermissionsDenied(requestCode);
				break;
		}
	}

	private void onGalleryPermissionsDenied() {
		mEmptyView.setVisibility(View.GONE);
		mRecyclerView.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.GONE);
		mPermissionsDeniedView.setVisibility(View.VISIBLE);
		// Emptying the list makes the rebuilt menu leave out the sort items.
		mBuckets.clear();
		invalidateOptionsMenu();
	}

	@Override
	public Loader<List<Bucket>> onCreateLoader(int id, Bundle args) {
		return new BucketsLoader(getContext());
	}

	@Override
	public void onLoadFinished(Loader<List<Bucket>> loader, List<Bucket> data) {
		mBuckets.clear();
		// Copied into this fragment's own list because sorting reorders it in place.
		mBuckets.addAll(data);
		performContentSort(mBuckets, mGalleryPreferences.getSortOrder());
		// Checked on every delivery, since the loader runs even without the permission.
		boolean permissionsGranted = PermissionsCompat.isPermissionsGranted(getContext(),
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (permissionsGranted) {
			boolean isEmpty = data.isEmpty();
			mPermissionsDeniedView.setVisibility(View.GONE);
			mProgressBar.setVisibility(View.GONE);
			mEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
			mRecyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
		} else {
			mEmptyView.setVisibility(View.GONE);
			mRecyclerView.setVisibility(View.GONE);
			mProgressBar.setVisibility(View.GONE);
			mPermissionsDeniedView.setVisibility(View.VISIBLE);
		}
		// Rebuilds the menu so the sort items appear or vanish with the list's emptiness.
		invalidateOptionsMenu();
	}

	@Override
	public void onLoaderReset(Loader<List<Bucket>> loader) {
		mBuckets.clear();
		mAdapter.clear();
	}

	/**
	 * Sorts the given list in place, then gives it to the adapter; any value other than the two
	 * SortOrder constants throws IllegalArgumentException, so the stored preference must hold one
	 * of them.
	 */
	private void performContentSort(@NonNull List<Bucket> buckets, @SortOrder.GallerySortOrder int sortOrder) {
		switch (sortOrder) {
			case SortOrder.GALLERY_SORT_BY_DATE:
				Collections.sort(buckets, BucketsDateComparator.INSTANCE);
				break;
			case SortOrder.GALLERY_SORT_BY_NAME:
				Collections.sort(buckets, BucketsNameComparator.INSTANCE);
				break;
			default:
				throw new IllegalArgumentException("Unsupported content sort order=" + sortOrder);
		}
		mAdapter.setItems(buckets);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// No buckets means no sort menu at all.
		if (!mBuckets.isEmpty()) {
			inflater.inflate(R.menu.menu_gallery, menu);
		}
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		MenuItem sortByDate = menu.findItem(R.id.gallery_action_content_sort_by_date);
		MenuItem sortByName = menu.findItem(R.id.gallery_action_content_sort_by_name);
		// Both items are absent when the menu was not inflated because the list was empty, so this
		// check avoids a NullPointerException.
		if (sortByDate != null && sortByName != null) {
			sortByDate.setChecked(mGalleryPreferences.getSortOrder() == SortOrder.GALLERY_SORT_BY_DATE);
			sortByName.setChecked(mGalleryPreferences.getSortOrder() == SortOrder.GALLERY_SORT_BY_NAME);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Menu menu = getOptionsMenu();
		MenuItem sortByDate = menu.findItem(R.id.gallery_action_content_sort_by_date);
		MenuItem sortByName = menu.findItem(R.id.gallery_action_content_sort_by_name);
		int itemId = item.getItemId();
		if (itemId == R.id.gallery_action_content_sort_by_date) {
			sortByDate.setChecked(true);
			sortByName.setChecked(false);
			// Saved before sorting so that the next onPrepareOptionsMenu checks the matching item.
			mGalleryPreferences.saveSortOrder(SortOrder.GALLERY_SORT_BY_DATE);
			performContentSort(mBuckets, SortOrder.GALLERY_SORT_BY_DATE);
			return true;
		}
		if (itemId == R.id.gallery_action_content_sort_by_name) {
			sortByDate.setChecked(false);
			sortByName.setChecked(true);
			mGalleryPreferences.saveSortOrder(SortOrder.GALLERY_SORT_BY_NAME);
			performContentSort(mBuckets, SortOrder.GALLERY_SORT_BY_NAME);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.request_permissions) {
			requestGalleryPermissions();
		}
	}

	@Override
	public void onItemClick(View view, int position, Bucket item) {
		// Only the bucket id is passed on; the host decides what to open.
		getCallbacks().onBucketClick(item.getId());
	}

	public interface Callbacks {

		void onBucketClick(long bucketId);

	}

	/**
	 * Orders by display name with a locale-aware Collator for the default locale, fetched anew on
	 * each comparison.
	 */
	private static class BucketsNameComparator implements Comparator<Bucket> {

		public static final Comparator<Bucket> INSTANCE = new BucketsNameComparator();

		@Override
		public int compare(Bucket lhs, Bucket rhs) {
			Collator collator = Collator.getInstance();
			return collator.compare(lhs.getDisplayName(), rhs.getDisplayName());
		}

	}

	private static class BucketsDateComparator implements Comparator<Bucket> {

		public static final Comparator<Bucket> INSTANCE = new BucketsDateComparator();

		@Override
		public int compare(Bucket lhs, Bucket rhs) {
			long leftDateTaken = lhs.getDateTaken();
			long rightDateTaken = rhs.getDateTaken();
			// Descending order: lhs 100 and rhs 200 returns +1, so lhs goes after rhs and the
			// newest date comes first; equal dates give 0, and Collections.sort, being stable,
			// keeps their load order.
			return (leftDateTaken < rightDateTaken) ? +1 : (leftDateTaken == rightDateTaken) ? 0 : -1;
		}

	}

}
