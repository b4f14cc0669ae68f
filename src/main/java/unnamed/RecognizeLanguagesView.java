/*
 * Screen contract for the recognition-language list: it takes the full item list and finishes
 * binding a row using the shared check states.
 */
package unnamed;

import com.arellomobile.mvp.MvpView;
import java.util.Collection;
import java.util.List;

public interface RecognizeLanguagesView extends MvpView {
  void continueBindViewHolder(LanguageViewHolder viewHolder, List<ListAdapter.CheckedItem> checkStates, int position);

  void addToList(Collection<? extends Object> languages);
}
