/*
 * Moxy view state for the onboarding store screen. Each OnboardingStoreView call is queued as a
 * command and then forwarded to every attached view, so views that re-attach are replayed the
 * latest state.
 */
package unnamed;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import java.util.Iterator;

public class OnboardingStoreViewState extends MvpViewState<OnboardingStoreView> implements OnboardingStoreView {

    /**
     * All three commands use AddToEndSingleStrategy, so the queue holds at most one of each kind,
     * and a new price replaces the previous one. The fields keep the three strings in call order,
     * whatever their names.
     */
    public class ShowActualPriceCommand extends ViewCommand<OnboardingStoreView> {
        public final String formattedPrice;
        public final String currency;
        public final String price;

        ShowActualPriceCommand(String price, String currency, String formattedPrice) {
            super("showActualPrice", AddToEndSingleStrategy.class);
            this.price = price;
            this.currency = currency;
            this.formattedPrice = formattedPrice;
        }

        public void apply(OnboardingStoreView view) {
            view.showActualPrice(this.price, this.currency, this.formattedPrice);
        }
    }

    /**
     * The three strings pass through in order; the presenter sends its introductoryPrice value,
     * the doubled second-SKU price and the subscription price. With no attached views the method
     * returns before afterApply.
     */
    public void showActualPrice(String title, String description, String priceText) {

        ShowActualPriceCommand command = new ShowActualPriceCommand(title, description, priceText);
        mViewCommands.beforeApply(command);

        if (mViews != null) {
            if (mViews.isEmpty()) {
                return;
            }

            Iterator<OnboardingStoreView> iterator = mViews.iterator();

            while (iterator.hasNext()) {
                OnboardingStoreView view = iterator.next();
                view.showActualPrice(title, description, priceText);
            }
            mViewCommands.afterApply(command);
        }
    }

    public class ShowCongratsOnPremiumViewsCommand extends ViewCommand<OnboardingStoreView> {
        ShowCongratsOnPremiumViewsCommand() {
            super("showCongratsOnPremiumViews", AddToEndSingleStrategy.class);
        }

        public void apply(OnboardingStoreView view) {
            view.showCongratsOnPremiumViews();
        }
    }

    /**
     * Queued before forwarding, so a premium result reaches views that attach afterwards.
     */
    public void showCongratsOnPremiumViews() {

        ShowCongratsOnPremiumViewsCommand command = new ShowCongratsOnPremiumViewsCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null) {
            if (mViews.isEmpty()) {
                return;
            }

            Iterator<OnboardingStoreView> iterator = mViews.iterator();

            while (iterator.hasNext()) {
                OnboardingStoreView view = iterator.next();
                view.showCongratsOnPremiumViews();
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Errors and congratulations are separate kinds. After an error followed by a premium result,
     * both stay queued and replay in that order.
     */
    public class ShowErrorCommand extends ViewCommand<OnboardingStoreView> {
        ShowErrorCommand() {
            super("showError", AddToEndSingleStrategy.class);
        }

        public void apply(OnboardingStoreView view) {
            view.showError();
        }
    }

    /**
     * Same queue-then-forward order, so a view attaching later still sees the error.
     */
    public void showError() {

        ShowErrorCommand command = new ShowErrorCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null) {
            if (mViews.isEmpty()) {
                return;
            }

            Iterator<OnboardingStoreView> iterator = mViews.iterator();

            while (iterator.hasNext()) {
                OnboardingStoreView view = iterator.next();
                view.showError();
            }
            mViewCommands.afterApply(command);
        }
    }


}
