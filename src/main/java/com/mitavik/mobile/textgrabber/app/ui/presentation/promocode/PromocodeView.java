/*
 * Lists the calls a presenter makes on the promo code screen: locking and unlocking controls,
 * showing an error, a state flag or a success toast, and dismissing the dialog.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.promocode;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface PromocodeView extends MvpView {

    /**
     * OneExecutionStateStrategy on each method means a call reaches a view once and is not
     * replayed later.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void lockControls();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(String message);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showStatePromocode(boolean show);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void dismissDialog();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void unlockControls();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showSuccessToast();
}
