/*
 * Sits between the presenter and BucketsView using Moxy's view-state queue. Each of the four view
 * methods wraps its arguments in a ViewCommand and passes it to viewCommands.beforeApply. It then
 * forwards the call to every attached view and finishes with afterApply. Queued commands are
 * replayed through apply when a view attaches. renderViewState keeps only its latest state in the
 * queue. The three other commands are one-shot: each is delivered once and then dropped.
 */
package com.mitavik.mobile.gallery.ui.presentation.buckets;

import com.mitavik.mobile.gallery.data.entity.Bucket;
import com.mitavik.mobile.gallery.data.entity.BucketImage;
import com.mitavik.mobile.widgets.recyclerview.Choice;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class BucketsView$$State extends MvpViewState<com.mitavik.mobile.gallery.ui.presentation.buckets.BucketsView> implements com.mitavik.mobile.gallery.ui.presentation.buckets.BucketsView {
    /**
     * OneExecutionStateStrategy means afterApply removes this command after it reaches the views.
     * The chosen items are therefore shown once and not repeated when a view reattaches.
     */
    @Override
    public void showInterestItems(Choice<BucketImage> items) {
        ShowInterestItemsCommand showInterestItemsCommand
                = new ShowInterestItemsCommand(items);
        viewCommands.beforeApply(showInterestItemsCommand);

        // Returning before afterApply leaves the command in the queue, so it is delivered to the
        // next attached view. The same holds in the other three methods.
        if (hasNotView()) return;

        for (BucketsView view : views) {
            view.showInterestItems(items);
        }

        viewCommands.afterApply(showInterestItemsCommand);
    }

    /**
     * Same one-shot handling as showInterestItems: each selection error reaches one round of views
     * and is then removed from the queue.
     */
    @Override
    public void showImageSelectionError(BucketImage image, Throwable throwable) {
        OnImageCanNotBeSelectedCommand onImageCanNotBeSelectedCommand
                = new OnImageCanNotBeSelectedCommand(image, throwable);
        viewCommands.beforeApply(onImageCanNotBeSelectedCommand);

        if (hasNotView()) return;

        for (BucketsView view : views) {
            view.showImageSelectionError(image,throwable);
        }

        viewCommands.afterApply(onImageCanNotBeSelectedCommand);
    }

    /**
     * With AddToEndSingleStrategy, beforeApply drops any earlier state command of this kind before
     * adding this one. For example, after three renderViewState calls with no view attached, only
     * the third state is replayed.
     */
    @Override
    public void renderViewState(BucketsViewState viewState) {
        OnViewStateChangedCommand onViewStateChangedCommand
                = new OnViewStateChangedCommand(viewState);
        viewCommands.beforeApply(onViewStateChangedCommand);

        if (hasNotView()) return;

        for (BucketsView view : views) {
            view.renderViewState(viewState);
        }

        viewCommands.afterApply(onViewStateChangedCommand);
    }

    /**
     * One-shot like the error command: opening a bucket is delivered once and is not replayed on
     * later attachments.
     */
    @Override
    public void showBucketImages(Bucket bucket) {
        ShowBucketImagesCommand showBucketImagesCommand
                = new ShowBucketImagesCommand(bucket);
        viewCommands.beforeApply(showBucketImagesCommand);

        if (hasNotView()) return;

        for (BucketsView view : views) {
            view.showBucketImages(bucket);
        }

        viewCommands.afterApply(showBucketImagesCommand);
    }

    /**
     * Each command class stores its arguments in final fields. It also passes its strategy to
     * super, and the strategy decides how the queue keeps or drops it.
     */
    public class ShowInterestItemsCommand extends ViewCommand {
        public final Choice<BucketImage> items;

        public ShowInterestItemsCommand(Choice<BucketImage> items) {
            // The strategy given here matches the @StateStrategyType declared on
            // BucketsView.showInterestItems.
            super("showInterestItems", OneExecutionStateStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((BucketsView) mvpView).showInterestItems(items);
        }
    }
    public class OnImageCanNotBeSelectedCommand extends ViewCommand {
        public final BucketImage image;
        public final Throwable throwable;

        public OnImageCanNotBeSelectedCommand(BucketImage image, Throwable throwable) {
            super("onImageCanNotBeSelected", OneExecutionStateStrategy.class);
            this.image = image;
            this.throwable = throwable;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((BucketsView) mvpView).showImageSelectionError(image, throwable);
        }
    }
    /**
     * This is the only command in this class that uses AddToEndSingleStrategy, so it is the one
     * that stays queued for views that attach later.
     */
    public class OnViewStateChangedCommand extends ViewCommand {
        public final BucketsViewState viewState;

        public OnViewStateChangedCommand(BucketsViewState viewState) {
            super("onViewStateChanged", AddToEndSingleStrategy.class);
            this.viewState = viewState;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((BucketsView) mvpView).renderViewState(viewState);
        }
    }
    /**
     * Holds the bucket until apply delivers it to a view that attaches while the command is still
     * queued.
     */
    public class ShowBucketImagesCommand extends ViewCommand {
        public final Bucket bucket;

        public ShowBucketImagesCommand(Bucket bucket) {
            super("showBucketImages", OneExecutionStateStrategy.class);
            this.bucket = bucket;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((BucketsView) mvpView).showBucketImages(bucket);
        }
    }
}
