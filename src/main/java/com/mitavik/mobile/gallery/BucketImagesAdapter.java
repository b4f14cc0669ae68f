/*
 * Shows the images of one bucket as grid cells. Each cell loads its image file with Glide, shows
 * the date taken as a numeric date with the year, and shows or hides two check markers based on
 * the holder's selectable and activated states. The adapter uses each image's id as its stable
 * item id, so a row's identity follows the image and not its position.
 */
package com.mitavik.mobile.gallery;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitavik.mobile.crop.R;
import com.mitavik.mobile.gallery.content.BucketImage;
import com.bumptech.glide.Glide;
import com.sylavan.twinkle.widget.recyclerview.AbstractRecyclerViewAdapter;
import com.sylavan.twinkle.widget.recyclerview.AbstractViewHolder;

public class BucketImagesAdapter
		extends AbstractRecyclerViewAdapter<BucketImage, BucketImagesAdapter.ViewHolder> {
	public BucketImagesAdapter(@NonNull Context context) {
		super(context);
		// With stable ids, the RecyclerView matches rows across list changes by the value
		// getItemId returns rather than by position.
		setHasStableIds(true);
	}

	@Override
	public long getItemId(int position) {
		return getItem(position).getId();
	}

	@Override
	public int getDefaultClickableViewId() {
		return R.id.item_content;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = getLayoutInflater().inflate(R.layout.list_item_bucket_image, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// The base class binds first, then bind fills the image, the date and the marker
		// visibility for the item at this position.
		super.onBindViewHolder(holder, position);
		holder.bind(getItem(position));
	}

	static class ViewHolder extends AbstractViewHolder {
		private final ImageView mImageView;
		private final TextView mDateTakenView;
		private final View mCheckableView;
		private final View mCheckedView;

		public ViewHolder(View view) {
			super(view);

			mImageView = findView(R.id.image);
			mDateTakenView = findView(R.id.date_taken);
			mCheckableView = findView(R.id.checkable);
			mCheckedView = findView(R.id.checked);
		}

		public void bind(@NonNull BucketImage bucketImage) {
			Context context = getContext();

			// If the image fails to load, the cell is filled with the error color; centerCrop
			// fills the cell by trimming the overflow instead of letterboxing.
			Glide.with(context)
					.load(bucketImage.getData())
					.asBitmap()
					.error(R.color.image_error_color)
					.centerCrop()
					.into(mImageView);

			// DateUtils reads getDateTaken as milliseconds since the epoch and prints only a
			// numeric date with its year, without a time.
			String dateTaken = DateUtils.formatDateTime(context, bucketImage.getDateTaken(),
					DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_YEAR);

			mDateTakenView.setSingleLine(true);
			mDateTakenView.setEllipsize(TextUtils.TruncateAt.END);
			mDateTakenView.setText(dateTaken);

			// GONE removes the checkable area when the holder is not selectable. INVISIBLE keeps
			// the checked marker's space, so the cell does not shift when an item is checked or
			// unchecked.
			mCheckableView.setVisibility(isSelectable() ? View.VISIBLE : View.GONE);
			mCheckedView.setVisibility(isActivated() ? View.VISIBLE : View.INVISIBLE);
		}
	}
}
