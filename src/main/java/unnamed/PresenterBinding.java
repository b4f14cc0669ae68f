/*
 * Binds the single presenter field of BucketImagesFragment through the PresenterField and PresenterBinder types. getPresenterFields lists
 * one PresenterProperty. That property's providePresenter builds a presenter through the fragment's
 * createPresenter, and its bind stores a given presenter into the fragment's presenter field.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class PresenterBinding extends PresenterBinder<BucketImagesFragment> {
    public PresenterBinding() {
    }

    public List<PresenterField<BucketImagesFragment>> getPresenterFields() {
        // A new list is built on every call.
        List<PresenterField<BucketImagesFragment>> presenterBindingArrayList = new ArrayList();
        presenterBindingArrayList.add(new PresenterProperty());
        return presenterBindingArrayList;
    }

    public class PresenterProperty extends PresenterField {
        public PresenterProperty() {
            super("presenter", PresenterType.LOCAL, null, BucketImagesPresenter.class);
        }

        public void bind(Object target, MvpPresenter basePresenter) {
            setPresenter((BucketImagesFragment) target, basePresenter);
        }

        public void setPresenter(BucketImagesFragment bucketImagesFragment,
                MvpPresenter basePresenter) {
            // The cast throws ClassCastException unless the given object is a
            // BucketImagesPresenter.
            bucketImagesFragment.presenter = (BucketImagesPresenter) basePresenter;
        }

        public MvpPresenter providePresenter(Object target) {
            return getPresenter((BucketImagesFragment) target);
        }

        public MvpPresenter<?> getPresenter(BucketImagesFragment bucketImagesFragment) {
            // Creates a fresh presenter on every call rather than returning the stored field.
            return bucketImagesFragment.createPresenter();
        }
    }
}
