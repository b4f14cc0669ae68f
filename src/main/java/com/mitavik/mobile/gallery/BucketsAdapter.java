/*
 * Shows one row per bucket, with its cover image loaded by Glide, its display name with a tinted
 * folder icon at the end of the text, and its date taken as a numeric date with the year. Bucket
 * ids serve as stable item ids, so rows keep their identity by bucket when the list changes.
 */
package com.mitavik.mobile.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitavik.mobile.crop.R;
import com.mitavik.mobile.gallery.content.Bucket;
import com.bumptech.glide.Glide;
import com.sylavan.twinkle.utils.ContextUtils;
import com.sylavan.twinkle.utils.ViewUtils;
import com.sylavan.twinkle.widget.MaterialDrawable;
import com.sylavan.twinkle.widget.recyclerview.AbstractRecyclerViewAdapter;
import com.sylavan.twinkle.widget.recyclerview.AbstractViewHolder;

public class BucketsAdapter extends AbstractRecyclerViewAdapter<Bucket, BucketsAdapter.ViewHolder> {
	public BucketsAdapter(@NonNull Context context) {
		super(context);
		// With stable ids, the RecyclerView tracks rows by bucket id, as returned by getItemId,
		// rather than by position.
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
		View view = getLayoutInflater().inflate(R.layout.list_item_bucket, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// The base class binds first, then bind fills the cover image and the two text views.
		super.onBindViewHolder(holder, position);
		holder.bind(getItem(position));
	}

	static class ViewHolder extends AbstractViewHolder {
		private final ImageView mImageView;
		private final TextView mTitleView;
		private final TextView mDateTakenView;

		public ViewHolder(View view) {
			super(view);

			mImageView = findView(R.id.image);
			mTitleView = findView(R.id.title);
			mDateTakenView = findView(R.id.date_taken);

			// The folder icon does not depend on the bucket, so it is tinted and attached once per
			// holder here and is not set again in bind.
			Context context = getContext();
			int iconTint = ContextUtils.getColor(context, R.color.folder_tint_color);
			Drawable icon = MaterialDrawable.setTint(ContextUtils.getDrawable(context, R.drawable.ic_folder), iconTint);
			ViewUtils.setCompoundDrawableEnd(mTitleView, icon);
		}

		public void bind(@NonNull Bucket bucket) {
			Context context = getContext();

			// If the cover image fails to load, the view shows the error color; centerCrop fills
			// the view by cropping instead of letterboxing.
			Glide.with(context)
					.load(bucket.getData())
					.asBitmap()
					.error(R.color.image_error_color)
					.centerCrop()
					.into(mImageView);

			// Keeps long bucket names on one line and ends them with an ellipsis, so row heights
			// stay the same.
			mTitleView.setSingleLine(true);
			mTitleView.setEllipsize(TextUtils.TruncateAt.END);
			mTitleView.setText(bucket.getDisplayName());

			// DateUtils reads getDateTaken as milliseconds since the epoch and prints a numeric
			// date with the year, without a time.
			String dateTaken = DateUtils.formatDateTime(context, bucket.getDateTaken(),
					DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_YEAR);

			mDateTakenView.setSingleLine(true);
			mDateTakenView.setEllipsize(TextUtils.TruncateAt.END);
			mDateTakenView.setText(dateTaken);
		}
	}
}
