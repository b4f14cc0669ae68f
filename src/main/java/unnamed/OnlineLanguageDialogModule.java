/*
 * Binds OnlineLanguageDialogFragment's presenter field. Its one binding declares a LOCAL
 * RecognizeLanguagesPresenter under the field name "presenter", gets the instance from
 * createPresenter() and stores it. The fragment's setupViews reads that field right away, so the
 * assignment must happen before the view is created.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import java.util.ArrayList;
import java.util.List;

public class OnlineLanguageDialogModule extends PresenterBinder<OnlineLanguageDialogFragment> {

    @Override
    public List<PresenterField<OnlineLanguageDialogFragment>> getPresenterFields() {
        List<PresenterField<OnlineLanguageDialogFragment>> bindings = new ArrayList<>();
        bindings.add(new OnlineLanguagePresenterBinding());
        return bindings;
    }

    public class OnlineLanguagePresenterBinding extends PresenterField<OnlineLanguageDialogFragment> {

        public OnlineLanguagePresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, RecognizeLanguagesPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(OnlineLanguageDialogFragment target) {
            return target.createPresenter();
        }

        @Override
        public void bind(OnlineLanguageDialogFragment target, MvpPresenter member) {
            // The cast throws ClassCastException if member is not a RecognizeLanguagesPresenter.
            target.presenter = (RecognizeLanguagesPresenter) member;
        }
    }
}
