/*
 * Exposes one boolean flag as a one-shot Single and as an Observable stream.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Single;

public abstract interface BooleanStateSource {
    public abstract Single<Boolean> flagSingle();

    public abstract Observable<Boolean> flagObservable();
}
