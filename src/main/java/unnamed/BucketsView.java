/*
 * Calls a bucket view receives: view-state updates, showing a bucket's images or a selection, and
 * failed image selection.
 */
package unnamed;

import com.arellomobile.mvp.MvpView;

public interface BucketsView extends MvpView {
    void onImageCanNotBeSelected(BucketImage bucketImage, Throwable throwable);

    void showBucketImages(Bucket bucket);

    void showInterestItems(Selection<BucketImage> selection);

    void onViewStateChanged(BucketsViewState bucketsViewState);
}
