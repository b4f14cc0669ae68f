/*
 * Moxy view state for ItemListView that turns each call into a command, queues it and forwards it
 * to every attached view. Both commands use the add-to-end-single strategy: a new call removes the
 * earlier command of the same kind, so a reattached view replays only the latest initRecyclerView
 * and the latest list.
 */
package unnamed;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import java.util.List;

public class ItemListViewState extends MvpViewState<ItemListView> implements ItemListView {


    public class InitRecyclerViewCommand extends ViewCommand<ItemListView> {
        InitRecyclerViewCommand() {
            super("initRecyclerView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ItemListView view) {
            view.initRecyclerView();
        }
    }

    public class ShowListCommand extends ViewCommand<ItemListView> {
        /**
         * Holds a reference to the caller's list, so changes made to that list after the call show
         * up on replay.
         */
        public final List<MenuItem> items;

        ShowListCommand(List<MenuItem> items) {
            super("showList", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(ItemListView view) {
            view.showList(this.items);
        }
    }

    @Override
    public void initRecyclerView() {
        InitRecyclerViewCommand ItemListViewState_InitRecyclerViewCommand = new InitRecyclerViewCommand();
        mViewCommands.beforeApply(ItemListViewState_InitRecyclerViewCommand);
        if (this.mViews != null) {
            // With no attached view the command stays queued for the next attach, and afterApply
            // is not called.
            if (this.mViews.isEmpty()) {
                return;
            }
            for (ItemListView initRecyclerView : this.mViews) {
                initRecyclerView.initRecyclerView();
            }
            mViewCommands.afterApply(ItemListViewState_InitRecyclerViewCommand);
        }
    }

    @Override
    public void showList(List<MenuItem> list) {
        ShowListCommand ItemListViewState_ShowListCommand = new ShowListCommand(list);
        mViewCommands.beforeApply(ItemListViewState_ShowListCommand);
        if (this.mViews != null) {
            if (this.mViews.isEmpty()) {
                return;
            }
            for (ItemListView showList : this.mViews) {
                showList.showList(list);
            }
            mViewCommands.afterApply(ItemListViewState_ShowListCommand);
        }
    }
}
