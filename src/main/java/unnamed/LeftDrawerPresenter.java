/*
 * Presenter for the navigation drawer. onScreenSelected maps the current screen name to a drawer
 * item id and remembers that item in selectedItem; onItemSelected highlights the item and closes
 * the drawer, then navigates through AppRouter and logs analytics, unless the tapped item is the
 * remembered one. onFirstViewAttach adds the debug entry in debug builds.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LeftDrawerView.LeftDrawerItem;

public final class LeftDrawerPresenter extends MvpPresenter<LeftDrawerView> {

	public static final Companion Companion = new Companion();
	private static final String TAG = "LeftDrawerPresenter";
	private final AppRouter router;
	private final AnalyticsInteractor analyticsInteractor;
	/**
	 * Null until onScreenSelected matches a known screen, and reset to null for unknown ones;
	 * onItemSelected only reads it.
	 */
	private LeftDrawerItem selectedItem;

	public static final class Companion {
		private Companion() {
		}
	}

	public LeftDrawerPresenter(AppRouter appRouter, AnalyticsInteractor analyticsInteractor) {
		Intrinsics.checkParameterIsNotNull(appRouter, "router");
		Intrinsics.checkParameterIsNotNull(analyticsInteractor, "analyticsInteractor");
		this.router = appRouter;
		this.analyticsInteractor = analyticsInteractor;
	}

	@Override
	protected void onFirstViewAttach() {
		super.onFirstViewAttach();
		if (SystemUtils.isDebugBuild()) {
			getViewState().showDebugMode();
		}
	}

	public final void onScreenSelected(String screen) {
		Intrinsics.checkParameterIsNotNull(screen, "screen");
		int itemId;
		// Only four screen names have drawer items; any other, including the store and debug
		// screens, gives -1, and then no view update is sent.
		switch (screen) {
			case "notes_screen":
				itemId = R.id.left_drawer_notes;
				break;
			case "rate_dialog_screen":
				itemId = R.id.left_drawer_rate_us;
				break;
			case "settings_screen":
				itemId = R.id.left_drawer_settings;
				break;
			case "more_screen":
				itemId = R.id.left_drawer_more;
				break;
			default:
				itemId = -1;
				break;
		}
		this.selectedItem = null;
		// Finds the enum entry with the same id; with -1 none matches and selectedItem stays null.
		for (LeftDrawerItem item : LeftDrawerItem.values()) {
			if (item.getId() == itemId) {
				this.selectedItem = item;
			}
		}
		if (itemId != -1) {
			getViewState().selectLeftDrawerItem(itemId);
		}
	}

	public final void onDataSent(FirebaseScreenParameter firebaseScreenParameter) {
		Intrinsics.checkParameterIsNotNull(firebaseScreenParameter, "data");
		this.analyticsInteractor.trackSandwichScreen();
		this.analyticsInteractor.sendFirebaseData(firebaseScreenParameter);
	}

	public final void onItemSelected(int itemId) {
		// Selection is sent before the lookup, so it reaches the view even when the loop below
		// finds no item and throws NoSuchElementException.
		getViewState().selectLeftDrawerItem(itemId);
		for (LeftDrawerItem item : LeftDrawerItem.values()) {
			if (item.getId() == itemId) {
				getViewState().closeNavigationDrawer();
				// Tapping the item already selected only closes the drawer; selectedItem is not
				// changed here, only by onScreenSelected.
				if (item != this.selectedItem) {
					switch (item) {
						case NOTES:
							this.analyticsInteractor.trackMenuNotes();
							this.router.newRootScreen("notes_screen");
							return;
						case STORE:
							this.analyticsInteractor.trackMenuPremium();
							this.analyticsInteractor.trackPremiumButtonTapped("Sandwich");
							this.router.openScreen("store_screen_fragment");
							return;
						case MORE:
							this.analyticsInteractor.trackMenuMore();
							this.router.openScreen("more_screen");
							return;
						case SETTINGS:
							this.analyticsInteractor.trackMenuSettings();
							this.router.openScreen("settings_screen");
							return;
						case RATE_US:
							this.analyticsInteractor.trackMenuRateUs();
							this.router.replaceWithData("rate_dialog_screen", "Sandwich");
							return;
						case FAQ:
							this.analyticsInteractor.trackMenuFaq();
							this.analyticsInteractor.trackFaqTapped();
							this.router.goToSettings();
							getViewState().trackScreenToFirebase();
							return;
						case DEBUG_MODE:
							this.router.replaceWithData("debug_dialog_screen", null);
							return;
						default:
							return;
					}
				}
				return;
			}
		}
		throw new NoSuchElementException("Array contains no element matching the predicate.");
	}
}
