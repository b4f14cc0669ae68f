package unnamed;

public interface ReminderView extends MvpView {
}
