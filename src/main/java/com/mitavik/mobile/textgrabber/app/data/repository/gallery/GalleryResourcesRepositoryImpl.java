/*
 * Implements the gallery resources query by always answering that none exist.
 */
package com.mitavik.mobile.textgrabber.app.data.repository.gallery;

import javax.inject.Inject;

public final class GalleryResourcesRepositoryImpl implements GalleryResourcesRepository {

    @Inject
    public GalleryResourcesRepositoryImpl() {
    }

    @Override
    public boolean hasGalleryResources() {
        // A constant result; no lookup of any kind is made.
        return false;
    }
}
