/*
 * Declares the calls the notes presenter makes on its view; NotesViewState implements it to record
 * each call before forwarding it.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.ui.manager.notes.NotesToolbarProvider;

import android.view.Menu;
import com.arellomobile.mvp.MvpView;

public interface NotesView extends MvpView {

    void createMenu(int menuId, Menu menu);

    void showToolbar(boolean visible, NotesToolbarProvider toolbarProvider);

    void changeAllChecked(boolean b);

    void selectNavigationMenu(int menuId);

    void changeCheckedIcon(int count);

    void showMenu(NotesToolbarProvider toolbarProvider);
}
