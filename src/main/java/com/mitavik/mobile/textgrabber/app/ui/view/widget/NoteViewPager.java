/*
 * A ViewPager whose touch paging can be switched on and off. swipeEnabled starts false, so until
 * enableSwipe is called both touch hooks return false and the pager neither intercepts nor handles
 * drags.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public final class NoteViewPager extends ViewPager {
    public static final Companion Companion = new Companion();
    private boolean swipeEnabled;

    public NoteViewPager(Context context) {
        super(context);
    }

    public NoteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void disableSwipe() {
        swipeEnabled = false;
    }

    public final void enableSwipe() {
        swipeEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit skips the super call entirely while disabled, so ViewPager never sees
        // any part of the gesture.
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onTouchEvent(ev);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
