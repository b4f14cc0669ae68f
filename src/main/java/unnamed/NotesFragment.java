package unnamed;

public class NotesFragment extends BaseFragment2 {
    
    @Override
    public MvpPresenter<? extends MvpView> createViewState() {
        return new NotesViewState();
    }
}
