/*
 * View contract for email status: close its activity, or render a MarketoDataStatus.
 */
package unnamed;

import com.arellomobile.mvp.MvpView;

public interface EmailStatusView extends MvpView {

    void finishActivity();

    void showViews(MarketoDataStatus marketoDataStatus);
}
