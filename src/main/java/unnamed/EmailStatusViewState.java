/*
 * Moxy view state that turns each EmailStatusView call into a command, queues it and forwards it
 * to every attached view. Both commands use the one-execution strategy, so a call made while no
 * view is attached waits in the queue, runs once on the next attach and is then dropped.
 */
package unnamed;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class EmailStatusViewState extends MvpViewState<EmailStatusView> implements EmailStatusView {


    public class FinishActivityCommand extends ViewCommand<EmailStatusView> {
        FinishActivityCommand() {
            super("finishActivity", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmailStatusView view) {
            view.finishActivity();
        }
    }

    /**
     * Keeps the MarketoDataStatus it was given so the call can be replayed later.
     */
    public class ShowViewsCommand extends ViewCommand<EmailStatusView> {
        public final MarketoDataStatus dataStatus;

        ShowViewsCommand(MarketoDataStatus dataStatus) {
            super("showViews", OneExecutionStateStrategy.class);
            this.dataStatus = dataStatus;
        }

        @Override
        public void apply(EmailStatusView view) {
            view.showViews(this.dataStatus);
        }
    }

    @Override
    public void finishActivity() {
        FinishActivityCommand EmailStatusViewState_FinishActivityCommand = new FinishActivityCommand();
        // The command is queued before delivery so a view attaching later can replay it; this
        // happens even when no view is attached.
        mViewCommands.beforeApply(EmailStatusViewState_FinishActivityCommand);
        if (this.mViews != null) {
            // With no attached views the loop and afterApply are skipped, leaving the command
            // queued for the next view that attaches.
            if (this.mViews.isEmpty()) {
                return;
            }
            for (EmailStatusView finishActivity : this.mViews) {
                finishActivity.finishActivity();
            }
            mViewCommands.afterApply(EmailStatusViewState_FinishActivityCommand);
        }
    }

    @Override
    public void showViews(MarketoDataStatus dataStatus) {
        ShowViewsCommand EmailStatusViewState_ShowViewsCommand = new ShowViewsCommand(dataStatus);
        mViewCommands.beforeApply(EmailStatusViewState_ShowViewsCommand);
        if (this.mViews != null) {
            if (this.mViews.isEmpty()) {
                return;
            }
            for (EmailStatusView showViews : this.mViews) {
                showViews.showViews(dataStatus);
            }
            mViewCommands.afterApply(EmailStatusViewState_ShowViewsCommand);
        }
    }
}
