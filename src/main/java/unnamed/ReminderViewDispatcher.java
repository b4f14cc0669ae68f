/*
 * View state for ReminderView; it adds no commands of its own to the base MvpViewState.
 */
package unnamed;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class ReminderViewDispatcher extends MvpViewState<ReminderView> implements ReminderView {
}
