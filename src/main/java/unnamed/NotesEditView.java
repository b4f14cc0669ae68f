/*
 * View contract that NotesToolbarPresenter and NotesEditViewState drive for toolbar editing
 * actions.
 */
package unnamed;

import com.arellomobile.mvp.MvpView;

public interface NotesEditView extends MvpView {

    void cancelChanges();

    void applyChanges();

    void initEditView();

    void morphingToolbar(boolean showEditButtons, boolean animated);
}
