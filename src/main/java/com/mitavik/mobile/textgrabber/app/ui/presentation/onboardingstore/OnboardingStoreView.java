/*
 * Declares the three onboarding-store screen callbacks; each uses AddToEndSingleStrategy, so the
 * view state keeps the latest call of each and replays it to a view that attaches.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.onboardingstore;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface OnboardingStoreView extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCongratsOnPremiumViews();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showActualPrice(String str, String str2, String str3);
}
