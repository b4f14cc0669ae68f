package com.mitavik.mobile.textgrabber.permission.ui.dialog;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

/**
 * A dialog fragment that knows its activity while attached and is shown on an activity by tag.
 */
public abstract class AbstractDialogFragment extends DialogFragment {
    protected Activity activity;

    public void show(FragmentActivity activity, String tag) {
        show(activity.getSupportFragmentManager(), tag);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }
}
