package unnamed;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;

/** Moxy's AddToEndSingleStrategy under the short name that the compiled commands pass. */
public class baw extends AddToEndSingleStrategy {
}
