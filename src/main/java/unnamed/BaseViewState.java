package unnamed;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;

/** Moxy's MvpViewState as the app's view states name it. */
public abstract class BaseViewState<V extends MvpView> extends MvpViewState<V> {
}
