/*
 * View holder for one selectable image tile. bind loads the image's data Uri into the image view
 * and shows the new label only for new items. It marks the tile activated and shows the check mark
 * when the choice contains the image, and shows the checkbox area only while the choice is active.
 * A click on the whole tile goes to the current onClickListener with that image. Views are found
 * once through findViewCached and then reused, and create inflates the
 * list_item_interest_item_image layout without attaching it.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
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

public final class InterestImageViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {
    public static final Factory Companion = new Factory(null);

    private final View containerView;

    private HashMap viewCache;

    /**
     * May be null, in which case clicks do nothing. It is read at click time, so a listener set
     * after bind still receives clicks.
     */
    private Function1<? super BucketImage, Unit> onClickListener;

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final InterestImageViewHolder create(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            View inflate = layoutInflater.inflate(R.layout.list_item_interest_item_image, viewGroup, false);
            Object companion = InterestImageViewHolder.Companion;
            Intrinsics.checkExpressionValueIsNotNull(inflate, "itemView");
            // The public constructor ignores the marker argument and delegates to the private one.
            return new InterestImageViewHolder(inflate, null);
        }
    }

    private InterestImageViewHolder(View view) {
        super(view);
        this.containerView = view;
    }

    public InterestImageViewHolder(View view, DefaultConstructorMarker defaultConstructorMarker) {
        this(view);
    }

    public final void bind(BucketsViewState.ImageListItem.ImageItem imageItem, Selection<BucketImage> choice) {
        Intrinsics.checkParameterIsNotNull(imageItem, "imageItem");
        Intrinsics.checkParameterIsNotNull(choice, "choice");
        View view = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        Context context = view.getContext();
        final BucketImage bucketImage = imageItem.getBucketImage();
        Uri data = bucketImage.getData();
        Glide.with(context).load(data).apply(RequestOptions.errorOf(R.color.image_error_color)).into((ImageView) findViewCached(R.id.imageView));
        TextView textView = (TextView) findViewCached(R.id.labelNewView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "labelNewView");
        ViewVisibilityKt.setVisible((View) textView, imageItem.isNew());
        // Computed once and used for both the activated state and the check mark, so the two
        // always agree within one bind.
        boolean containsItem = choice.containsItem(bucketImage);
        View rootView = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(rootView, "itemView");
        rootView.setActivated(containsItem);
        FrameLayout frameLayout = (FrameLayout) findViewCached(R.id.checkboxLayout);
        Intrinsics.checkExpressionValueIsNotNull(frameLayout, "checkboxLayout");
        // While the choice is inactive, the whole checkbox area is hidden whatever the mark's own
        // state.
        ViewVisibilityKt.setVisible((View) frameLayout, choice.isActive());
        ImageView imageView = (ImageView) findViewCached(R.id.checkboxView);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "checkboxView");
        // The mark is hidden for images the choice does not contain, so with an active choice only
        // contained images show it.
        ViewVisibilityKt.setInvisible((View) imageView, !containsItem);
        // Each bind replaces the tile's click listener, and the listener captures this bind's
        // image, so a recycled holder reports the image it was last bound to.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                Function1<BucketImage, Unit> onClickListener = InterestImageViewHolder.this.getOnClickListener();
                if (onClickListener != null) {
                    Unit unit = onClickListener.invoke(bucketImage);
                }
            }
        });
    }

    public final void setOnClickListener(Function1<? super BucketImage, Unit> onClickListener) {
        this.onClickListener = onClickListener;
    }

    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null entry counts as a miss, so an id missing from the layout is searched for again on
        // every call.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = getContainerView();
            if (view == null) {
                return null;
            }
            view = view.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public View getContainerView() {
        return this.containerView;
    }

    public final Function1<BucketImage, Unit> getOnClickListener() {
        return (Function1<BucketImage, Unit>) this.onClickListener;
    }
}
