/*
 * Operations the presenter calls on its view through getViewState, which Moxy routes through the
 * view state. The row lists passed to bindViewHolder and changeSelectedAll are the presenter's own
 * noteItems, so the view works on its live contents.
 */
package unnamed;

import com.arellomobile.mvp.MvpView;
import java.util.List;
import unnamed.NotesAdapter.NoteSelectionItem;

public interface NotesListView extends MvpView {
    void addNotesToView(List<? extends LanguageSelection> list);

    void bindViewHolder(NoteRowViewHolder noteViewHolder, List<NoteSelectionItem> list, int position);

    void changeSelectedAll(boolean selectedAll, List<NoteSelectionItem> list);

    void changeToolbarBack();

    void hideEditIcon();

    void notifyRecyclerView();

    void scrollUp();

    void selectedAll(boolean selected);

    void showEditIcon();

    void showRemoveSnackbar(List<? extends LanguageSelection> list);

    void updateCheckedState(boolean hasChecked, boolean allChecked, int checkedCount);

    void updateNote(LanguageSelection languageSelection);
}
