package com.mitavik.mobile.gallery.ui.presentation.buckets;

import com.mitavik.mobile.gallery.data.entity.Bucket;
import com.mitavik.mobile.gallery.data.entity.BucketImage;
import com.mitavik.mobile.widgets.recyclerview.Choice;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface BucketsView extends MvpView {

    /**
     * Shows the chosen images
     *
     * @param buckets chosen images
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showInterestItems(Choice<BucketImage> buckets);

    /**
     * Called when the image can not be selected
     *
     * @param image image that can not be selected
     * @param throwable cause of the failure
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showImageSelectionError(BucketImage image, Throwable throwable);

    /**
     * Renders the given view state
     *
     * @param viewState new state to render
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void renderViewState(BucketsViewState viewState);

    /**
     * Shows all images of the bucket.
     *
     * @param bucket bucket to be opened
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showBucketImages(Bucket bucket);
}
