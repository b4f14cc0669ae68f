package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;

/**
 * Moxy's MvpPresenter under the short names that the compiled presenters use: rc is
 * onFirstViewAttach, b is detachView and OP is getViewState.
 */
public abstract class bak<V extends MvpView> extends MvpPresenter<V> {

    @Override
    protected void onFirstViewAttach() {
        rc();
    }

    protected void rc() {
    }

    @Override
    public void detachView(V view) {
        b(view);
    }

    public void b(V view) {
        super.detachView(view);
    }

    public V OP() {
        return getViewState();
    }
}
