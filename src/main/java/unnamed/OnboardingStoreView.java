package unnamed;

import unnamed.MvpView;

public interface OnboardingStoreView extends MvpView {
    void showActualPrice(String title, String description, String priceText);

    void showCongratsOnPremiumViews();

    void showError();
}
