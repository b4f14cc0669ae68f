/*
 * Shows a horizontal strip of other apps inside a menu row and opens the store page of a tapped
 * app. Binding builds the app list for the row's context and installs a new adapter with this
 * holder as its click listener. A tap records analytics and then opens the market page for that
 * app's package.
 */
package unnamed;

import toothpick.Toothpick;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecommendedAppsHolder extends BaseMenuHolder implements ClickableAdapter.OnItemClickListener<AppListItem> {
    public static final Companion Companion = new Companion(null);
    /**
     * Taken from the root Toothpick scope when the holder is constructed.
     */
    private final AnalyticsInteractor analytics;
    private RecyclerView recyclerView;

    public RecommendedAppsHolder(View v) {
        super(v);
        Intrinsics.checkParameterIsNotNull(v, "v");
        View findViewById = v.findViewById(R.id.recycler);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "v.findViewById(R.id.recycler)");
        this.recyclerView = (RecyclerView) findViewById;
        this.analytics = Toothpick.openScope("ROOT_SCOPE").getInstance(AnalyticsInteractor.class);
    }

    @Override
    public void bind(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // The menu entry's fields are not used. Each bind creates a new adapter and rebuilds the
        // app list, replacing whatever the strip showed before.
        AppListAdapter adapter = new AppListAdapter(getView().getContext());
        adapter.setOnItemClickListener((ClickableAdapter.OnItemClickListener) this);
        adapter.setItems(AppListUtils.buildAppList(getView().getContext()));
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(getView().getContext());
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the apps scroll sideways.
        recyclerViewLayoutManager.setOrientation(0);
        this.recyclerView.setLayoutManager(recyclerViewLayoutManager);
        this.recyclerView.setItemAnimator(new NoChangeItemAnimator());
        this.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position, AppListItem item) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // A null item, or an item without app info, is ignored.
        AppInfo app = item != null ? item.getAppInfo() : null;
        if (app != null) {
            AnalyticsInteractor analyticsInteractor = this.analytics;
            String name = app.getName();
            Intrinsics.checkExpressionValueIsNotNull(name, "app.name");
            // The event records More as the source and names the app before its store page is
            // opened.
            analyticsInteractor.trackOtherAppsTapped("More", name);
            Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
            String packageName = app.getPackageName();
            Intrinsics.checkExpressionValueIsNotNull(packageName, "app.packageName");
            ContentUtils.openMarketPage(context, packageName);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final RecommendedAppsHolder create(ViewGroup viewGroup) {
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.more_recommended_item, viewGroup, false);
            Companion companion = RecommendedAppsHolder.Companion;
            Intrinsics.checkExpressionValueIsNotNull(inflate, "view");
            return new RecommendedAppsHolder(inflate);
        }
    }
}
