package unnamed;

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;

/** Moxy's SkipStrategy under the short name that the compiled commands pass. */
public class bba extends SkipStrategy {
}
