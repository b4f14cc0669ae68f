package unnamed;

public interface ToolbarChangeListener{
    void setAnalyticsEnabled(boolean isEnabled);
    void setNotificationsEnabled(boolean isEnabled);
    void setPrivacyEnabled(boolean isChecked);
    void resetToolbarState();
    void setSettingEnabled(boolean isChecked,int type);
    void hideProgress();
    boolean isConnected();
    void setAutoUpdateEnabled(boolean enabled);

}
