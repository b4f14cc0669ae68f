/*
 * Inflates one all-albums view on first use and draws it under the list child whose holder's mp()
 * returns 1, but only while the adapter reports more than one item. getItemOffsets reserves a gap
 * under that child equal to the view's height. b paints the view into that gap by translating the
 * canvas to the child's bottom edge. Both paths call ensureAllAlbumsView first, so the view is
 * inflated, measured and laid out once against the RecyclerView and then reused.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import kotlin.jvm.internal.Intrinsics;

// Places the all-albums view below the item of view type 1 when the list has more than one item.
public final class AllAlbumsItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Null until the first qualifying child is seen and never replaced after that, so its size
     * stays as measured against the parent at that moment.
     */
    private View allAlbumsView;

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(rect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "itemView");
        Intrinsics.checkParameterIsNotNull(recyclerView, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");
        RecyclerView.ViewHolder first = recyclerView.getChildViewHolder(view);
        if (first != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                int itemCount = adapter.getItemCount();
                // With a single item no gap is reserved, which matches the drawing path skipping
                // that case.
                if (first.getItemViewType() == 1 && itemCount > 1) {
                    ensureAllAlbumsView((ViewGroup) recyclerView);
                    View allAlbums = this.allAlbumsView;
                    if (allAlbums == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("allAlbumsView");
                    }
                    // The view was laid out at its measured size, so a 120-pixel-tall view adds
                    // 120 pixels below that child.
                    rect.bottom = allAlbums.getHeight();
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        Intrinsics.checkParameterIsNotNull(recyclerView, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = recyclerView.getChildAt(i);
                RecyclerView.ViewHolder first = recyclerView.getChildViewHolder(childAt);
                if (first != null && first.getItemViewType() == 1 && itemCount > 1) {
                    ensureAllAlbumsView((ViewGroup) recyclerView);
                    // save and restoreToCount keep the translation from affecting later drawing on
                    // the same canvas.
                    int save = canvas.save();
                    Intrinsics.checkExpressionValueIsNotNull(childAt, "child");
                    canvas.translate(0.0f, (float) childAt.getBottom());
                    View allAlbums = this.allAlbumsView;
                    if (allAlbums == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("allAlbumsView");
                    }
                    allAlbums.draw(canvas);
                    canvas.restoreToCount(save);
                    // Returns after the first match, so at most one copy is drawn per pass, and
                    // nothing is drawn while the qualifying child is not attached.
                    return;
                }
            }
        }
    }

    private final void ensureAllAlbumsView(ViewGroup parent) {
        if (this.allAlbumsView == null) {
            // Inflated with attachToRoot false, so the view stays outside the RecyclerView's
            // hierarchy and is only ever drawn by hand.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_all_albums, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou\u2026ll_albums, parent, false)");
            this.allAlbumsView = view;
            View allAlbums = this.allAlbumsView;
            if (allAlbums == null) {
                Intrinsics.throwUninitializedPropertyAccessException("allAlbumsView");
            }
            // A detached view never gets a layout pass of its own. Without this measurement its
            // height would stay 0 and no gap would be reserved.
            measureAndLayout(allAlbums, parent);
        }
    }

    // Measures the view to the parent's width and lays it out at the origin.
    private final void measureAndLayout(View view, ViewGroup parent) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), 0);
        // Parent padding is taken off through getChildMeasureSpec. For example, a 1080-wide parent
        // with 16 padding on each side gives a view that fills the parent's width a width of 1048.
        view.measure(ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width),
                ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
