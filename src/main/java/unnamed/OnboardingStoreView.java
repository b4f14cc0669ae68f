/*
 * Screen contract driven by the onboarding store presenter: show prices, premium congratulations
 * or an error.
 */
package unnamed;

import com.arellomobile.mvp.MvpView;

public interface OnboardingStoreView extends MvpView {
    void showActualPrice(String title, String description, String priceText);

    void showCongratsOnPremiumViews();

    void showError();
}
