package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ItemListPresenter extends BasePresenter<ItemListView> {
	private final List<ListItem> items;
	private final AnalyticsInteractor analyticsInteractor;

	public ItemListPresenter(List<ListItem> items, AnalyticsInteractor analyticsInteractor) {
		Intrinsics.checkParameterIsNotNull(items, "items");
		Intrinsics.checkParameterIsNotNull(analyticsInteractor, "analyticsInteractor");
		this.items = items;
		this.analyticsInteractor = analyticsInteractor;
	}

	public void loadItems() {
		getView().initRecyclerView();
		((ItemListView) getView()).showList(this.items);
	}

	public final void onDataSent(FirebaseScreenParameter firebaseScreenParameter) {
		Intrinsics.checkParameterIsNotNull(firebaseScreenParameter, "data");
		this.analyticsInteractor.trackItemListOpened();
		this.analyticsInteractor.sendFirebaseData(firebaseScreenParameter);
	}
}
