/*
 * Tells the MVP library how to fill MoreFragment's presenter field. getPresenterFields returns one
 * binding for the field named presenter, typed ItemListPresenter. providePresenter delegates to
 * MoreFragment.createPresenter, and bind casts the result into the fragment's public field.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;

public class MoreFragmentModule extends PresenterBinder<MoreFragment> {
    @Override
    public List<PresenterField<MoreFragment>> getPresenterFields() {
        List<PresenterField<MoreFragment>> fields = new ArrayList<>();
        fields.add(new MoreFragmentModule.PresenterBinding());
        return fields;
    }

    public class PresenterBinding extends PresenterField {
        public PresenterBinding() {
            // Field name, LOCAL presenter type, null tag and expected presenter class.
            super("presenter", PresenterType.LOCAL, null, ItemListPresenter.class);
        }

        public MvpPresenter<?> createPresenter(MoreFragment fragment) {
            return fragment.createPresenter();
        }

        public void setPresenter(MoreFragment fragment, MvpPresenter presenter) {
            // The cast throws ClassCastException for a presenter of another class.
            fragment.presenter = (ItemListPresenter) presenter;
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((MoreFragment) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return createPresenter((MoreFragment) target);
        }
    }
}
