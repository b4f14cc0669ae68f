package unnamed;

import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class ConsentViewProxy extends BaseViewState<ConsentView> implements ConsentView {

    public class SetAgreeEnabledCommand extends ViewCommand<ConsentView> {
        public final boolean enabled;

        SetAgreeEnabledCommand(boolean enabled) {
            super("setAgreeAndContinueButtonEnabled", AddToEndStateStrategy.class);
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
        BasePresenter.beforeApply(setAgreeEnabledCommand);
        if (this.views !=null) {
            if (this.views.isEmpty()) {
                return;
            }
            for (ConsentView view : this.views) {
                view.setAgreeAndContinueButtonEnabled(enabled);
            }
            BasePresenter.afterApply(setAgreeEnabledCommand);
        }
    }

    @Override
    public void finishActivity() {
        FinishActivityCommand finishActivityCommand = new FinishActivityCommand();
        BasePresenter.beforeApply(finishActivityCommand);
        if (views !=null) {
            if (views.isEmpty()) {
                return;
            }
            for (ConsentView view : this.views) {
                view.finishActivity();
            }
            BasePresenter.afterApply(finishActivityCommand);
        }
    }
}
