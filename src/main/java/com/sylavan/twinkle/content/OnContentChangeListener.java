/*
 * Callback run on the main thread after observed content changes.
 */
package com.sylavan.twinkle.content;

import android.support.annotation.MainThread;

public interface OnContentChangeListener {

    @MainThread
    void onContentChanged();
}
