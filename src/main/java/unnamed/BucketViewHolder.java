/*
 * Builds and fills the rows of a spinner that picks an image bucket. The companion inflates either
 * the closed-spinner layout or the dropdown layout and wraps it in a holder. The bind methods then
 * write a bucket's name, thumbnail and image count into the row, or reset it to the fixed "all
 * images" entry. Every child view is reached through findCachedView, which searches the root view
 * once per id and keeps the result for later binds. bindDropdownItem shows the thumbnail and count
 * views and clearDropdownItem hides them, so whichever of the two ran last on a recycled holder
 * decides their visibility.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.android.extensions.LayoutContainer;

import java.util.HashMap;

public final class BucketViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {
    /**
     * Single shared instance that the static factory methods below forward to.
     */
    public static final Companion Companion = new Companion(null);

    // The companion's factories as Kotlin callers name them
    public static BucketViewHolder createSpinnerItem(LayoutInflater inflater, ViewGroup parent) {
        return Companion.createSpinnerItem(inflater, parent);
    }

    public static BucketViewHolder createDropdownItem(LayoutInflater inflater, ViewGroup parent) {
        return Companion.createDropdownItem(inflater, parent);
    }

    public static final class Companion {
        public final BucketViewHolder createSpinnerItem(LayoutInflater inflater, ViewGroup parent) {
            Intrinsics.checkParameterIsNotNull(inflater, "inflater");
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            // Passing the parent with attachToRoot false gives the row layout params from the
            // parent, but leaves attaching the view to the RecyclerView or adapter.
            View view = inflater.inflate(R.layout.spinner_item_bucket, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            return new BucketViewHolder(view);
        }

        public final BucketViewHolder createDropdownItem(LayoutInflater inflater, ViewGroup parent) {
            Intrinsics.checkParameterIsNotNull(inflater, "inflater");
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            View view = inflater.inflate(R.layout.spinner_dropdown_item_bucket, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            return new BucketViewHolder(view);
        }

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * The inflated item view, returned as the container view that findCachedView searches.
     */
    private final View rootView;

    public BucketViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "itemView");
        this.rootView = view;
    }

    /**
     * Shows the fixed "all images" label in the closed spinner; single line with end ellipsis
     * keeps long text to one row.
     */
    public final void showAllImagesSpinner() {
        ((TextView) findCachedView(R.id.titleView)).setSingleLine(true);
        TextView titleView = (TextView) findCachedView(R.id.titleView);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "spinnerTitleView");
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        ((TextView) findCachedView(R.id.titleView)).setText(R.string.all_images);
    }

    /**
     * Shows only the bucket's display name; the closed-spinner layout is given no thumbnail or
     * count here.
     */
    public final void bindSpinnerItem(Bucket bucket) {
        Intrinsics.checkParameterIsNotNull(bucket, "bucket");
        ((TextView) findCachedView(R.id.titleView)).setSingleLine(true);
        TextView spinnerTitleView = (TextView) findCachedView(R.id.titleView);
        Intrinsics.checkExpressionValueIsNotNull(spinnerTitleView, "spinnerTitleView");
        spinnerTitleView.setEllipsize(TextUtils.TruncateAt.END);
        spinnerTitleView = (TextView) findCachedView(R.id.titleView);
        Intrinsics.checkExpressionValueIsNotNull(spinnerTitleView, "spinnerTitleView");
        spinnerTitleView.setText(bucket.getDisplayName());
    }

    /**
     * Fills a dropdown row with the bucket's name, a thumbnail loaded from its data and a
     * localized image count.
     */
    public final void bindDropdownItem(Bucket bucket) {
        Intrinsics.checkParameterIsNotNull(bucket, "bucket");
        ((TextView) findCachedView(R.id.titleView)).setSingleLine(true);
        TextView dropdownTitleView = (TextView) findCachedView(R.id.titleView);
        Intrinsics.checkExpressionValueIsNotNull(dropdownTitleView, "dropdownTitleView");
        dropdownTitleView.setEllipsize(TextUtils.TruncateAt.END);
        dropdownTitleView = (TextView) findCachedView(R.id.titleView);
        Intrinsics.checkExpressionValueIsNotNull(dropdownTitleView, "dropdownTitleView");
        dropdownTitleView.setText(bucket.getDisplayName());
        View itemView = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        Context ctx = itemView.getContext();
        ImageView imageView = (ImageView) findCachedView(R.id.imageView);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "imageView");
        // Made visible again because clearDropdownItem may have hidden it on this same recycled
        // holder.
        ViewVisibilityKt.setVisible(imageView, true);
        // Glide loads the bucket's data into the thumbnail and shows the error colour resource if
        // the load fails.
        Glide.with(ctx).load(bucket.getData()).apply(RequestOptions.errorOf(R.color.image_error_color)).into((ImageView) findCachedView(R.id.imageView));
        Intrinsics.checkExpressionValueIsNotNull(ctx, "context");
        Resources resources = ctx.getResources();
        int imageCount = bucket.getCount();
        // The count both picks the plural form and fills the format argument, so a count of 1 and
        // a count of 5 can read differently in English.
        String injectedBy = resources.getQuantityString(R.plurals.images_count_plural, imageCount, new Object[]{Integer.valueOf(imageCount)});
        TextView imageCountView = (TextView) findCachedView(R.id.imageCountView);
        Intrinsics.checkExpressionValueIsNotNull(imageCountView, "imageCountView");
        imageCountView.setText(injectedBy);
        imageCountView = (TextView) findCachedView(R.id.imageCountView);
        Intrinsics.checkExpressionValueIsNotNull(imageCountView, "imageCountView");
        ViewVisibilityKt.setVisible(imageCountView, true);
    }

    /**
     * Turns a dropdown row into the "all images" entry, with no thumbnail and no count.
     */
    public final void clearDropdownItem() {
        ((TextView) findCachedView(R.id.titleView)).setSingleLine(true);
        TextView dropdownTitleView = (TextView) findCachedView(R.id.titleView);
        Intrinsics.checkExpressionValueIsNotNull(dropdownTitleView, "dropdownTitleView");
        dropdownTitleView.setEllipsize(TextUtils.TruncateAt.END);
        ((TextView) findCachedView(R.id.titleView)).setText(R.string.all_images);
        View itemView = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        // Starting a new load into the same ImageView makes Glide drop any earlier request for it,
        // so a thumbnail from a previous bind cannot appear later.
        Glide.with(itemView.getContext()).load(Uri.EMPTY).into((ImageView) findCachedView(R.id.imageView));
        ImageView imageView = (ImageView) findCachedView(R.id.imageView);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "imageView");
        ViewVisibilityKt.setVisible(imageView, false);
        TextView imageCountView = (TextView) findCachedView(R.id.imageCountView);
        Intrinsics.checkExpressionValueIsNotNull(imageCountView, "imageCountView");
        ViewVisibilityKt.setVisible(imageCountView, false);
    }

    /**
     * Map from view id to found view, created on first lookup and reused for the holder's
     * lifetime.
     */
    private HashMap viewCache;

    // Looks up a view by id in the container view, caching the result.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // An id that findViewById cannot find is stored as null, which reads as a miss here, so it
        // is searched for again on every call.
        if (view == null) {
            View containerView = getContainerView();
            if (containerView == null) {
                return null;
            }
            view = containerView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public View getContainerView() {
        return this.rootView;
    }
}
