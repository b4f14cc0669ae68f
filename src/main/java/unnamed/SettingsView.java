package unnamed;

import com.arellomobile.mvp.MvpView;

import java.util.List;

public interface SettingsView extends bam {
    void showList(List<? extends SettingItem> list);
}
