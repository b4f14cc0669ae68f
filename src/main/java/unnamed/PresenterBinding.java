/*
 * Binds the single presenter field of BucketImagesFragment through the bar and ban types. rJ lists
 * one PresenterProperty. That property's ap builds a presenter through the fragment's
 * createPresenter, and its a stores a given presenter into the fragment's presenter field.
 */
package unnamed;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class PresenterBinding extends ban<BucketImagesFragment> {
    public PresenterBinding() {
    }

    public List<bar<BucketImagesFragment>> rJ() {
        // A new list is built on every call.
        List<bar<BucketImagesFragment>> presenterBindingArrayList = new ArrayList();
        presenterBindingArrayList.add(new PresenterProperty());
        return presenterBindingArrayList;
    }

    public class PresenterProperty extends bar {
        public PresenterProperty() {
            super("presenter", PresenterType.LOCAL, null, BucketImagesPresenter.class);
        }

        public void a(Object target, bak basePresenter) {
            setPresenter((BucketImagesFragment) target, basePresenter);
        }

        public void setPresenter(BucketImagesFragment bucketImagesFragment,
                bak basePresenter) {
            // The cast throws ClassCastException unless the given object is a
            // BucketImagesPresenter.
            bucketImagesFragment.presenter = (BucketImagesPresenter) basePresenter;
        }

        public bak ap(Object target) {
            return getPresenter((BucketImagesFragment) target);
        }

        public bak<?> getPresenter(BucketImagesFragment bucketImagesFragment) {
            // Creates a fresh presenter on every call rather than returning the stored field.
            return bucketImagesFragment.createPresenter();
        }
    }
}
