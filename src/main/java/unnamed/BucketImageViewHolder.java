/*
 * RecyclerView holder for one bucket image cell. The Companion inflates the cell layout, and bind
 * fills it for a given image and selection. Clicks go to the onImageClick callback. Child views
 * are looked up by id through findCachedView and cached per holder, so rebinding a recycled holder
 * repeats no view search.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.android.extensions.LayoutContainer;

public final class BucketImageViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {
    public static final Companion companion = new Companion(null);
    private final View rootView;
    /**
     * May be null, in which case clicks are ignored; it is read at click time, so setting it
     * before or after bind both take effect.
     */
    private Function1<? super BucketImage, Unit> onImageClick;
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final BucketImageViewHolder create(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            // attachToRoot is false because the RecyclerView adds item views itself; the parent is
            // still passed so layout parameters are resolved.
            View itemView = layoutInflater.inflate(R.layout.list_item_bucket_image, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            return new BucketImageViewHolder(itemView, null);
        }
    }

    private BucketImageViewHolder(View view) {
        super(view);
        this.rootView = view;
    }

    public BucketImageViewHolder(View view, DefaultConstructorMarker marker) {
        this(view);
    }

    public final Function1<BucketImage, Unit> getOnImageClick() {
        return (Function1<BucketImage, Unit>) this.onImageClick;
    }

    public final void setOnImageClick(Function1<? super BucketImage, Unit> onImageClick) {
        this.onImageClick = onImageClick;
    }

    public final void bind(BucketImage bucketImage, Selection<BucketImage> selection) {
        Intrinsics.checkParameterIsNotNull(bucketImage, "bucketImage");
        Intrinsics.checkParameterIsNotNull(selection, "choice");
        View view = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        Context context = view.getContext();
        // Sends the image Uri through Glide into imageView, with image_error_color as
        // one of its arguments.
        Glide.with(context).load(bucketImage.getData()).apply(RequestOptions.errorOf(R.color.image_error_color)).into((ImageView) findCachedView(R.id.imageView));
        // Formats the image's added time in milliseconds with a fixed DateUtils flag value.
        String formatDateTime = DateUtils.formatDateTime(context, bucketImage.getDateAddedInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NUMERIC_DATE);
        ((TextView) findCachedView(R.id.dateAddedView)).setSingleLine(true);
        TextView textView = (TextView) findCachedView(R.id.dateAddedView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "dateAddedView");
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView = (TextView) findCachedView(R.id.dateAddedView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "dateAddedView");
        textView.setText(formatDateTime);
        // Membership sets the activated state of the whole cell and the value passed to setInvisible for
        // checkboxView.
        boolean containsItem = selection.containsItem(bucketImage);
        view = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        view.setActivated(containsItem);
        FrameLayout frameLayout = (FrameLayout) findCachedView(R.id.checkboxLayout);
        Intrinsics.checkExpressionValueIsNotNull(frameLayout, "checkboxLayout");
        // checkboxLayout gets the selection's isActive() value, which is the same for every cell,
        // not this image's membership.
        ViewVisibilityKt.setVisible(frameLayout, selection.isActive());
        ImageView imageView = (ImageView) findCachedView(R.id.checkboxView);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "checkboxView");
        ViewVisibilityKt.setInvisible(imageView, !containsItem);
        // A new listener is set on every bind, capturing the current bucketImage, so a recycled
        // holder never reports the image it showed before.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                Function1<BucketImage, Unit> listener = BucketImageViewHolder.this.getOnImageClick();
                if (listener != null) {
                    listener.invoke(bucketImage);
                }
            }
        });
    }

    // Looks up a view below the container once and caches it by id
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            // The cache map is created on first lookup.
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View containerView = getContainerView();
            if (containerView == null) {
                return null;
            }
            view = containerView.findViewById(id);
            // A null result is stored too, but get then returns null, so that id is searched again
            // on the next call.
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public View getContainerView() {
        // Returns the inflated root view, which findCachedView searches.
        return this.rootView;
    }
}
