/*
 * Contract for setting the sort order and observing the stored value as a stream.
 */
package unnamed;

import io.reactivex.Observable;

public interface SortOrderController {
    void setSortOrder(SortOrder sortOrder);

    Observable<SortOrder> observeSortOrder();
}
