package unnamed;

public interface DialogView extends MvpView {
    void dismissDialog();

    void showAdsView();

    void showAnalyticsView();
}
