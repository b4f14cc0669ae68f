/*
 * Moxy view state for SettingsView: each showList call becomes a command that is recorded and
 * forwarded to every attached view, so views that attach later receive the latest list.
 */
package unnamed;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import java.util.List;

public class SettingsScreenView extends MvpViewState<SettingsView> implements SettingsView {

    public class ShowListCommand extends ViewCommand<SettingsView> {
        public final List<? extends SettingItem> items;

        ShowListCommand(List<? extends SettingItem> list) {
            super("showList", AddToEndSingleStrategy.class);
            this.items = list;
        }

        @Override
        public void apply(SettingsView settingsView) {
            settingsView.showList(this.items);
        }
    }

    @Override
    public void showList(List<? extends SettingItem> list) {
        // AddToEndSingleStrategy keeps only the newest showList command in the queue, so a later
        // list replaces the earlier one for replay; afterApply runs only after at least one view
        // has received it.
        ShowListCommand showListCommand = new ShowListCommand(list);
        mViewCommands.beforeApply(showListCommand);
        if (this.mViews != null) {
            if (!this.mViews.isEmpty()) {
                for (SettingsView view : this.mViews) {
                    view.showList(list);
                }
                mViewCommands.afterApply(showListCommand);
                return;
            }
            return;
        }
    }
}
