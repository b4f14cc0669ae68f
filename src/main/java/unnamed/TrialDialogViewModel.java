/*
 * Presenter for the trial dialog. onInit picks one of four variants and takes its icon, title and
 * subtitle from DirectionResources. The click handlers report analytics and then close the dialog
 * or route to the store, and trackNoteEvent reports note usage. dialogType is the only mutable
 * state, and the store-click tracking reads it, so onInit must run before onStoreClicked for any
 * variant other than 1 to be reported.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class TrialDialogViewModel extends MvpPresenter<TrialDialogListener> {
	private int dialogType;
	private final AppRouter router;
	private final DirectionResources content;
	private final AnalyticsInteractor analyticsInteractor;
	private final TrialInteractor trialInteractor;

	public TrialDialogViewModel(AppRouter router, DirectionResources content, AnalyticsInteractor analyticsInteractor, TrialInteractor trialInteractor) {
		Intrinsics.checkParameterIsNotNull(router, "router");
		Intrinsics.checkParameterIsNotNull(content, "content");
		Intrinsics.checkParameterIsNotNull(analyticsInteractor, "analyticsInteractor");
		Intrinsics.checkParameterIsNotNull(trialInteractor, "trialInteractor");
		this.router = router;
		this.content = content;
		this.analyticsInteractor = analyticsInteractor;
		this.trialInteractor = trialInteractor;
		// Defaults to 1, so the store-click tracking has a known name even if onInit never ran.
		this.dialogType = 1;
	}

	private final void trackDialogShown() {
		String dialogName;
		// Only 1 to 4 are recognised. Any other value stored by onInit makes a later store click
		// throw IllegalStateException before the dialog is dismissed.
		switch(this.dialogType) {
		case 1:
			dialogName = "Trial Start";
			break;
		case 2:
			dialogName = "2 Trial Notes Left";
			break;
		case 3:
			dialogName = "1 Trial Notes Left";
			break;
		case 4:
			dialogName = "0 Trial Notes Left";
			break;
		default:
			throw new IllegalStateException("Unknown dialog type");
		}

		this.analyticsInteractor.trackAlertPremiumBuy();
		this.analyticsInteractor.trackPremiumButtonTapped(dialogName);
	}

	public final void onStoreClicked() {
		this.trackDialogShown();
		// Tracking runs first, then the dialog is dismissed, then the router navigates to the
		// store screen.
		this.getViewState().dismissDialog();
		AppRouter.showWithData$default(this.router, "store_screen_activity", null, 2, null);
	}

	public final void onNotNowClicked() {
		this.analyticsInteractor.trackContinued();
		this.getViewState().dismissDialog();
	}

	public final void onFirstActionClicked() {
		this.analyticsInteractor.trackTrialStartScreen();
	}

	public final void onSecondActionClicked() {
		this.analyticsInteractor.trackTwoTrialNotesLeftScreen();
	}

	public final void onThirdActionClicked() {
		this.analyticsInteractor.trackOneTrialNoteLeftScreen();
	}

	public final void onFourthActionClicked() {
		this.analyticsInteractor.trackNoTrialNotesLeftScreen();
	}

	public final void onInit(int dialogType) {
		this.dialogType = dialogType;
		// The same dialogType selects the icon, title and subtitle, and it is kept for the later
		// store-click tracking.
		this.getViewState().showDialog(this.content.getIconRes(dialogType), this.content.getTitle(dialogType), this.content.getSubtitle(dialogType));
	}

	public final void trackNoteEvent(FirebaseScreenParameter data) {
		Intrinsics.checkParameterIsNotNull(data, "data");
		this.analyticsInteractor.trackTrialStartScreen();
		this.analyticsInteractor.sendFirebaseData(data);
		// Remaining notes are 4 minus those used; for example, 1 used note reports 3 left.
		this.analyticsInteractor.trackBalanceChanged(4 - this.trialInteractor.getAvailableCount());
	}
}
