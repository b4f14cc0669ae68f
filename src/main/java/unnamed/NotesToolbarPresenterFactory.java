/*
 * Fragment base whose createPresenter returns a new NotesEditViewState on every call.
 */
package unnamed;

import com.arellomobile.mvp.viewstate.MvpViewState;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;

public class NotesToolbarPresenterFactory extends BaseFragment2 {
    @Override
    public MvpViewState<? extends MvpView> createPresenter() {
        return new NotesEditViewState();
    }
}
