package unnamed;

import com.arellomobile.mvp.viewstate.MvpViewState;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;

public class ReminderViewProvider extends BaseFragment2 {
  @Override
  public MvpViewState<? extends MvpView> createViewState() {
    return new ReminderViewDispatcher();
  }
}
