package unnamed;

public interface OriginalTextObserver extends ActionObserver {
    boolean isOriginalActive();

    void onShow();

    void onTextChanged();

    void setEnabledOriginal(boolean z);

    void setCheckedOriginal(boolean z);

    void setOriginalTextValue(String str);

    void setVisibleOriginal(boolean z);
}
