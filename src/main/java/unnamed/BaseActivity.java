package unnamed;

import android.content.Intent;
import android.view.View;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.MvpPresenter;

/**
 * Base of the app's Moxy activities: a screen may name a presenter in createPresenter (none by
 * default; nothing calls it) and look its views up through getCachedView. Its dialogs' answers reach
 * onActivityResult, as twinkle's AlertDialogFragment hands them to an ActivityResultListener.
 */
public abstract class BaseActivity extends MvpAppCompatActivity implements ActivityResultListener {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public MvpPresenter createPresenter() {
        return null;
    }

    public View getCachedView(int id) {
        return findViewById(id);
    }
}
