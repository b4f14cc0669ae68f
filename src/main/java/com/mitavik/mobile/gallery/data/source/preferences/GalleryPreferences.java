/*
 * Reactive gallery settings: a change stream, sort order and multiple-choice reads, a sort order
 * write and a reset.
 */
package com.mitavik.mobile.gallery.data.source.preferences;

import com.mitavik.mobile.gallery.data.entity.SortOrder;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface GalleryPreferences {

    Observable<?> observeChanges();

    Single<SortOrder> getSortOrder();

    Single<Boolean> getAllowMultipleChoices();

    /**
     * Completes once the new order is stored; no value is emitted.
     */
    Completable setSortOrder(SortOrder order);

    Completable reset();
}
