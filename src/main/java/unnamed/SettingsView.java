/*
 * View contract: replaces the shown settings with the given item list.
 */
package unnamed;

import com.arellomobile.mvp.MvpView;

import java.util.List;

public interface SettingsView extends MvpView {
    void showList(List<? extends SettingItem> list);
}
