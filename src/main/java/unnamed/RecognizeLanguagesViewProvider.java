package unnamed;

public class RecognizeLanguagesViewProvider extends BaseFragment2 {
  @Override
  public MvpPresenter<? extends MvpView> createViewState() {
    return new RecognizeLanguagesViewDispatcher();
  }
}
