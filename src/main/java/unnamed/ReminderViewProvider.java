/*
 * Gives Moxy the view state for ReminderView; each call returns a new ReminderViewDispatcher.
 */
package unnamed;

import com.arellomobile.mvp.viewstate.MvpViewState;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class ReminderViewProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new ReminderViewDispatcher();
  }
}
