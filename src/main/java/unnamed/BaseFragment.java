package unnamed;

import com.arellomobile.mvp.MvpAppCompatFragment;

/** Base of the app's Moxy fragments. clearViewCache drops the views that a fragment has cached. */
public abstract class BaseFragment extends MvpAppCompatFragment {

    public void clearViewCache() {
    }
}
