package com.mitavik.mobile.textgrabber.full.utils;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

public class LifecycleUtils
{
    /**
     * Removes fragment with specified tag from the activity's FragmentManager.
     * 
     * @param activity activity whose FragmentManager holds the fragment
     * @param tag of fragment to remove
     * @return true if fragment found and removed
     */
    public static boolean tryRemoveFragment(Activity activity, String tag)
    {
        FragmentManager fragmentManager = activity.getFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag); 
        if (fragment != null)
        {
            fragmentManager.beginTransaction().remove(fragment).commit();
            return true;
        }
        return false;
    }
}
