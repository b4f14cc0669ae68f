package com.mitavik.mobile.animation;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator without the change animation, so changed items don't fade.
 */
public class NoFadeItemAnimator extends DefaultItemAnimator {
    public NoFadeItemAnimator() {
        setChangeDuration(0);
    }
}
