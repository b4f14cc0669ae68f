/*
 * Sits between the presenter and BucketImagesView using Moxy's view-state queue. Each view method
 * wraps its arguments in a ViewCommand, hands it to viewCommands.beforeApply, forwards the call to
 * every attached view, and then calls afterApply. Commands kept in the queue are replayed through
 * their apply method on views that attach later. This is how state reaches a recreated view.
 */
package com.mitavik.mobile.gallery.ui.presentation.bucket;

import com.mitavik.mobile.gallery.data.entity.BucketImage;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class BucketImagesView$$State extends MvpViewState<com.mitavik.mobile.gallery.ui.presentation.bucket.BucketImagesView> implements com.mitavik.mobile.gallery.ui.presentation.bucket.BucketImagesView {
    /**
     * AddToEndSingleStrategy makes beforeApply keep only the newest command of this kind. A view
     * attaching later is given the latest state, not every earlier one.
     */
    @Override
    public void renderViewState(BucketImagesViewState viewState) {
        OnViewStateChangedCommand onViewStateChangedCommand
                = new OnViewStateChangedCommand(viewState);
        viewCommands.beforeApply(onViewStateChangedCommand);

        // This early return also skips afterApply, so the command remains queued until a view
        // attaches.
        if (hasNotView()) return;

        for (BucketImagesView view : views) {
            view.renderViewState(viewState);
        }

        viewCommands.afterApply(onViewStateChangedCommand);
    }

    /**
     * Under OneExecutionStateStrategy, afterApply removes the command once it has reached the
     * attached views, so each error is shown only once. With no view attached, it waits and goes
     * to the first view that attaches.
     */
    @Override
    public void showImageSelectionError(BucketImage image, Throwable throwable) {
        OnImageCanNotBeSelectedCommand onImageCanNotBeSelectedCommand
                = new OnImageCanNotBeSelectedCommand(image, throwable);
        viewCommands.beforeApply(onImageCanNotBeSelectedCommand);

        if (hasNotView()) return;

        for (BucketImagesView view : views) {
            view.showImageSelectionError(image,throwable);
        }

        viewCommands.afterApply(onImageCanNotBeSelectedCommand);
    }

    public class OnViewStateChangedCommand extends ViewCommand {
        public final BucketImagesViewState viewState;

        public OnViewStateChangedCommand(BucketImagesViewState viewState) {
            // The strategy class passed to super controls how beforeApply and afterApply treat
            // this command. It matches the @StateStrategyType on BucketImagesView.renderViewState.
            super("onViewStateChanged", AddToEndSingleStrategy.class);
            this.viewState = viewState;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((BucketImagesView) mvpView).renderViewState(viewState);
        }
    }
    public class OnImageCanNotBeSelectedCommand extends ViewCommand {
        public final BucketImage image;
        public final Throwable throwable;

        public OnImageCanNotBeSelectedCommand(BucketImage image, Throwable throwable) {
            // The image and throwable are held in final fields, so a delayed replay delivers the
            // same arguments that were given to showImageSelectionError.
            super("onImageCanNotBeSelected", OneExecutionStateStrategy.class);
            this.image = image;
            this.throwable = throwable;
        }

        @Override
        public void apply(MvpView mvpView) {
            ((BucketImagesView) mvpView).showImageSelectionError(image, throwable);
        }
    }
}
