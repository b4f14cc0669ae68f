package unnamed;

public interface PageCallbacks {
    void setHintsEnabled(boolean isEnabled);
    void setOverMixCahngedEnable(boolean isEnable);
    void setFlashEnable(boolean isFlashLbl);
}
