/*
 * Screen contract for the email collector, where both calls use the one-execution strategy and are
 * delivered once rather than replayed.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.marketo;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface EmailCollectorView extends MvpView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showViews(MarketoDataStatus marketoDataStatus);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void finishActivity();
}
