/*
 * View contract for the language picker, driven by LanguageListPresenter through its view-state
 * dispatcher.
 */
package unnamed;

import com.arellomobile.mvp.MvpView;
import java.util.List;

public interface LanguageListView extends MvpView {
    void showList(List<? extends Object> list);

    void sendToActivityResult();

    void setupListAdapter(Object adapter);
}
