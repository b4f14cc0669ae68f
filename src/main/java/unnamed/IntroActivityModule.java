/*
 * Supplies the MVP library with the single presenter field of IntroActivity. getPresenterFields
 * builds a new list holding one IntroPresenterBinding each time it is called. That binding creates
 * the presenter through the activity's providePresenter and writes it into the activity's
 * presenter field.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.IntroActivity;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the presenter of the intro activity.
 */
public class IntroActivityModule extends PresenterBinder<IntroActivity> {

    /**
     * Binding of the onboarding presenter into the intro activity.
     */
    public class IntroPresenterBinding extends PresenterField<IntroActivity> {

        public IntroPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, OnboardingPresenter.class);
        }

        @Override
        public void bind(IntroActivity object, MvpPresenter value) {
            // The cast requires the library to hand back the OnboardingPresenter made by
            // providePresenter; any other presenter type throws ClassCastException.
            object.presenter = (OnboardingPresenter) value;
        }

        @Override
        public MvpPresenter<?> providePresenter(IntroActivity object) {
            return object.providePresenter();
        }

    }

    @Override
    public List<PresenterField<IntroActivity>> getPresenterFields() {
        List<PresenterField<IntroActivity>> bindings = new ArrayList<PresenterField<IntroActivity>>();
        bindings.add(new IntroPresenterBinding());
        return bindings;
    }
}
