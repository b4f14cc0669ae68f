package unnamed;

import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;

/** Moxy's SingleStateStrategy under the name that the app's view state commands pass. */
public class TraceCategory extends SingleStateStrategy {
}
