/*
 * Stands between the presenter and GdprNewUserView screens. Each call wraps its arguments in a
 * command, records it in the Moxy command queue under its strategy, and runs it on every attached
 * view. Commands recorded while no view is attached are replayed once one attaches, so calls made
 * during a screen rebuild are not lost.
 */
package com.mitavik.mobile.gdpr.ui.presentation;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;

public class GdprNewUserView$$State extends MvpViewState<GdprNewUserView> implements GdprNewUserView {
    @Override
    public void setAgreeAndContinueButtonEnabled(boolean enabled) {
        moxy.viewstate.ViewCommand<GdprNewUserView> command = new SetAgreeAndContinueButtonEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        // With no view attached, the method stops here and the recorded command waits. Example:
        // enabled(true) and then enabled(false) both replay in order on attach, leaving the button
        // disabled.
        if (hasNotView()) return;

        for (GdprNewUserView view : views) {
            view.setAgreeAndContinueButtonEnabled(enabled);
        }

        // The one-execution strategy then drops the command, so a later reattach does not repeat
        // it.
        viewCommands.afterApply(command);
    }

    @Override
    public void finishActivity() {
        moxy.viewstate.ViewCommand<GdprNewUserView> command = new FinishActivityCommand();
        // The single-state strategy clears every queued command, pending button updates included,
        // and keeps only this one.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (GdprNewUserView view : views) {
            view.finishActivity();
        }

        // This command stays queued, so any view attached later is finished too.
        viewCommands.afterApply(command);
    }

    public class SetAgreeAndContinueButtonEnabledCommand extends ViewCommand<GdprNewUserView> {
        public final boolean enabled;

        public SetAgreeAndContinueButtonEnabledCommand(boolean enabled) {
            super("setAgreeAndContinueButtonEnabled", OneExecutionStateStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(GdprNewUserView mvpView) {
            mvpView.setAgreeAndContinueButtonEnabled(enabled);
        }
    }

    public class FinishActivityCommand extends ViewCommand<GdprNewUserView> {
        public FinishActivityCommand() {
            super("finishActivity", SingleStateStrategy.class);
        }

        @Override
        public void apply(GdprNewUserView mvpView) {
            mvpView.finishActivity();
        }
    }
}
