/*
 * Composite that subscribes and unsubscribes a list of Subscribeables together, in the order they
 * were added.
 */
package com.sylavan.twinkle.content;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class SubscribeableGroup implements Subscribeable {

    private final List<Subscribeable> mSubscribeables = new ArrayList<>();

    public void add(@NonNull Subscribeable subscribeable) {
        // contains compares with equals, so adding the same member twice does not make it
        // subscribe or unsubscribe twice.
        if (!mSubscribeables.contains(subscribeable)) {
            mSubscribeables.add(subscribeable);
        }
    }

    @Override
    public void subscribe(Context context) {
        for (Subscribeable subscribeable : mSubscribeables) {
            subscribeable.subscribe(context);
        }
    }

    @Override
    public void unsubscribe(Context context) {
        for (Subscribeable subscribeable : mSubscribeables) {
            subscribeable.unsubscribe(context);
        }
    }
}
