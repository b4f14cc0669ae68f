/*
 * Fragment base whose createPresenter returns a new NoteEditViewState on every call.
 */
package unnamed;

import com.arellomobile.mvp.viewstate.MvpViewState;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;

public class NoteEditPresenterFactory extends BaseFragment2 {
    @Override
    public MvpViewState<? extends MvpView> createPresenter() {
        return new NoteEditViewState();
    }
}
