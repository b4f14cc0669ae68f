package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;

/**
 * Base of the app's presenters on Moxy. The presenters name the first attach of a view in their
 * own words (onStart, onBind, onInitialized, onAttachView, subscribeToActivation); each is called
 * then. onViewDetached follows a view's detach, and getView is the view state.
 */
public abstract class BasePresenter<V extends MvpView> extends MvpPresenter<V> {

    @Override
    protected void onFirstViewAttach() {
        onStart();
        onBind();
        onInitialized();
        onAttachView();
        subscribeToActivation();
    }

    protected void onStart() {
    }

    protected void onBind() {
    }

    protected void onInitialized() {
    }

    protected void onAttachView() {
    }

    protected void subscribeToActivation() {
    }

    @Override
    public void detachView(V view) {
        super.detachView(view);
        onViewDetached();
    }

    protected void onViewDetached() {
    }

    public V getView() {
        return getViewState();
    }
}
