package unnamed;

public interface SettingsView2{
    void showAnalyticsEnabled(boolean isEnabled);
    void showNotificationEnabled(boolean isEnabled);
    void showPrivacyToDefaultState(boolean isChecked);
    void showRefreshAutoUpdate(boolean isChecked);
    void showSettingEnabled(boolean isChecked,int type);
    void showProgress();
    void hideProgress();
    boolean getInternetState();
    void setAutoUpdateEnabled(boolean enabled);

}
