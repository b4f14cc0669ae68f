package com.mitavik.mobile.gallery.interactor.sortorder;

import com.mitavik.mobile.gallery.data.entity.SortOrder;

import io.reactivex.Observable;

public interface SortOrderInteractor {

    /**
     * Sets sort order
     *
     * @param sortOrder type of order to sort bucket image list
     */
    void setSortOrder(SortOrder sortOrder);

    /**
     * Subscribes on {@link SortOrder} changes.
     *
     * @return Observable that will emit events when sort order changes
     */
    Observable<SortOrder> observeSortOrder();

}
