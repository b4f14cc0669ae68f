package unnamed;

import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;

/** Moxy's SingleStateStrategy under the short name that the compiled commands pass. */
public class baz extends SingleStateStrategy {
}
