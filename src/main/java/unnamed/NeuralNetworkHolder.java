/*
 * Row holder that shows a horizontal strip of image items with a see-all button and an empty-state
 * layout. The constructor configures the inner RecyclerView once and attaches this holder's own
 * adapter. Three observable delegates then forward later assignments of the choice, the see-all
 * action and the bucket click action to that adapter or to the button. bindItem swaps the strip's
 * items while keeping its scroll position, and switches between the strip and the empty layout.
 * Child views are looked up through findCachedView, which remembers each found view by id.
 */
package unnamed;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlinx.android.extensions.LayoutContainer;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/** View holder for a neural networks list */
public final class NeuralNetworkHolder extends RecyclerView.ViewHolder implements LayoutContainer {
    /**
     * Property references for the choice, see-all and bucket click delegates, used in that index
     * order by the setters.
     */
    static final KProperty[] properties = {(KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(NeuralNetworkHolder.class), "choice",
            "getChoice()Lcom/mitavik/mobile/gallery/ui/presentation/Choice;")),
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(NeuralNetworkHolder.class), "onClickListener",
            "getOnClickListener()Lkotlin/jvm/functions/Function0;")),
            (KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(NeuralNetworkHolder.class), "onBucketImageClickListener",
            "getOnBucketImageClickListener()Lkotlin/jvm/functions/Function1;"))};
    /**
     * Same view as the superclass itemView; it is also returned as the container view for
     * findCachedView.
     */
    private final View itemView;
    /**
     * Adapter of the inner strip, created once per holder; the observer classes reach it through
     * getAdapter.
     */
    private final InterestsAdapter adapter;
    /**
     * Map from view id to the child view found under itemView, created on first lookup.
     */
    private HashMap viewIdCache;

    private final ReadWriteProperty choiceDelegate;
    private final ReadWriteProperty onClickDelegate;
    private final ReadWriteProperty onBucketClickDelegate;

    /**
     * Single shared factory for creating holders, since the view constructor is private.
     */
    public static final Factory factory = new Factory(null);

    private NeuralNetworkHolder(View view) {
        super(view);
        itemView = view;
        adapter = new InterestsAdapter();

        // Initial values are stored without running afterChange, so the adapter receives no choice
        // and no bucket click listener until a setter is called.
        Selection.NoneSelection initialChoice = new Selection.NoneSelection<>(false);
        choiceDelegate = (ReadWriteProperty) new ChoiceObserver(initialChoice, initialChoice, this);
        onClickDelegate = (ReadWriteProperty) new ClickObserver(null, null, this);
        onBucketClickDelegate = (ReadWriteProperty) new BucketClickObserver(null, null, this);

        final Context context = view.getContext();
        final RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        // Orientation 0 is horizontal and not reversed, so the inner list scrolls sideways within
        // the outer list.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "recyclerView");
        // Change animations are off, so rebinding through notifyDataSetChanged does not animate
        // items.
        recyclerView2.setItemAnimator(new NoChangeItemAnimator());
        ((RecyclerView) findCachedView(R.id.recyclerView)).setHasFixedSize(true);
        // The next two lines add the touch interceptor, whose slop comes from one dimension
        // resource, and a decoration built from a second dimension resource.
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        ((RecyclerView) findCachedView(R.id.recyclerView)).addOnItemTouchListener(new TouchSlopInterceptor(context.getResources().getDimensionPixelSize(R.dimen.content_inset_material_4)));
        ((RecyclerView) findCachedView(R.id.recyclerView)).addItemDecoration(new HorizontalSpacingDecoration(context.getResources().getDimensionPixelSize(R.dimen.content_inset_material_8)));
        RecyclerView recyclerView3 = (RecyclerView) findCachedView(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView3, "recyclerView");
        // The same adapter instance serves for the holder's lifetime; bindItem only replaces its
        // items.
        recyclerView3.setAdapter(adapter);
    }

    public NeuralNetworkHolder(View view, DefaultConstructorMarker marker) {
        this(view);
    }

    /**
     * Static accessor that the observer classes use to reach the private adapter.
     */
    public static final InterestsAdapter getAdapter(NeuralNetworkHolder neuralNetworkHolder) {
        return neuralNetworkHolder.adapter;
    }

    /** Binds the list of [items] */
    public final void bindItem(BucketsViewState.ListItem.NeuralNetworkItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        final List<BucketsViewState.ImageListItem> items = item.getItems();
        final RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The layout manager's state is captured before the items change and restored right after,
        // so the strip's horizontal scroll offset survives rebinding to new data.
        final Parcelable onSaveInstanceState = layoutManager.onSaveInstanceState();
        adapter.setItems(items);
        layoutManager.onRestoreInstanceState(onSaveInstanceState);
        TextView textView = (TextView) findCachedView(R.id.seeAllButton);
        Intrinsics.checkExpressionValueIsNotNull(textView, "seeAllButton");
        // The see-all button follows the item's flag; an empty item list hides the strip and shows
        // the empty layout, and a non-empty one does the reverse.
        ViewVisibilityKt.setVisible(textView, item.isSeeAllButtonVisible());
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "recyclerView");
        ViewVisibilityKt.setVisible(recyclerView2, !items.isEmpty());
        LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.emptyLayout);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "emptyLayout");
        ViewVisibilityKt.setVisible(linearLayout, items.isEmpty());
    }

    /** Sets the [action] to call when see all button is clicked */
    public final void setOnSeeAllClickListener(Function0<Unit> listener) {
        onClickDelegate.setValue(this, properties[1], listener);
    }

    public final void setOnBucketClickListener(Function1<? super BucketImage, Unit> listener) {
        // Goes through BucketClickObserver, which replaces the adapter's bucket image click
        // listener on every call, null included.
        onBucketClickDelegate.setValue(this, properties[2], listener);
    }

    public View findCachedView(int id) {
        // Lookups go through this cache to avoid repeated findViewById calls. A null result is
        // stored too but reads as a miss, so a missing id is searched again on each call; the
        // method returns null when there is no container view.
        if (viewIdCache == null) {
            viewIdCache = new HashMap();
        }
        View view = (View) viewIdCache.get(id);
        if (view == null) {
            View containerView = getContainerView();
            if (containerView == null) {
                return null;
            }
            view = containerView.findViewById(id);
            viewIdCache.put(id, view);
        }
        return view;
    }

    /** Sets the [choice] that is passed on to the adapter */
    public final void setChoice(Selection<BucketImage> bucketImageSelection) {
        Intrinsics.checkParameterIsNotNull(bucketImageSelection, "<set-?>");
        // Goes through ChoiceObserver, which hands the selection to the strip adapter on every
        // call.
        choiceDelegate.setValue(this, properties[0], bucketImageSelection);
    }

    @Override
    public View getContainerView() {
        return itemView;
    }

    public static final class Factory {
        private Factory() {
        }

        public final NeuralNetworkHolder create(LayoutInflater layoutInflater, ViewGroup viewGroup) {
            Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            // Inflated with attachToRoot false because the RecyclerView adds the returned itemView
            // itself; the parent only supplies layout params.
            View inflate = layoutInflater.inflate(R.layout.list_item_neural_network, viewGroup, false);
            Object[] allProperties = NeuralNetworkHolder.properties;
            Intrinsics.checkExpressionValueIsNotNull(inflate, "itemView");
            return new NeuralNetworkHolder(inflate, null);
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
