/*
 * View contract driven by OnboardingPresenter through its view-state dispatcher.
 */
package unnamed;

import com.arellomobile.mvp.MvpView;

public interface OnboardingView extends MvpView {
    void hidePageProgressView();

    void setArrowNavigationVisible(boolean visible);

    void updateToolbar(int position);

    void changePageTo(int position);

    void finish();

    void trackScreenToFirebase(String screenName, String screenClass);

    /**
     * mode receives the page count chosen on first attach: 1, 3 or 4.
     */
    void init(int mode, boolean showIntro);

    void finishActivity();
}
