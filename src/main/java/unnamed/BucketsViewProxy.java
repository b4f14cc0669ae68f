/*
 * Fans each BucketsView call out to every view held in mViews, bracketing the fan-out with calls to
 * mViewCommands.beforeApply and mViewCommands.afterApply. Both receive an event object that records the method name and its arguments.
 * Each nested event class stores those arguments and repeats the same call on whatever view is
 * passed to its apply method. All four interface methods follow the same order of steps.
 */
package unnamed;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

public class BucketsViewProxy extends MvpViewState<BucketsView> implements BucketsView {

    public void onImageCanNotBeSelected(BucketImage bucketImage, Throwable throwable) {
        ImageCanNotBeSelectedEvent imageCanNotBeSelectedEvent = new ImageCanNotBeSelectedEvent(bucketImage, throwable);
        // mViewCommands.beforeApply receives the event before any view is touched, even when mViews is null or empty.
        mViewCommands.beforeApply(imageCanNotBeSelectedEvent);
        // When mViews is null the method ends without calling mViewCommands.afterApply, and an empty mViews returns early,
        // so mViewCommands.afterApply is skipped in both cases.
        if (this.mViews != null) {
            if (this.mViews.isEmpty()) {
                return;
            }
            for (BucketsView view : this.mViews) {
                view.onImageCanNotBeSelected(bucketImage, throwable);
            }
            // mViewCommands.afterApply is reached only after every view in mViews has handled the call.
            mViewCommands.afterApply(imageCanNotBeSelectedEvent);
            return;
        }
    }

    public void showBucketImages(Bucket bucket) {
        ShowBucketImagesEvent showBucketImagesEvent = new ShowBucketImagesEvent(bucket);
        mViewCommands.beforeApply(showBucketImagesEvent);
        if (this.mViews != null) {
            if (this.mViews.isEmpty()) {
                return;
            }
            for (BucketsView view : this.mViews) {
                view.showBucketImages(bucket);
            }
            mViewCommands.afterApply(showBucketImagesEvent);
            return;
        }
    }

    public void showInterestItems(Selection<BucketImage> selection) {
        ShowInterestItemsEvent showInterestItemsEvent = new ShowInterestItemsEvent(selection);
        mViewCommands.beforeApply(showInterestItemsEvent);
        if (this.mViews != null) {
            if (this.mViews.isEmpty()) {
                return;
            }
            for (BucketsView view : this.mViews) {
                view.showInterestItems(selection);
            }
            mViewCommands.afterApply(showInterestItemsEvent);
            return;
        }
    }

    public void onViewStateChanged(BucketsViewState bucketsViewState) {
        ViewStateChangedEvent viewStateChangedEvent = new ViewStateChangedEvent(bucketsViewState);
        mViewCommands.beforeApply(viewStateChangedEvent);
        if (this.mViews != null) {
            if (this.mViews.isEmpty()) {
                return;
            }
            for (BucketsView view : this.mViews) {
                view.onViewStateChanged(bucketsViewState);
            }
            mViewCommands.afterApply(viewStateChangedEvent);
            return;
        }
    }

    public class ImageCanNotBeSelectedEvent extends ViewCommand<BucketsView> {
        public final BucketImage bucketImage;
        public final Throwable throwable;

        ImageCanNotBeSelectedEvent(BucketImage bucketImage, Throwable throwable) {
            // Passes the method name and OneExecutionStateStrategy.class to ViewCommand, as the show events do.
            super("onImageCanNotBeSelected", OneExecutionStateStrategy.class);
            this.bucketImage = bucketImage;
            this.throwable = throwable;
        }

        public void apply(BucketsView bucketsView) {
            // Repeats the call with the image and throwable captured at construction.
            bucketsView.onImageCanNotBeSelected(this.bucketImage, this.throwable);
        }
    }

    public class ShowBucketImagesEvent extends ViewCommand<BucketsView> {
        public final Bucket bucket;

        ShowBucketImagesEvent(Bucket bucket) {
            super("showBucketImages", OneExecutionStateStrategy.class);
            this.bucket = bucket;
        }

        public void apply(BucketsView bucketsView) {
            bucketsView.showBucketImages(this.bucket);
        }
    }

    public class ShowInterestItemsEvent extends ViewCommand<BucketsView> {
        /**
         * Holds the selection under the name choice, and a forwards it unchanged.
         */
        public final Selection<BucketImage> choice;

        ShowInterestItemsEvent(Selection<BucketImage> selection) {
            super("showInterestItems", OneExecutionStateStrategy.class);
            this.choice = selection;
        }

        public void apply(BucketsView bucketsView) {
            bucketsView.showInterestItems(this.choice);
        }
    }

    public class ViewStateChangedEvent extends ViewCommand<BucketsView> {
        public final BucketsViewState state;

        ViewStateChangedEvent(BucketsViewState bucketsViewState) {
            // Passes AddToEndSingleStrategy.class where the other three events pass OneExecutionStateStrategy.class.
            super("onViewStateChanged", AddToEndSingleStrategy.class);
            this.state = bucketsViewState;
        }

        public void apply(BucketsView bucketsView) {
            bucketsView.onViewStateChanged(this.state);
        }
    }
}
