package com.mitavik.mobile.textgrabber.utils;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

public class LifecycleUtils {
    /**
     * Удаляет фрагмент по его тэгу. Возвращает true если фрагмент был удален, false - если фрагмента с таким тэгом в
     * менеджере фрагментов не оказалось.
     */
    public static boolean tryRemoveFragment(Activity activity, String tag) {
        // commit() schedules the removal rather than running it immediately, so a true result does
        // not mean the fragment is already gone.
        FragmentManager fragmentManager = activity.getFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commit();
            return true;
        }
        return false;
    }
}
