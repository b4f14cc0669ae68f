package unnamed;

public interface ConsentView extends MvpView {
    void setAgreeAndContinueButtonEnabled(boolean enabled);

    void finishActivity();
}
