/*
 * View contract that NoteEditorPresenter and NoteEditViewState drive. Its morphingToolbar takes a
 * single flag.
 */
package unnamed;

import com.arellomobile.mvp.MvpView;

public interface NoteEditView extends MvpView {

    void cancelChanges();

    void applyChanges();

    void initEditView();

    void morphingToolbar(boolean cancellable);

}
