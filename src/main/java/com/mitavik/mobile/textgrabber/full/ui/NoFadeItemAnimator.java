/*
 * Keeps the default RecyclerView animations but makes item change updates instant.
 */
package com.mitavik.mobile.textgrabber.full.ui;

import android.support.v7.widget.DefaultItemAnimator;

public class NoFadeItemAnimator extends DefaultItemAnimator {
    public NoFadeItemAnimator() {
        super();
        setChangeDuration(0); // disable fade animation
    }
}
