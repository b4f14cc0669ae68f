/*
 * View state between ConsentPresenter and the attached views. Each call is wrapped in a command,
 * recorded in the command queue, then passed to every attached view. The button command uses
 * AddToEndStrategy, so it stays queued and is replayed to views that attach later. finishActivity
 * uses OneExecutionStateStrategy, so it runs once and is not replayed.
 */
package unnamed;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class ConsentViewProxy extends MvpViewState<ConsentView> implements ConsentView {

    /**
     * Carries the enabled flag so the command can be replayed with the same value.
     */
    public class SetAgreeEnabledCommand extends ViewCommand<ConsentView> {
        public final boolean enabled;

        SetAgreeEnabledCommand(boolean enabled) {
            super("setAgreeAndContinueButtonEnabled", AddToEndStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(ConsentView consentView) {
            consentView.setAgreeAndContinueButtonEnabled(enabled);
        }
    }

    public class FinishActivityCommand extends ViewCommand<ConsentView> {
        FinishActivityCommand() {
            super("finishActivity", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConsentView consentView) {
            consentView.finishActivity();
        }
    }

    @Override
    public void setAgreeAndContinueButtonEnabled(boolean enabled) {
        SetAgreeEnabledCommand setAgreeEnabledCommand = new SetAgreeEnabledCommand(enabled);
        // beforeApply records the command before any view sees it, so a view that attaches later
        // still gets it even if none is attached now.
        this.mViewCommands.beforeApply(setAgreeEnabledCommand);
        if (this.mViews !=null) {
            // With no attached views the method returns after recording, and afterApply is
            // skipped.
            if (this.mViews.isEmpty()) {
                return;
            }
            for (ConsentView view : this.mViews) {
                view.setAgreeAndContinueButtonEnabled(enabled);
            }
            // afterApply gives the delivered command back to its strategy, which decides whether
            // it stays queued.
            this.mViewCommands.afterApply(setAgreeEnabledCommand);
        }
    }

    @Override
    public void finishActivity() {
        FinishActivityCommand finishActivityCommand = new FinishActivityCommand();
        // Recorded first, so an activity that attaches later still receives the finish command
        // once.
        this.mViewCommands.beforeApply(finishActivityCommand);
        if (mViews !=null) {
            if (mViews.isEmpty()) {
                return;
            }
            for (ConsentView view : this.mViews) {
                view.finishActivity();
            }
            this.mViewCommands.afterApply(finishActivityCommand);
        }
    }
}
