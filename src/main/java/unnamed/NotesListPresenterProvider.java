package unnamed;

public class NotesListPresenterProvider extends baq {
    @Override
    public bat<? extends bam> rk() {
        return new NotesListViewState();
    }
}
