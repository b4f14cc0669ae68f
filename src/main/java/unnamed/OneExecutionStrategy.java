package unnamed;

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/** Moxy's OneExecutionStateStrategy under the name that the app's view state commands pass. */
public class OneExecutionStrategy extends OneExecutionStateStrategy {
}
