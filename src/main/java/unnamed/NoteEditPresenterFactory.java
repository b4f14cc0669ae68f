/*
 * Fragment base whose createPresenter returns a new NoteEditViewState on every call.
 */
package unnamed;

public class NoteEditPresenterFactory extends BaseFragment2 {
    @Override
    public MvpPresenter<? extends MvpView> createPresenter() {
        return new NoteEditViewState();
    }
}
