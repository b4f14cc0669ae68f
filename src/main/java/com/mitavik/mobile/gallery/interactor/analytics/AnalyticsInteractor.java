/*
 * Gallery analytics contract. Most calls take the current screen, and several also take the number
 * of selected items, so each event can carry selection context. It covers sort order, screen
 * opening and closing, gallery lifetime, selection changes, item clicks, search, share, delete and
 * item counts.
 */
package com.mitavik.mobile.gallery.interactor.analytics;

import com.mitavik.mobile.gallery.analytics.GalleryAnalytics;
import com.mitavik.mobile.gallery.data.entity.SortOrder;

public interface AnalyticsInteractor {

    void trackSortOrder(SortOrder sortOrder);

    void trackScreen(GalleryAnalytics.Screen screen);

    void trackScreenClosed(GalleryAnalytics.Screen screen);

    /**
     * Takes the same arguments as trackSortActivityChanged below; both report a SortActivity for a
     * screen together with the selected count.
     */
    void trackSortActivity(GalleryAnalytics.Screen screen, int selectedCount, GalleryAnalytics.SortActivity sortActivity);

    void trackGalleryOpened();

    void trackGalleryClosed();

    void trackSelectionCleared();

    void trackSelectedCount(GalleryAnalytics.Screen screen, int selectedCount);

    void trackSortActivityChanged(GalleryAnalytics.Screen screen, int selectedCount, GalleryAnalytics.SortActivity sortActivity);

    void trackItemClick(GalleryAnalytics.Screen screen, int selectedCount);

    void trackSearch();

    void trackShare();

    void trackDelete();

    /**
     * Reports how many items a screen holds, separate from the selected count used elsewhere.
     */
    void trackScreenItems(GalleryAnalytics.Screen screen, int itemsCount);
}
