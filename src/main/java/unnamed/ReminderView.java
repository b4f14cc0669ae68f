/*
 * View contract for the reminder screen; it declares no commands.
 */
package unnamed;

import com.arellomobile.mvp.MvpView;

public interface ReminderView extends MvpView {
}
