/*
 * Moxy view state for RecognizeLanguagesView. Each call is recorded through
 * mViewCommands.beforeApply, forwarded to every attached view, and then passed to afterApply. With
 * no views attached, the call returns early and its command stays queued. addToList uses
 * AddToEndSingleStrategy, so only the latest list is replayed to a view that attaches later.
 * continueBindViewHolder uses OneExecutionStateStrategy, so a bind request is delivered once and
 * not replayed.
 */
package unnamed;

import com.arellomobile.mvp.viewstate.MvpViewState;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import java.util.Collection;
import java.util.List;

public class RecognizeLanguagesViewDispatcher extends MvpViewState<RecognizeLanguagesView> implements RecognizeLanguagesView {
  @Override
  public void continueBindViewHolder(LanguageViewHolder viewHolder, List<ListAdapter.CheckedItem> checkStates, int position) {
    // The command is registered before the view check, so a bind issued while no view is attached
    // waits in the queue.
    ContinueBindViewHolderEvent event = new ContinueBindViewHolderEvent(viewHolder, checkStates, position);
    mViewCommands.beforeApply(event);
    if (mViews == null) return;
    if (mViews.isEmpty()) return;
    for (RecognizeLanguagesView viewCallback : mViews) {
      viewCallback.continueBindViewHolder(viewHolder, checkStates, position);
    }
    mViewCommands.afterApply(event);
  }

  @Override
  public void addToList(Collection<? extends Object> languages) {
    AddToListEvent event = new AddToListEvent(languages);
    mViewCommands.beforeApply(event);
    if (mViews == null) return;
    if (mViews.isEmpty()) return;
    for (RecognizeLanguagesView viewCallback : mViews) {
      viewCallback.addToList(languages);
    }
    mViewCommands.afterApply(event);
  }

  /**
   * Holds the view holder, the check-state list and the position. The list is stored as passed, so
   * a delivery sees the list's contents at that moment.
   */
  public class ContinueBindViewHolderEvent extends ViewCommand<RecognizeLanguagesView> {
    public final LanguageViewHolder viewHolder;

    public final List<ListAdapter.CheckedItem> checkStates;

    public final int position;

    ContinueBindViewHolderEvent(LanguageViewHolder viewHolder, List<ListAdapter.CheckedItem> checkStates,
        int position) {
      // OneExecutionStateStrategy keeps this command only until it has been applied once; stale
      // row binds are not replayed on reattach.
      super("continueBindViewHolder", OneExecutionStateStrategy.class);
      this.viewHolder = viewHolder;
      this.checkStates = checkStates;
      this.position = position;
    }

    @Override
    public void apply(RecognizeLanguagesView mvpView) {
      mvpView.continueBindViewHolder(viewHolder, checkStates, position);
    }
  }

  public class AddToListEvent extends ViewCommand<RecognizeLanguagesView> {
    public final Collection<? extends Object> languages;

    AddToListEvent(Collection<? extends Object> languages) {
      // AddToEndSingleStrategy replaces any earlier addToList command, so a reattached view
      // receives only the newest item list.
      super("addToList", AddToEndSingleStrategy.class);
      this.languages = languages;
    }

    @Override
    public void apply(RecognizeLanguagesView mvpView) {
      mvpView.addToList(languages);
    }
  }
}
