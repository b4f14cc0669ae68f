/*
 * Hooks the gallery calls into. They cover a flag that decides whether a hint is shown, a way to
 * push the chosen sort order, and tracking calls for screen opening, screen closing, hints,
 * selected images and neural network events.
 */
package com.mitavik.mobile.gallery;

import com.mitavik.mobile.gallery.analytics.GalleryAnalytics;
import com.mitavik.mobile.gallery.data.entity.SortOrder;

/**
 * Gallery configuration supplied by the host application.
 */
public interface GalleryConfigurator {

    boolean isHintEnabled();

    void trackScreen(GalleryAnalytics.Screen screen);

    void trackScreenClose(GalleryAnalytics.Screen screen);

    /**
     * Receives the sort order chosen inside the gallery.
     */
    void setSortOrder(SortOrder sortOrder);

    void trackNeuralNetworkHint(GalleryAnalytics.NeuralNetworkHintEvent analyticsEvent);

    void trackSelectedImage(GalleryAnalytics.SelectedImageEvent analyticsEvent);

    void trackNeuralNetwork(GalleryAnalytics.NeuralNetworkEvent analyticsEvent);
}
