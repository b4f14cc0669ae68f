/*
 * View holder for one bucket row. bind loads the bucket's data Uri into the image view with an
 * error color, puts the display name and the formatted date-added time into single-line text views
 * that ellipsize at the end, and sends a click on the whole row to the current onItemClickListener
 * with that bucket. Child views are looked up through findViewCached, which keeps each id's view
 * in a map after the first lookup. Instances come from Companion.create.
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
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.android.extensions.LayoutContainer;

public final class BucketItemViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {
    public static final Factory Companion = new Factory(null);

    private final View containerView;

    /**
     * Created on the first lookup; maps a view id to the view found for it.
     */
    private HashMap viewCache;

    /**
     * May be null, in which case clicks are ignored. It is read at click time, so a listener set
     * after bind still receives clicks.
     */
    private Function1<? super Bucket, Unit> onItemClickListener;

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final BucketItemViewHolder create(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            // attachToRoot is false because RecyclerView attaches item views itself; the parent is
            // passed only for layout parameters.
            View itemView = layoutInflater.inflate(R.layout.list_item_bucket, viewGroup, false);
            Object companion = BucketItemViewHolder.Companion;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            // The public constructor ignores the marker argument and delegates to the private one.
            return new BucketItemViewHolder(itemView, null);
        }
    }

    private BucketItemViewHolder(View view) {
        super(view);
        this.containerView = view;
    }

    public BucketItemViewHolder(View view, DefaultConstructorMarker defaultConstructorMarker) {
        this(view);
    }

    public final void setOnItemClickListener(Function1<? super Bucket, Unit> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public final void bind(final Bucket bucket) {
        Intrinsics.checkParameterIsNotNull(bucket, "bucket");
        View view = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        Context context = view.getContext();
        Glide.with(context).load(bucket.getData()).apply(RequestOptions.errorOf(R.color.image_error_color)).into((ImageView) findViewCached(R.id.imageView));
        ((TextView) findViewCached(R.id.titleView)).setSingleLine(true);
        TextView textView = (TextView) findViewCached(R.id.titleView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "titleView");
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView = (TextView) findViewCached(R.id.titleView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "titleView");
        textView.setText(bucket.getDisplayName());
        String formatDateTime = DateUtils.formatDateTime(context, bucket.getDateAddedInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NUMERIC_DATE);
        ((TextView) findViewCached(R.id.dateAddedView)).setSingleLine(true);
        textView = (TextView) findViewCached(R.id.dateAddedView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "dateAddedView");
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView = (TextView) findViewCached(R.id.dateAddedView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "dateAddedView");
        textView.setText(formatDateTime);
        // Each bind replaces the row's click listener, and the listener captures the bucket passed
        // to this bind, so a recycled holder reports only the bucket it was last bound to.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                Function1<Bucket, Unit> onItemClickListener = BucketItemViewHolder.this.getOnItemClickListener();
                if (onItemClickListener != null) {
                    Unit unit = onItemClickListener.invoke(bucket);
                }
            }
        });
    }

    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null entry counts as a miss, so an id that matched nothing is searched for again on
        // every call and stored again.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = getContainerView();
            // containerView comes from the constructor, so this branch returns null only if a null
            // view was passed in.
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

    public final Function1<Bucket, Unit> getOnItemClickListener() {
        return (Function1<Bucket, Unit>) this.onItemClickListener;
    }
}
