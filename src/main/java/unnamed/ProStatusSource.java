package unnamed;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Source of an on/off status: its current value once, and its changes.
 */
public interface ProStatusSource {
    Single<Boolean> getProStatusOnce();

    Observable<Boolean> observeProStatus();
}
