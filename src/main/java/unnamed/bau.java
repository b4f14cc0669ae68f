package unnamed;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.StateStrategy;

/** Moxy's ViewCommand under the short names that the compiled commands use: a applies it. */
public abstract class bau<V extends MvpView> extends ViewCommand<V> {

    protected bau(String tag, Class<? extends StateStrategy> strategyType) {
        super(tag, strategyType);
    }

    public abstract void a(V view);

    @Override
    public void apply(V view) {
        a(view);
    }
}
