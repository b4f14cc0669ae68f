/*
 * Gives the injector a single binding for BucketsFragment. It creates a BucketsPresenter through
 * the fragment's createPresenter and writes the supplied presenter back into the fragment's
 * presenter field, under the name "presenter" with LOCAL scope.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class PresenterBindings extends PresenterBinder<BucketsFragment> {

    public class PresenterBinding extends PresenterField {
        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, BucketsPresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((BucketsFragment) target, presenter);
        }

        public void setPresenter(BucketsFragment bucketsFragment, MvpPresenter basePresenter) {
            // The cast throws ClassCastException if the presenter passed in is not a
            // BucketsPresenter.
            bucketsFragment.presenter = (BucketsPresenter) basePresenter;
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return getPresenter((BucketsFragment) target);
        }

        public MvpPresenter<?> getPresenter(BucketsFragment bucketsFragment) {
            return bucketsFragment.createPresenter();
        }
    }

    @Override
    public List<PresenterField<BucketsFragment>> getPresenterFields() {
        // A new list holding a new binding is built on every call.
        List<PresenterField<BucketsFragment>> arrayList = new ArrayList<>();
        arrayList.add(new PresenterBinding());
        return arrayList;
    }
}
