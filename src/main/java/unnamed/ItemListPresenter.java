/*
 * Presenter for a fixed menu list: loadItems pushes the constructor's items to the view, and
 * onDataSent reports the screen to analytics.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ItemListPresenter extends MvpPresenter<ItemListView> {
	private final List<MenuItem> items;
	private final AnalyticsInteractor analyticsInteractor;

	public ItemListPresenter(List<MenuItem> items, AnalyticsInteractor analyticsInteractor) {
		Intrinsics.checkParameterIsNotNull(items, "items");
		Intrinsics.checkParameterIsNotNull(analyticsInteractor, "analyticsInteractor");
		this.items = items;
		this.analyticsInteractor = analyticsInteractor;
	}

	public void loadItems() {
		// The container is initialised before the list is shown; the view state keeps both
		// commands and replays them in this order when a view reattaches.
		getViewState().initRecyclerView();
		getViewState().showList(this.items);
	}

	public final void onDataSent(FirebaseScreenParameter firebaseScreenParameter) {
		Intrinsics.checkParameterIsNotNull(firebaseScreenParameter, "data");
		this.analyticsInteractor.trackMoreScreen();
		this.analyticsInteractor.sendFirebaseData(firebaseScreenParameter);
	}
}
