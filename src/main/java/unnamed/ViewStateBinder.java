/*
 * Overrides createPresenter to return a new LanguageStatePresenter on every call.
 */
package unnamed;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ViewStateBinder extends BaseFragment2 {
    @Override
    public MvpViewState<? extends MvpView> createPresenter() {
        return new LanguageStatePresenter();
    }
}
