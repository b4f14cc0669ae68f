/*
 * Gives the injector a single binding for BucketsFragment. It creates a BucketsPresenter through
 * the fragment's createPresenter and writes the supplied presenter back into the fragment's
 * presenter field, under the name "presenter" with LOCAL scope.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PresenterBindings extends MemberInjector<BucketsFragment> {

    public class PresenterBinding extends Binding {
        public PresenterBinding() {
            super("presenter", BindingScope.LOCAL, null, BucketsPresenter.class);
        }

        @Override
        public void bind(Object target, BasePresenter presenter) {
            setPresenter((BucketsFragment) target, presenter);
        }

        public void setPresenter(BucketsFragment bucketsFragment, BasePresenter basePresenter) {
            // The cast throws ClassCastException if the presenter passed in is not a
            // BucketsPresenter.
            bucketsFragment.presenter = (BucketsPresenter) basePresenter;
        }

        @Override
        public BasePresenter providePresenter(Object target) {
            return getPresenter((BucketsFragment) target);
        }

        public BasePresenter<?> getPresenter(BucketsFragment bucketsFragment) {
            return bucketsFragment.createPresenter();
        }
    }

    @Override
    public List<Binding<BucketsFragment>> getBindings() {
        // A new list holding a new binding is built on every call.
        List<Binding<BucketsFragment>> arrayList = new ArrayList<>();
        arrayList.add(new PresenterBinding());
        return arrayList;
    }
}
