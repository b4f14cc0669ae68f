/*
 * One-shot pre-draw hook on a list view, whose view argument must be a RecyclerView or the cast in
 * onPreDraw throws. Before the next frame it asks cW(0) for a view holder. If one comes back, it
 * calls onScreenReady with DEVICE_PHOTOS on the ScreenTrackingListener taken from the gallery
 * scope and shows the neural network hint over that holder's item view. Otherwise it asks the
 * fragment to scroll the list to the top. Either way it then unregisters itself, so it runs once
 * per registration.
 */
package unnamed;

import com.mitavik.mobile.gallery.ui.view.buckets.NeuralNetworkHintOverlay;
import toothpick.Toothpick;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import kotlin.jvm.internal.Intrinsics;

public final class PreDrawScrollListener implements ViewTreeObserver.OnPreDrawListener {
    final View view;

    final ViewTreeObserver observer;

    final BucketsFragment fragment;

    public PreDrawScrollListener(View view, ViewTreeObserver viewTreeObserver, BucketsFragment bucketsFragment) {
        this.view = view;
        this.observer = viewTreeObserver;
        this.fragment = bucketsFragment;
    }

    @Override
    public boolean onPreDraw() {
        RecyclerView.ViewHolder first = ((RecyclerView) this.view).findViewHolderForAdapterPosition(0);
        if (first != null) {
            Toothpick.openScope(GalleryScope.INSTANCE.getScope()).getInstance(ScreenTrackingListener.class).onScreenReady(AnalyticsEvent.AlbumType.DEVICE_PHOTOS);
            NeuralNetworkHintOverlay neuralHintOverlay = BucketsFragment.getNeuralNetworkHintOverlay(this.fragment);
            View view = first.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "viewHolder.itemView");
            neuralHintOverlay.showAbove(view);
        } else {
            BucketsFragment.scrollRecyclerToTop(this.fragment);
        }
        ViewTreeObserver.OnPreDrawListener onPreDrawListener = this;
        ViewTreeObserver viewTreeObserver = this.observer;
        Intrinsics.checkExpressionValueIsNotNull(viewTreeObserver, "vto");
        // The observer captured at registration may no longer be alive, and removing a listener
        // from a dead observer throws, so the view's current observer is used instead.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver = this.observer;
        } else {
            viewTreeObserver = this.view.getViewTreeObserver();
        }
        viewTreeObserver.removeOnPreDrawListener(onPreDrawListener);
        // Returning true lets the pending frame draw.
        return true;
    }
}
