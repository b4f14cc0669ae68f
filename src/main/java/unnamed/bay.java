package unnamed;

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/** Moxy's OneExecutionStateStrategy under the short name that the compiled commands pass. */
public class bay extends OneExecutionStateStrategy {
}
