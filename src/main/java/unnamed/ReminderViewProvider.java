package unnamed;

public class ReminderViewProvider extends BaseFragment2 {
  @Override
  public MvpPresenter<? extends MvpView> createViewState() {
    return new ReminderViewDispatcher();
  }
}
