/*
 * Registers one ContentObserver on several uris, each including descendants, and passes every
 * change straight to the listener with no delay or merging. Callbacks run through the Handler made
 * in the constructor, so on the constructing thread's Looper.
 */
package com.sylavan.twinkle.content;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Observe multiple uris
 */
public class MultipleUrisChangeObserver extends ContentObserver implements Subscribeable {

    private final OnContentChangeListener mContentChangeListener;
    private final List<Uri> mUris;

    public MultipleUrisChangeObserver(@NonNull OnContentChangeListener contentChangeListener) {
        super(new Handler());
        mContentChangeListener = contentChangeListener;
        mUris = new ArrayList<>();
    }

    /**
     * Affects only the next subscribe; a uri added after subscribing is not observed until
     * subscribe runs again.
     */
    public void add(@NonNull Uri uri) {
        mUris.add(uri);
    }

    @Override
    public void subscribe(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        for (Uri uri : mUris) {
            contentResolver.registerContentObserver(uri, true, this);
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        mContentChangeListener.onContentChanged();
    }

    @Override
    public void unsubscribe(Context context) {
        // A single call removes this observer from every uri registered in subscribe.
        context.getContentResolver().unregisterContentObserver(this);
    }
}
