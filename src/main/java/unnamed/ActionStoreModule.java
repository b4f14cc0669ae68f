/*
 * Tells the presenter-binding framework how to supply ActionStoreFragment's presenter. There is
 * one field binding, "presenter", of type LOCAL with a null third argument. Its value comes from
 * the fragment's createPresenter and is written straight into the fragment's public field.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;

public class ActionStoreModule extends PresenterBinder<ActionStoreFragment> {
    @Override
    public List<PresenterField<ActionStoreFragment>> getPresenterFields() {
        ArrayList<PresenterField<ActionStoreFragment>> result = new ArrayList<>();
        result.add(new PresenterBinding());
        return result;
    }

    public class PresenterBinding extends PresenterField<ActionStoreFragment> {

        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, StorePresenter.class);
        }

        /**
         * Unchecked cast: a value that is not a StorePresenter throws ClassCastException here.
         */
        @Override
        public void bind(ActionStoreFragment instance, MvpPresenter value) {
            instance.presenter = (StorePresenter) value;
        }

        /**
         * Calls the fragment's createPresenter.
         */
        @Override
        public MvpPresenter<?> providePresenter(ActionStoreFragment target) {
            return target.createPresenter();
        }
    }
}
