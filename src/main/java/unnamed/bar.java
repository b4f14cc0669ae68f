package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

/** Moxy's PresenterField under the short names that the compiled fields use: a binds, ap provides. */
public abstract class bar<C> extends PresenterField<C> {

    protected bar(String tag, PresenterType type, String presenterId, Class<? extends MvpPresenter<?>> presenterClass) {
        super(tag, type, presenterId, presenterClass);
    }

    public abstract void a(C target, bak presenter);

    public abstract bak ap(C target);

    @Override
    public void bind(C target, MvpPresenter presenter) {
        a(target, (bak) presenter);
    }

    @Override
    public MvpPresenter<?> providePresenter(C target) {
        return ap(target);
    }
}
