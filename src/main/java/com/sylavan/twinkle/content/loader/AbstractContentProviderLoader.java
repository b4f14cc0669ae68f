/*
 * Loader base bound to one provider uri. Its content observer is a ContentUriObserver on that uri
 * with the loader itself as listener, so changes there reach the loader's onContentChanged.
 */
package com.sylavan.twinkle.content.loader;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sylavan.twinkle.content.ContentUriObserver;
import com.sylavan.twinkle.content.Subscribeable;

public abstract class AbstractContentProviderLoader<E> extends AbstractLoader<E> {

    @NonNull
    private final Uri mUri;

    public AbstractContentProviderLoader(Context context, @NonNull Uri uri) {
        super(context);
        mUri = uri;
    }

    @Nullable
    @Override
    public Subscribeable onCreateContentObserver() {
        // The throttle stays at 0, so changes are merged only while the message waits in the main
        // looper's queue.
        return new ContentUriObserver(this, mUri);
    }

    @NonNull
    public Uri getUri() {
        return mUri;
    }
}
