/*
 * Declares the three dialog actions, showing the ads view, showing the analytics view and
 * dismissing. Each is annotated to run only once instead of being replayed.
 */
package com.mitavik.mobile.gdpr.ui.presentation.dialogs;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface GdprDialogView extends MvpView {

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showAdsView();

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showAnalyticsView();

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void dismissDialog();
}
