/*
 * View contract for the trial dialog: show it with an icon, title and subtitle, or dismiss it.
 */
package unnamed;

import com.arellomobile.mvp.MvpView;

public interface TrialDialogListener extends MvpView {
	void showDialog(int iconRes, String title, String subtitle);

	void dismissDialog();
}
