/*
 * Keeps a queue of onboarding-store view calls and forwards each call to every attached view. Each
 * public method wraps its arguments in a command and passes it to viewCommands.beforeApply so the
 * queue reflects it. Only if at least one view is attached does it then call the same method on
 * each view and notify afterApply. Because the command is queued even when no view is present, a
 * view that attaches later can be brought up to date from the queue.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.onboardingstore;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class OnboardingStoreView$$State extends MvpViewState<OnboardingStoreView> implements OnboardingStoreView {

    /**
     * Captures the three price strings so the call can be replayed on a view that attaches later.
     * AddToEndSingleStrategy keeps only the newest command of this class in the queue.
     */
    public class ShowActualPriceCommand extends ViewCommand<OnboardingStoreView> {
        public final String actualPrice;
        public final String currency;
        public final String details;

        public ShowActualPriceCommand(String str, String str2, String str3) {
            super("showActualPrice", AddToEndSingleStrategy.class);
            this.actualPrice = str;
            this.currency = str2;
            this.details = str3;
        }

        @Override
        public void apply(OnboardingStoreView onboardingStoreView) {
            onboardingStoreView.showActualPrice(this.actualPrice, this.currency, this.details);
        }
    }

    public class ShowCongratsOnPremiumViewsCommand extends ViewCommand<OnboardingStoreView> {
        public ShowCongratsOnPremiumViewsCommand() {
            super("showCongratsOnPremiumViews", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OnboardingStoreView onboardingStoreView) {
            onboardingStoreView.showCongratsOnPremiumViews();
        }
    }

    public class ShowErrorCommand extends ViewCommand<OnboardingStoreView> {
        public ShowErrorCommand() {
            super("showError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OnboardingStoreView onboardingStoreView) {
            onboardingStoreView.showError();
        }
    }

    @Override
    public void showActualPrice(String str, String str2, String str3) {
        ViewCommand showActualPriceCommand = new ShowActualPriceCommand(str, str2, str3);
        this.viewCommands.beforeApply(showActualPriceCommand);
        // With no view attached, the loop and afterApply are both skipped, and the command waits
        // in the queue from beforeApply.
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((OnboardingStoreView) it.next()).showActualPrice(str, str2, str3);
            }
            this.viewCommands.afterApply(showActualPriceCommand);
        }
    }

    /**
     * Here showError uses AddToEndSingleStrategy, so the error stays queued and is shown again to
     * a view that re-attaches. The preview OCR screen uses SkipStrategy for its error instead.
     */
    @Override
    public void showError() {
        ViewCommand showErrorCommand = new ShowErrorCommand();
        this.viewCommands.beforeApply(showErrorCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((OnboardingStoreView) it.next()).showError();
            }
            this.viewCommands.afterApply(showErrorCommand);
        }
    }

    @Override
    public void showCongratsOnPremiumViews() {
        ViewCommand showCongratsOnPremiumViewsCommand = new ShowCongratsOnPremiumViewsCommand();
        this.viewCommands.beforeApply(showCongratsOnPremiumViewsCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((OnboardingStoreView) it.next()).showCongratsOnPremiumViews();
            }
            this.viewCommands.afterApply(showCongratsOnPremiumViewsCommand);
        }
    }
}
