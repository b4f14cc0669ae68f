/*
 * Saves and restores the view-hierarchy state of RecyclerView item views whose holders implement
 * HasInstanceState, keeping it in one Bundle stored under tag in the saved instance state.
 * attachTo registers a window listener. While the RecyclerView is in a window, a child listener
 * saves a holder's state when its view detaches and restores it when its view attaches.
 * onSaveInstanceState also saves every visible holder, then writes the whole bundle out. Leaving
 * the window removes both listeners and drops the RecyclerView, so a new view needs another
 * attachTo call.
 */
package unnamed;

import com.mitavik.mobile.gallery.ui.view.widget.HasInstanceState;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecyclerStateHolder {
    @Deprecated
    public static final Companion companion = new Companion(null);
    /**
     * The current target. It is null before attachTo and after the view leaves the window.
     */
    private RecyclerView recyclerView;
    /**
     * Per-holder arrays keyed by viewHolderTag. It is null until a saved Bundle is found or the
     * first state is saved.
     */
    private Bundle savedState;
    private final String tag;
    /**
     * Registered on the RecyclerView only while the RecyclerView is attached to a window.
     */
    private final RecyclerView.OnChildAttachStateChangeListener childAttachListener;
    private final View.OnAttachStateChangeListener windowAttachListener;

    public RecyclerStateHolder(final String tag, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        this.tag = tag;
        // On attach, state stored under the holder's key is pushed back into its item view. On
        // detach, the item view's current state is stored under that key, so a holder reused for
        // the same type and id gets its state back.
        childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                Intrinsics.checkParameterIsNotNull(view, "view");
                RecyclerView recyclerView = RecyclerStateHolder.getRecyclerView(RecyclerStateHolder.this);
                if (recyclerView != null) {
                    // A view that has no containing holder gives null and is skipped.
                    RecyclerView.ViewHolder viewHolder = recyclerView.findContainingViewHolder(view);
                    if (viewHolder != null) {
                        Intrinsics.checkExpressionValueIsNotNull(viewHolder, "recyclerView?.findContai\u2026iewHolder(view) ?: return");
                        RecyclerStateHolder.restoreHolder(RecyclerStateHolder.this, viewHolder);
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Intrinsics.checkParameterIsNotNull(view, "view");
                RecyclerView recyclerView = RecyclerStateHolder.getRecyclerView(RecyclerStateHolder.this);
                if (recyclerView != null) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findContainingViewHolder(view);
                    if (viewHolder != null) {
                        Intrinsics.checkExpressionValueIsNotNull(viewHolder, "recyclerView?.findContai\u2026iewHolder(view) ?: return");
                        RecyclerStateHolder.saveHolder(RecyclerStateHolder.this, viewHolder);
                    }
                }
            }
        };
        // Adds the child listener when the RecyclerView enters a window and tears everything down
        // when it leaves.
        windowAttachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                Intrinsics.checkParameterIsNotNull(view, "view");
                RecyclerView recyclerView = RecyclerStateHolder.getRecyclerView(RecyclerStateHolder.this);
                if (recyclerView != null) {
                    recyclerView.addOnChildAttachStateChangeListener(RecyclerStateHolder.getChildAttachListener(RecyclerStateHolder.this));
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                Intrinsics.checkParameterIsNotNull(view, "view");
                RecyclerView recyclerView = RecyclerStateHolder.getRecyclerView(RecyclerStateHolder.this);
                if (recyclerView != null) {
                    recyclerView.removeOnChildAttachStateChangeListener(RecyclerStateHolder.getChildAttachListener(RecyclerStateHolder.this));
                }
                RecyclerView currentRecyclerView = RecyclerStateHolder.getRecyclerView(RecyclerStateHolder.this);
                if (currentRecyclerView != null) {
                    // The listener removes itself from inside its own callback, which ends
                    // tracking of this view.
                    currentRecyclerView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) this);
                }
                RecyclerStateHolder.setRecyclerView(RecyclerStateHolder.this, (RecyclerView) null);
                Logger.debug("RecyclerAdapterInstanceState", "detachFrom(" + view);
            }
        };
        // Picks up the bundle this holder wrote under tag last time. With no saved instance state
        // it starts as null.
        this.savedState = savedInstanceState != null ? savedInstanceState.getBundle(this.tag) : null;
        Logger.debug("RecyclerAdapterInstanceState", "savedInstanceState=" + this.savedState);
    }

    /**
     * Saves the visible holders into savedState, then stores savedState under tag. Holders that
     * scrolled away were already saved by the child listener when they detached.
     */
    public final void onSaveInstanceState(Bundle bundle) {
        RecyclerView.LayoutManager layoutManager;
        Intrinsics.checkParameterIsNotNull(bundle, "outState");
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            layoutManager = recyclerView.getLayoutManager();
        } else {
            layoutManager = null;
        }
        // Without a layout manager no visible holders can be found, but the state collected so far
        // is still written so it is not lost.
        if (layoutManager == null) {
            Logger.warning("RecyclerAdapterInstanceState", "Recycler view has no layout manager. State may not be saved");
            String tagKey = this.tag;
            Bundle state = this.savedState;
            if (state == null) {
                state = new Bundle();
            }
            bundle.putBundle(tagKey, state);
            return;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
            // -1 is NO_POSITION, returned when nothing is visible. For example, first 3 and last 5
            // save positions 3, 4 and 5.
            if (firstPosition != -1 && lastPosition != -1 && firstPosition <= lastPosition) {
                int i = firstPosition;
                while (true) {
                    // A position that is not laid out gives null and is skipped.
                    View child = layoutManager.findViewByPosition(i);
                    if (child != null) {
                        RecyclerView currentRecyclerView = this.recyclerView;
                        if (currentRecyclerView != null) {
                            RecyclerView.ViewHolder viewHolder = currentRecyclerView.getChildViewHolder(child);
                            if (viewHolder != null) {
                                saveViewHolderState(viewHolder);
                            }
                        }
                    }
                    // Checked before the increment, so the loop stops exactly at lastPosition,
                    // inclusive.
                    if (i == lastPosition) {
                        break;
                    }
                    i++;
                }
            }
        } else {
            Logger.warning("RecyclerAdapterInstanceState", "Not supported layout manager=" + layoutManager.getClass().getSimpleName() + ". State will not be saved");
        }
        String tagKey = this.tag;
        // An empty Bundle is written when nothing was collected, so the tag key is present after
        // every save.
        Bundle state = this.savedState;
        if (state == null) {
            state = new Bundle();
        }
        bundle.putBundle(tagKey, state);
    }

    /**
     * Must be called for any state to be tracked. If the view is already in a window, the attach
     * callback is called by hand, because the listener only fires on later attach events.
     */
    public final void attachTo(RecyclerView recyclerView) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        this.recyclerView = recyclerView;
        recyclerView.addOnAttachStateChangeListener(this.windowAttachListener);
        if (recyclerView.isAttachedToWindow()) {
            this.windowAttachListener.onViewAttachedToWindow((View) recyclerView);
        }
        Logger.debug("RecyclerAdapterInstanceState", "attachTo(" + recyclerView);
    }

    /**
     * Reuses any array already stored for this key, lets saveHierarchyState write into it, then
     * stores it back, creating savedState on the first save. Only child views with ids add
     * entries.
     */
    private final void saveViewHolderState(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof HasInstanceState) {
            String viewHolderTag = viewHolderTag(viewHolder);
            Logger.debug("RecyclerAdapterInstanceState", "saveViewHolderState(viewHolderTag=" + viewHolderTag + ")");
            Bundle bundle = this.savedState;
            SparseArray sparseParcelableArray = bundle != null ? bundle.getSparseParcelableArray(viewHolderTag) : null;
            if (sparseParcelableArray == null) {
                sparseParcelableArray = new SparseArray();
            }
            viewHolder.itemView.saveHierarchyState(sparseParcelableArray);
            Bundle state = this.savedState;
            if (state == null) {
                state = new Bundle();
            }
            state.putSparseParcelableArray(viewHolderTag, sparseParcelableArray);
            this.savedState = state;
        }
    }

    /**
     * If nothing is stored for the key, the item view keeps its current state.
     */
    private final void restoreViewHolderState(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof HasInstanceState) {
            String viewHolderTag = viewHolderTag(viewHolder);
            Logger.debug("RecyclerAdapterInstanceState", "restoreViewHolderState(viewHolderTag=" + viewHolderTag + ")");
            Bundle bundle = this.savedState;
            SparseArray sparseParcelableArray = bundle != null ? bundle.getSparseParcelableArray(viewHolderTag) : null;
            if (sparseParcelableArray != null) {
                Logger.debug("RecyclerAdapterInstanceState", "restoreHierarchyState(" + viewHolder.itemView + ")");
                viewHolder.itemView.restoreHierarchyState(sparseParcelableArray);
            }
        }
    }

    // Key under which a view holder's hierarchy state is kept in the saved bundle
    private final String viewHolderTag(RecyclerView.ViewHolder viewHolder) {
        // For example, tag feed, type 0 and item id 42 give feed:view_holder:0:42. Without stable
        // ids getItemId is -1 for every item, so items of one type share a key.
        return this.tag + ":view_holder:" + viewHolder.getItemViewType() + ":" + viewHolder.getItemId();
    }

    static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Static accessors that the anonymous listeners use to reach private members of the holder.
     */
    public static final RecyclerView.OnChildAttachStateChangeListener getChildAttachListener(RecyclerStateHolder holder) {
        return holder.childAttachListener;
    }

    public static final RecyclerView getRecyclerView(RecyclerStateHolder holder) {
        return holder.recyclerView;
    }

    public static final void restoreHolder(RecyclerStateHolder holder, RecyclerView.ViewHolder viewHolder) {
        holder.restoreViewHolderState(viewHolder);
    }

    public static final void setRecyclerView(RecyclerStateHolder holder, RecyclerView recyclerView) {
        holder.recyclerView = recyclerView;
    }

    public static final void saveHolder(RecyclerStateHolder holder, RecyclerView.ViewHolder viewHolder) {
        holder.saveViewHolderState(viewHolder);
    }
}
