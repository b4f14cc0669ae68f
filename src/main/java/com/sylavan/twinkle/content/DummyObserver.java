/*
 * No-op Subscribeable for callers that need an observer but want no notifications.
 */
package com.sylavan.twinkle.content;

import android.content.Context;

public final class DummyObserver implements Subscribeable {

    @Override
    public void subscribe(Context context) {
    }

    @Override
    public void unsubscribe(Context context) {
    }
}
