package unnamed;

import android.view.View;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.MvpPresenter;

/**
 * Base of the app's Moxy activities: a screen may name a presenter in createPresenter (none by
 * default; nothing calls it) and look its views up through getCachedView.
 */
public abstract class BaseActivity extends MvpAppCompatActivity {

    public MvpPresenter createPresenter() {
        return null;
    }

    public View getCachedView(int id) {
        return findViewById(id);
    }
}
