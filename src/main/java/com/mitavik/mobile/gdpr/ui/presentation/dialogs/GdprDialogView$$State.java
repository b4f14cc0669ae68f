/*
 * Stands between the presenter and GdprDialogView dialogs. Each call becomes a command that the
 * Moxy queue records, then runs on every attached view, and then drops after that run. All three
 * commands use the one-execution strategy, so none is repeated when a dialog is recreated. A
 * command issued while no dialog is attached waits in the queue and runs once on attach.
 */
package com.mitavik.mobile.gdpr.ui.presentation.dialogs;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class GdprDialogView$$State extends MvpViewState<GdprDialogView> implements GdprDialogView {
    @Override
    public void showAdsView() {
        moxy.viewstate.ViewCommand<GdprDialogView> command = new ShowAdsViewCommand();
        viewCommands.beforeApply(command);

        // Example: showAdsView and then dismissDialog, both called while detached, are replayed in
        // that order when a view attaches, so the dialog ends dismissed.
        if (hasNotView()) return;

        for (GdprDialogView view : views) {
            view.showAdsView();
        }

        // Removes the command now that it has run, so a reattached view does not show the ads view
        // again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showAnalyticsView() {
        moxy.viewstate.ViewCommand<GdprDialogView> command = new ShowAnalyticsViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (GdprDialogView view : views) {
            view.showAnalyticsView();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void dismissDialog() {
        moxy.viewstate.ViewCommand<GdprDialogView> command = new DismissDialogCommand();
        viewCommands.beforeApply(command);

        // A dismiss requested with no view attached is not lost; it runs once when a view appears.
        if (hasNotView()) return;

        for (GdprDialogView view : views) {
            view.dismissDialog();
        }

        viewCommands.afterApply(command);
    }

    public class ShowAdsViewCommand extends ViewCommand<GdprDialogView> {
        public ShowAdsViewCommand() {
            super("showAdsView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GdprDialogView mvpView) {
            mvpView.showAdsView();
        }
    }

    public class ShowAnalyticsViewCommand extends ViewCommand<GdprDialogView> {
        public ShowAnalyticsViewCommand() {
            super("showAnalyticsView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GdprDialogView mvpView) {
            mvpView.showAnalyticsView();
        }
    }

    public class DismissDialogCommand extends ViewCommand<GdprDialogView> {
        public DismissDialogCommand() {
            super("dismissDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GdprDialogView mvpView) {
            mvpView.dismissDialog();
        }
    }
}
