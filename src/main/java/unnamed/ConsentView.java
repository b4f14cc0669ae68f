/*
 * Commands the consent presenter sends: enable or disable the agree button, and close the
 * activity.
 */
package unnamed;

import com.arellomobile.mvp.MvpView;

public interface ConsentView extends MvpView {
    void setAgreeAndContinueButtonEnabled(boolean enabled);

    void finishActivity();
}
