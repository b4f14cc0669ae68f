/*
 * Fans each BucketsView call out to every view held in aZV, bracketing the fan-out with calls to
 * bak.a and bak.b. Both receive an event object that records the method name and its arguments.
 * Each nested event class stores those arguments and repeats the same call on whatever view is
 * passed to its a method. All four interface methods follow the same order of steps.
 */
package unnamed;

public class BucketsViewProxy extends bat<BucketsView> implements BucketsView {

    public void onImageCanNotBeSelected(BucketImage bucketImage, Throwable th) {
        ImageCanNotBeSelectedEvent imageCanNotBeSelectedEvent = new ImageCanNotBeSelectedEvent(bucketImage, th);
        // bak.a receives the event before any view is touched, even when aZV is null or empty.
        bak.a(imageCanNotBeSelectedEvent);
        // When aZV is null the method ends without calling bak.b, and an empty aZV returns early,
        // so bak.b is skipped in both cases.
        if (this.aZV != null) {
            if (this.aZV.isEmpty()) {
                return;
            }
            for (BucketsView onImageCanNotBeSelected : this.aZV) {
                onImageCanNotBeSelected.onImageCanNotBeSelected(bucketImage, th);
            }
            // bak.b is reached only after every view in aZV has handled the call.
            bak.b(imageCanNotBeSelectedEvent);
            return;
        }
    }

    public void showBucketImages(Bucket bucket) {
        ShowBucketImagesEvent showBucketImagesEvent = new ShowBucketImagesEvent(bucket);
        bak.a(showBucketImagesEvent);
        if (this.aZV != null) {
            if (this.aZV.isEmpty()) {
                return;
            }
            for (BucketsView showBucketImages : this.aZV) {
                showBucketImages.showBucketImages(bucket);
            }
            bak.b(showBucketImagesEvent);
            return;
        }
    }

    public void showInterestItems(Selection<BucketImage> selection) {
        ShowInterestItemsEvent showInterestItemsEvent = new ShowInterestItemsEvent(selection);
        bak.a(showInterestItemsEvent);
        if (this.aZV != null) {
            if (this.aZV.isEmpty()) {
                return;
            }
            for (BucketsView showInterestItems : this.aZV) {
                showInterestItems.showInterestItems(selection);
            }
            bak.b(showInterestItemsEvent);
            return;
        }
    }

    public void onViewStateChanged(BucketsViewState bucketsViewState) {
        ViewStateChangedEvent viewStateChangedEvent = new ViewStateChangedEvent(bucketsViewState);
        bak.a(viewStateChangedEvent);
        if (this.aZV != null) {
            if (this.aZV.isEmpty()) {
                return;
            }
            for (BucketsView onViewStateChanged : this.aZV) {
                onViewStateChanged.onViewStateChanged(bucketsViewState);
            }
            bak.b(viewStateChangedEvent);
            return;
        }
    }

    public class ImageCanNotBeSelectedEvent extends bau<BucketsView> {
        public final BucketImage bucketImage;
        public final Throwable throwable;

        ImageCanNotBeSelectedEvent(BucketImage bucketImage, Throwable th) {
            // Passes the method name and bay.class to bau, as the show events do.
            super("onImageCanNotBeSelected", bay.class);
            this.bucketImage = bucketImage;
            this.throwable = th;
        }

        public void a(BucketsView bucketsView) {
            // Repeats the call with the image and throwable captured at construction.
            bucketsView.onImageCanNotBeSelected(this.bucketImage, this.throwable);
        }
    }

    public class ShowBucketImagesEvent extends bau<BucketsView> {
        public final Bucket bucket;

        ShowBucketImagesEvent(Bucket bucket) {
            super("showBucketImages", bay.class);
            this.bucket = bucket;
        }

        public void a(BucketsView bucketsView) {
            bucketsView.showBucketImages(this.bucket);
        }
    }

    public class ShowInterestItemsEvent extends bau<BucketsView> {
        /**
         * Holds the selection under the name choice, and a forwards it unchanged.
         */
        public final Selection<BucketImage> choice;

        ShowInterestItemsEvent(Selection<BucketImage> selection) {
            super("showInterestItems", bay.class);
            this.choice = selection;
        }

        public void a(BucketsView bucketsView) {
            bucketsView.showInterestItems(this.choice);
        }
    }

    public class ViewStateChangedEvent extends bau<BucketsView> {
        public final BucketsViewState state;

        ViewStateChangedEvent(BucketsViewState bucketsViewState) {
            // Passes baw.class where the other three events pass bay.class.
            super("onViewStateChanged", baw.class);
            this.state = bucketsViewState;
        }

        public void a(BucketsView bucketsView) {
            bucketsView.onViewStateChanged(this.state);
        }
    }
}
