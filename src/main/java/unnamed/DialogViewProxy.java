package unnamed;

import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;

public class DialogViewProxy extends BaseViewState<DialogView> implements DialogView {

    public class ShowAnalyticsViewCommand extends ViewCommand<DialogView> {
        ShowAnalyticsViewCommand() {
            super("showAnalyticsView", SingleStateStrategy.class);
        }

        @Override
        public void apply(DialogView dialogView) {
            dialogView.showAnalyticsView();
        }
    }

    public class ShowAdsViewCommand extends ViewCommand<DialogView> {
        ShowAdsViewCommand() {
            super("showAdsView", SingleStateStrategy.class);
        }

        @Override
        public void apply(DialogView dialogView) {
            dialogView.showAdsView();
        }
    }

    public class DismissDialogCommand extends ViewCommand<DialogView> {
        DismissDialogCommand() {
            super("dismissDialog", SingleStateStrategy.class);
        }

        @Override
        public void apply(DialogView dialogView) {
            dialogView.dismissDialog();
        }
    }

    @Override
    public void showAnalyticsView() {
        ShowAnalyticsViewCommand showAnalyticsViewCommand = new ShowAnalyticsViewCommand();
        mViewCommands.beforeApply(showAnalyticsViewCommand);
        if (this.mViews !=null) {
            if (this.mViews.isEmpty()) {
                return;
            }
            for (DialogView view : this.mViews) {
                view.showAnalyticsView();
            }
            mViewCommands.afterApply(showAnalyticsViewCommand);
        }
    }

    @Override
    public void showAdsView() {
        ShowAdsViewCommand showAdsViewCommand = new ShowAdsViewCommand();
        mViewCommands.beforeApply(showAdsViewCommand);
        if (this.mViews !=null) {
            if (this.mViews.isEmpty()) {
                return;
            }
            for (DialogView view : this.mViews) {
                view.showAdsView();
            }
            mViewCommands.afterApply(showAdsViewCommand);
        }
    }

    @Override
    public void dismissDialog() {
        DismissDialogCommand dismissDialogCommand = new DismissDialogCommand();
        mViewCommands.beforeApply(dismissDialogCommand);
        if (this.mViews !=null) {
            if (this.mViews.isEmpty()) {
                return;
            }
            for (DialogView view : this.mViews) {
                view.dismissDialog();
            }
            mViewCommands.afterApply(dismissDialogCommand);
        }
    }
}
