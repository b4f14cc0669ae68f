/*
 * Declares one query that reports whether gallery resources are available.
 */
package com.mitavik.mobile.textgrabber.app.data.repository.gallery;

public interface GalleryResourcesRepository {

    boolean hasGalleryResources();
}
