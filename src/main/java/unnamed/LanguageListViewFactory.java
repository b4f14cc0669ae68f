package unnamed;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class LanguageListViewFactory extends baq {

    @Override
    public MvpViewState<? extends MvpView> rk() {
        return new LanguageListViewDispatcher();
    }
}
