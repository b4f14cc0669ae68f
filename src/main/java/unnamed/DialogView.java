/*
 * Commands the dialog presenter sends: dismiss the dialog, or show the ads view or the analytics
 * view.
 */
package unnamed;

import com.arellomobile.mvp.MvpView;

public interface DialogView extends MvpView {
    void dismissDialog();

    void showAdsView();

    void showAnalyticsView();
}
