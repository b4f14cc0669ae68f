/*
 * Something that starts and stops observing content against a Context.
 */
package com.sylavan.twinkle.content;

import android.content.Context;

public interface Subscribeable {

    void subscribe(Context context);

    void unsubscribe(Context context);
}
