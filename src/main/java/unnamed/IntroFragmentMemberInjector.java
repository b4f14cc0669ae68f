/*
 * Binds IntroFragment's single presenter for the MVP library. getPresenterFields returns one
 * binding, whose providePresenter asks the fragment for an IntroGatePresenter from its Toothpick
 * root scope. Its bind stores the result in the fragment's presenter field, which getPresenter
 * reads.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class IntroFragmentMemberInjector extends PresenterBinder<IntroFragment> {

    @Override
    public List<PresenterField<IntroFragment>> getPresenterFields() {
        List<PresenterField<IntroFragment>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends PresenterField<IntroFragment> {
        public PresenterBinding() {
            // Declares the field as a LOCAL presenter of class IntroGatePresenter with no
            // presenter id.
            super("presenter", PresenterType.LOCAL, null, IntroGatePresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(IntroFragment targetView) {
            return targetView.providePresenter();
        }

        @Override
        public void bind(IntroFragment targetView, MvpPresenter presenter) {
            targetView.presenter = (IntroGatePresenter)presenter;
        }
    }
}
