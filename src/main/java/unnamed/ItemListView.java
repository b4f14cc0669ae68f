/*
 * View contract for the menu list: prepare the list container, then show MenuItem rows.
 */
package unnamed;

import com.arellomobile.mvp.MvpView;
import java.util.List;

public interface ItemListView extends MvpView {

    void initRecyclerView();

    void showList(List<MenuItem> list);
}
