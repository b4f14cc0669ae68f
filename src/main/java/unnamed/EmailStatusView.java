package unnamed;

public interface EmailStatusView extends MvpView {

    void finishActivity();

    void showViews(MarketoDataStatus marketoDataStatus);
}
