/*
 * Stateless click listener whose onClick ignores every click; the one shared INSTANCE serves all
 * callers.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.widget.camera;

import android.view.View;

/**
 * Обработчик нажатий, который ничего не делает.
 */
final class EmptyClickListener implements View.OnClickListener {

    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View v) {
    }
}
