/*
 * View contract: it reports an image that cannot be selected, with its error, and receives each
 * new full view state.
 */
package unnamed;

import com.arellomobile.mvp.MvpView;

public interface BucketImagesView extends MvpView {

	void onImageCanNotBeSelected(BucketImage image, Throwable throwable);

	void onViewStateChanged(BucketImagesViewState state);
}
