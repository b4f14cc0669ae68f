/*
 * Hosts the image picker. A toolbar spinner lists the buckets behind an added "all images" entry
 * whose id is Long.MIN_VALUE, and the content area swaps between the bucket grid and one bucket's
 * images. mSelectedBucketId is the shared state, kept in step by spinner selections, grid taps,
 * back presses and saved instance state. Chosen images are returned as the activity result, after
 * which the activity finishes.
 */
package com.mitavik.mobile.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.mitavik.mobile.crop.R;
import com.mitavik.mobile.gallery.content.Bucket;
import com.mitavik.mobile.gallery.content.BucketsLoader;
import com.sylavan.twinkle.app.AbstractActivity;
import com.sylavan.twinkle.app.BackStack;
import com.sylavan.twinkle.utils.ContextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class GalleryActivity extends AbstractActivity
		implements LoaderManager.LoaderCallbacks<List<Bucket>>,
				AdapterView.OnItemSelectedListener,
				BucketImagesFragment.Callbacks, BucketsFragment.Callbacks {

	private static final String KEY_SELECTED_BUCKET_ID = "selected_bucket_id";
	private static final String EXTRA_ALLOW_MULTIPLE = "allow_multiple";

	private boolean mAllowMultiple;
	private long mSelectedBucketId;

	private Bucket mDefaultBucket;
	private BucketsSpinnerAdapter mAdapter;
	private Spinner mBucketsSpinner;

	/**
	 * activityClass has to be a concrete subclass, as this class is abstract; onCreate reads the
	 * extra back, defaulting to false.
	 */
	@NonNull
	public static Intent getIntent(@NonNull Context context, boolean allowMultiple, @NonNull Class<?> activityClass) {
		final Intent intent = new Intent(context, activityClass);
		intent.putExtra(EXTRA_ALLOW_MULTIPLE, allowMultiple);
		return intent;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);

		// Toolbar
		final Toolbar toolbar = findView(R.id.toolbar);
		final Drawable cancel = ContextUtils.getDrawable(this, R.drawable.ic_action_cancel);
		toolbar.setNavigationIcon(cancel);
		setSupportActionBar(toolbar);
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(false);
		}

		Intent intent = getIntent();
		mAllowMultiple = intent.getBooleanExtra(EXTRA_ALLOW_MULTIPLE, false);
		// Long.MIN_VALUE serves as the id of the "all images" entry and as the default selection.
		mDefaultBucket = new Bucket(Long.MIN_VALUE);
		mDefaultBucket.setDisplayName(getString(R.string.all_images));
		mAdapter = new BucketsSpinnerAdapter(this);
		mBucketsSpinner = findView(R.id.toolbar_spinner);
		mBucketsSpinner.setAdapter(mAdapter);
		mBucketsSpinner.setOnItemSelectedListener(this);

		FragmentManager fragmentManager = getSupportFragmentManager();
		// The grid is added only on first creation; after recreation the fragment manager restores
		// the fragments and only the selected id is read back.
		if (savedInstanceState == null) {
			mSelectedBucketId = Long.MIN_VALUE;
			BackStack.from(fragmentManager)
					.replace(R.id.content, BucketsFragment.newInstance(), BucketsFragment.TAG)
					.commit();
		} else {
			mSelectedBucketId = savedInstanceState.getLong(KEY_SELECTED_BUCKET_ID, Long.MIN_VALUE);
		}
		// Uses the same loader id as BucketsFragment, but in the activity's own LoaderManager,
		// which is separate from the fragment's.
		getSupportLoaderManager().initLoader(R.id.buckets_loader, null, this);
	}

	@Override
	public Loader<List<Bucket>> onCreateLoader(int id, Bundle args) {
		return new BucketsLoader(this);
	}

	@Override
	public void onLoadFinished(Loader<List<Bucket>> loader, List<Bucket> data) {
		List<Bucket> buckets = new ArrayList<>();
		// The "all images" entry always sits at position 0, so the Long.MIN_VALUE id maps to 0.
		buckets.add(0, mDefaultBucket);
		buckets.addAll(data);
		mAdapter.setItems(buckets);
		int position = getSelectedBucketPosition(mSelectedBucketId);
		// Gives -1 when the selected bucket is missing from the new data, and the spinner is then
		// left as it is.
		if (position >= 0) {
			mBucketsSpinner.setSelection(position);
		}
	}

	private int getSelectedBucketPosition(long selectedBucketId) {
		for (int i = 0, size = mAdapter.getCount(); i < size; ++i) {
			if (mAdapter.getItem(i).getId() == selectedBucketId) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onLoaderReset(Loader<List<Bucket>> loader) {
		mAdapter.setItems(Collections.<Bucket>emptyList());
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// setSelection calls from onLoadFinished, onBucketClick and back presses reach this
		// callback with the id already stored, and returning here keeps the fragment from being
		// replaced a second time.
		if (mSelectedBucketId == id) {
			return;
		}
		mSelectedBucketId = id;
		FragmentManager fragmentManager = getSupportFragmentManager();
		// "All images" returns to the grid by popping back to it.
		if (mSelectedBucketId == Long.MIN_VALUE) {
			BackStack.pop(fragmentManager, BucketsFragment.TAG);
		} else {
			String bucketImagesTag = BucketImagesFragment.makeFragmentName(mSelectedBucketId);
			Fragment bucketImages = BackStack.pop(fragmentManager, bucketImagesTag);
			// No fragment for this bucket was found to pop back to, so the stack returns to the
			// grid and a new images fragment for the bucket is pushed.
			if (bucketImages == null) {
				BackStack.pop(fragmentManager, BucketsFragment.TAG);
				BackStack.from(fragmentManager)
						.animate()
						.replace(R.id.content, BucketImagesFragment.newInstance(mSelectedBucketId, mAllowMultiple),
								bucketImagesTag)
						.commit();
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onBucketClick(long bucketId) {
		// Stored before setSelection so that the onItemSelected it triggers returns early.
		mSelectedBucketId = bucketId;
		String bucketImagesTag = BucketImagesFragment.makeFragmentName(mSelectedBucketId);
		FragmentManager fragmentManager = getSupportFragmentManager();
		BackStack.from(fragmentManager)
				.animate()
				.replace(R.id.content, BucketImagesFragment.newInstance(mSelectedBucketId, mAllowMultiple),
						bucketImagesTag)
				.commit();
		int position = getSelectedBucketPosition(mSelectedBucketId);
		if (position >= 0) {
			mBucketsSpinner.setSelection(position);
		}
	}

	@Override
	public void onImagesSelected(@NonNull @Size(min = 1) ArrayList<Uri> uris) {
		Intent intent = new Intent();
		// One image goes back as the intent data, and several as an EXTRA_STREAM list.
		if (uris.size() == 1) {
			intent.setData(uris.get(0));
		} else {
			intent.putExtra(Intent.EXTRA_STREAM, uris);
		}
		setResult(Activity.RESULT_OK, intent);
		supportFinishAfterTransition();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		// Finishes without calling setResult, so the caller receives the default cancelled result.
		if (itemId == android.R.id.home || itemId == R.id.home) {
			supportFinishAfterTransition();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong(KEY_SELECTED_BUCKET_ID, mSelectedBucketId);
	}

	@Override
	public void onActivityBackPressed(int fragmentsBackStackSize) {
		super.onActivityBackPressed(fragmentsBackStackSize);
		// When the reported back stack size is 2, the selection resets to "all images" and the
		// spinner moves to its entry.
		if (fragmentsBackStackSize == 2) {
			mSelectedBucketId = Long.MIN_VALUE;
			int position = getSelectedBucketPosition(mSelectedBucketId);
			if (position >= 0) {
				mBucketsSpinner.setSelection(position);
			}
		}
	}

}
