package unnamed;

public class ReminderViewDispatcher extends MvpPresenter<ReminderView> implements ReminderView {
}
