package com.mitavik.mobile.gallery.ui.presentation.bucket;

import com.mitavik.mobile.gallery.data.entity.BucketImage;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface BucketImagesView extends MvpView {

    /**
     * Renders the given view state
     *
     * @param viewState new state to render
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void renderViewState(BucketImagesViewState viewState);

    /**
     * Called when the image can not be selected
     *
     * @param image image that can not be selected
     * @param throwable cause of the failure
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showImageSelectionError(BucketImage image, Throwable throwable);

}
