/*
 * Declares the two calls the new-user consent screen accepts. The button state is replayed at most
 * once, and finishing is kept as the only retained command.
 */
package com.mitavik.mobile.gdpr.ui.presentation;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface GdprNewUserView extends MvpView {

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void setAgreeAndContinueButtonEnabled(boolean enabled);

    @StateStrategyType(value = SingleStateStrategy.class)
    void finishActivity();

}
