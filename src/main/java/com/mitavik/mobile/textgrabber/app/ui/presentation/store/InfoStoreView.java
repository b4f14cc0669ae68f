/*
 * Declares the single render call for store info, whose latest state is replayed to newly attached
 * views.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.store;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface InfoStoreView extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void renderInfoStore(InfoStoreState infoStoreState);
}
