/*
 * Shows the more screen as a vertical list of MenuItem entries. createPresenter builds an
 * ItemListPresenter from a menu made by MoreMenuFactory and an AnalyticsInteractor from the root
 * scope, and onViewCreated asks it to loadItems. initRecyclerView and showList implement
 * ItemListView. showList throws unless initRecyclerView has already set adapter, so their order
 * matters. View lookups are memoized in moreTV, which onDestroyView clears.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitavik.mobile.textgrabber.app.App;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import toothpick.Toothpick;

public final class MoreFragment extends BaseNoteFragment implements ItemListView {
    public static final MoreFragment.Companion companion = new MoreFragment.Companion((DefaultConstructorMarker) null);
    /**
     * Set both by createPresenter and by MoreFragmentModule's setPresenter; onResume and
     * onViewCreated throw while it is null.
     */
    public ItemListPresenter presenter;
    private HashMap moreTV;
    private final int layoutId = R.layout.fragment_more;
    /**
     * Null until initRecyclerView creates it; showList depends on it.
     */
    public FooterAwareAdapter<MenuItem, BaseMenuHolder> adapter;

    @Override
    public void showList(List<MenuItem> items) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        FooterAwareAdapter<MenuItem, BaseMenuHolder> listAdapter = this.adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        // Clearing first makes each showList replace the contents rather than append, so calling
        // it twice with the same three items still leaves three rows.
        listAdapter.clear();
        listAdapter = this.adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        // Adds the whole items collection to the emptied adapter, so afterwards the adapter holds
        // only what was passed in.
        ItemsAdapter.addItemsDefault((ItemsAdapter)listAdapter, (Collection)items, 0, 2, (Object)null);
    }

    @Override
    public void initRecyclerView() {
        // Each row is bound by MoreItemBinder, which calls bind(item) on the holder.
        this.adapter = new FooterAwareAdapter<>((Function3)MoreItemBinder.INSTANCE);
        RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.recyclerRV);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerRV");
        // LinearLayoutManager built from a context alone lays rows out vertically.
        recyclerView.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(this.getContext())));
        ((RecyclerView)this.findCachedView(R.id.recyclerRV)).addItemDecoration((RecyclerView.ItemDecoration)(new TopSpacingDecoration()));
        recyclerView = (RecyclerView)this.findCachedView(R.id.recyclerRV);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerRV");
        FooterAwareAdapter<MenuItem, BaseMenuHolder> listAdapter = this.adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        recyclerView.setAdapter((RecyclerView.Adapter)listAdapter);
    }

    @Override
    public int getLayoutRes() {
        return this.layoutId;
    }

    @Override
    public String getScreenName() {
        return "more_screen";
    }

    public final ItemListPresenter createPresenter() {
        Context context = this.requireContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
        // The menu entries are built from the current context and the app-wide router.
        List<MenuItem> menuItems = (List)MoreMenuFactory.create(context, App.Companion.getRouter());
        AnalyticsInteractor interactor = Toothpick.openScope("ROOT_SCOPE").getInstance(AnalyticsInteractor.class);
        Intrinsics.checkExpressionValueIsNotNull(interactor, "Toothpick.openScope(Scop\u2026csInteractor::class.java)");
        // Writing the field here means presenter is already set before the binder's setPresenter
        // assigns the same object.
        this.presenter = new ItemListPresenter(menuItems, interactor);
        return this.presenter;
    }

    @Override
    public View findCachedView(int id) {
        if (this.moreTV == null) {
            this.moreTV = new HashMap();
        }

        View view = (View)this.moreTV.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.moreTV.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        ItemListPresenter currentPresenter = this.presenter;
        if (currentPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        // Reports the screen on every resume with the "More" and "MoreFragment" labels.
        currentPresenter.onDataSent(new FirebaseScreenParameter((Activity)this.requireActivity(), "More", "MoreFragment"));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ItemListPresenter currentPresenter = this.presenter;
        if (currentPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        // Runs after super.onViewCreated, so the view hierarchy exists when loading starts.
        currentPresenter.loadItems();
    }

    @Override
    public void clearViewCache() {
        if (this.moreTV != null) {
            this.moreTV.clear();
        }

    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
