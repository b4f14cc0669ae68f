/*
 * Tells the presenter-binding framework how to supply InfoStoreFragment's presenter. There is one
 * LOCAL field binding, "presenter", with a null third argument. Its value comes from the
 * fragment's createPresenter, which fetches a StoreInfoPresenter from the "ROOT_SCOPE" scope, and
 * is then cast and written into the fragment's public field.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;

public class InfoStoreModule extends PresenterBinder<InfoStoreFragment> {
    @Override
    public List<PresenterField<InfoStoreFragment>> getPresenterFields() {
        ArrayList<PresenterField<InfoStoreFragment>> result = new ArrayList<>();
        result.add(new PresenterBinding());
        return result;
    }

    public class PresenterBinding extends PresenterField {

        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, StoreInfoPresenter.class);
        }

        public MvpPresenter<?> providePresenter(InfoStoreFragment target) {
            return target.createPresenter();
        }

        public void inject(InfoStoreFragment instance, MvpPresenter value) {
            // Unchecked cast: a value that is not a StoreInfoPresenter throws ClassCastException
            // here.
            instance.presenter = (StoreInfoPresenter) value;
        }

        @Override
        public void bind(Object target, MvpPresenter value) {
            inject((InfoStoreFragment) target, value);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return providePresenter((InfoStoreFragment) target);
        }
    }
}
