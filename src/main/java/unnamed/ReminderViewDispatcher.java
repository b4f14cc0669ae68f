package unnamed;

import com.arellomobile.mvp.MvpPresenter;

public class ReminderViewDispatcher extends MvpPresenter<ReminderView> implements ReminderView {
}
