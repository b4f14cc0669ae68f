package unnamed;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import java.util.Set;

/**
 * Moxy's MvpViewState under the short names that the compiled view states use: aZV is the set of
 * attached views and bak the view commands (a before a command is applied to them, b after).
 */
public abstract class bat<V extends MvpView> extends MvpViewState<V> {
    protected final Set<V> aZV = mViews;
    protected final Commands bak = new Commands();

    protected final class Commands {

        public void a(ViewCommand<V> command) {
            mViewCommands.beforeApply(command);
        }

        public void b(ViewCommand<V> command) {
            mViewCommands.afterApply(command);
        }
    }
}
