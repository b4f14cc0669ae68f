/*
 * Contract for persisted gallery settings: reads return Single, writes return Completable, and
 * sort-order change notifications arrive as an Observable.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface SettingsRepository {
    Single<SortOrder> getSortOrder();

    Single<Boolean> getNeuralNetworkHintShown();

    Completable setSortOrder(SortOrder sortOrder);

    Completable setNeuralNetworkHintShown();

    Observable<?> observeSortOrderChanges();
}
