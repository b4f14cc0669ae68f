/*
 * Lazily supplies the gallery activity's picture storage: the shared INSTANCE goes to
 * LazyFactory.lazy, and invoke opens ROOT_SCOPE and returns its PictureStorage instance.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity.gallery;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.GalleryScopes;
import unnamed.PictureStorage;

final class PictureStorageProvider extends Lambda implements Function0 {
    public static final PictureStorageProvider INSTANCE = new PictureStorageProvider();

    PictureStorageProvider() {
        super(0);
    }

    @Override
    public final PictureStorage invoke() {
        return (PictureStorage) GalleryScopes.openScope("ROOT_SCOPE").getInstance(PictureStorage.class);
    }
}
