package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RecommendedAppsHolder extends BaseMenuHolder implements ClickableAdapter.OnItemClickListener<AppListItem> {
    public static final Companion Companion = new Companion(null);
    private final AnalyticsInteractor analytics;
    private RecyclerView recyclerView;

    public RecommendedAppsHolder(View v) {
        super(v);
        Preconditions.checkParameterIsNotNull(v, "v");
        View findViewById = v.findViewById(R.id.recycler);
        Preconditions.checkExpressionValueIsNotNull(findViewById, "v.findViewById(R.id.recycler)");
        this.recyclerView = (RecyclerView) findViewById;
        this.analytics = GalleryScopes.openScope("ROOT_SCOPE").getInstance(AnalyticsInteractor.class);
    }

    @Override
    public void bind(MenuItem item) {
        Preconditions.checkParameterIsNotNull(item, "item");
        AppListAdapter adapter = new AppListAdapter(getView().getContext());
        adapter.setOnItemClickListener((ClickableAdapter.OnItemClickListener) this);
        adapter.setItems(AppListUtils.buildAppList(getView().getContext()));
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(getView().getContext());
        recyclerViewLayoutManager.setOrientation(0);
        this.recyclerView.setLayoutManager(recyclerViewLayoutManager);
        this.recyclerView.setItemAnimator(new NoChangeItemAnimator());
        this.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position, AppListItem item) {
        Preconditions.checkParameterIsNotNull(view, "view");
        AppInfo app = item != null ? item.getAppInfo() : null;
        if (app != null) {
            AnalyticsInteractor analyticsInteractor = this.analytics;
            String name = app.getName();
            Preconditions.checkExpressionValueIsNotNull(name, "app.name");
            analyticsInteractor.trackOtherAppsTapped("More", name);
            Context context = view.getContext();
            Preconditions.checkExpressionValueIsNotNull(context, "view.context");
            String packageName = app.getPackageName();
            Preconditions.checkExpressionValueIsNotNull(packageName, "app.packageName");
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
            Preconditions.checkParameterIsNotNull(viewGroup, "parent");
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate((int) R.layout.more_recommended_item, viewGroup, false);
            Companion companion = RecommendedAppsHolder.Companion;
            Preconditions.checkExpressionValueIsNotNull(inflate, "view");
            return new RecommendedAppsHolder(inflate);
        }
    }
}
