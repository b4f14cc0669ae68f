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
        BasePresenter.beforeApply(showAnalyticsViewCommand);
        if (this.views !=null) {
            if (this.views.isEmpty()) {
                return;
            }
            for (DialogView view : this.views) {
                view.showAnalyticsView();
            }
            BasePresenter.afterApply(showAnalyticsViewCommand);
        }
    }

    @Override
    public void showAdsView() {
        ShowAdsViewCommand showAdsViewCommand = new ShowAdsViewCommand();
        BasePresenter.beforeApply(showAdsViewCommand);
        if (this.views !=null) {
            if (this.views.isEmpty()) {
                return;
            }
            for (DialogView view : this.views) {
                view.showAdsView();
            }
            BasePresenter.afterApply(showAdsViewCommand);
        }
    }

    @Override
    public void dismissDialog() {
        DismissDialogCommand dismissDialogCommand = new DismissDialogCommand();
        BasePresenter.beforeApply(dismissDialogCommand);
        if (this.views !=null) {
            if (this.views.isEmpty()) {
                return;
            }
            for (DialogView view : this.views) {
                view.dismissDialog();
            }
            BasePresenter.afterApply(dismissDialogCommand);
        }
    }
}
