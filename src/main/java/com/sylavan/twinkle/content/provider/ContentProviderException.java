/*
 * Unchecked exception the provider layer throws for unmatched uris and failed inserts, so callers
 * need not declare it.
 */
package com.sylavan.twinkle.content.provider;

import android.support.annotation.NonNull;

public class ContentProviderException extends RuntimeException {

    private static final long serialVersionUID = -7132807690735869909L;

    public ContentProviderException(@NonNull String message) {
        super(message);
    }

    public ContentProviderException(@NonNull String message, @NonNull Throwable cause) {
        super(message, cause);
    }
}
