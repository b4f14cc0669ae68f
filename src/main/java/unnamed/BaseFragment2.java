package unnamed;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Moxy's ViewStateProvider as the app's providers were written against it: each names the making
 * of its view state in its own words and overrides one of the names below; the others hand on
 * along the chain until they reach it.
 */
public abstract class BaseFragment2 extends ViewStateProvider {

    public Object createPresenter() {
        return createViewState();
    }

    public Object createViewState() {
        return createViewProxy();
    }

    public Object createViewProxy() {
        return createScreenModule();
    }

    public Object createScreenModule() {
        throw new UnsupportedOperationException(getClass().getName() + " makes no view state");
    }

    @Override
    public MvpViewState getViewState() {
        return (MvpViewState) createPresenter();
    }
}
