/*
 * Binds OfflineLanguageDialogFragment's presenter field. Its one binding declares a LOCAL
 * LanguageListPresenter under "presenter", gets it from the fragment's createPresenter() and
 * stores it in the fragment's public presenter field.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;

public class ResultDialogModule extends PresenterBinder<OfflineLanguageDialogFragment> {

    @Override
    public List<PresenterField<OfflineLanguageDialogFragment>> getPresenterFields() {
        List<PresenterField<OfflineLanguageDialogFragment>> bindings = new ArrayList<>();
        bindings.add(new ResultPresenterBinding());
        return bindings;
    }

    public class ResultPresenterBinding extends PresenterField<OfflineLanguageDialogFragment> {

        public ResultPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, LanguageListPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(OfflineLanguageDialogFragment target) {
            return target.createPresenter();
        }

        @Override
        public void bind(OfflineLanguageDialogFragment target, MvpPresenter member) {
            // The cast throws ClassCastException if member is not a LanguageListPresenter.
            target.presenter = (LanguageListPresenter) member;
        }
    }
}
