package unnamed;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/** Moxy's ViewStateProvider under the short name that the compiled providers use: rk builds the view state. */
public abstract class baq extends ViewStateProvider {

    public abstract MvpViewState<? extends MvpView> rk();

    @Override
    public MvpViewState getViewState() {
        return rk();
    }
}
