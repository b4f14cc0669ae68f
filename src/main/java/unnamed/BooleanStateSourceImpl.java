/*
 * Backs the boolean flag with a NetworkRepository. flagSingle returns checkOnline and
 * flagObservable returns observeOnline with nothing added, so the flag's values, threading and
 * errors are exactly those of the repository.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.data.repository.network.NetworkRepository;

import io.reactivex.Observable;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

public final class BooleanStateSourceImpl implements BooleanStateSource {
    private final NetworkRepository flagRepository;

    public BooleanStateSourceImpl(NetworkRepository repository) {
        // Construction throws at once on a null repository, so both methods can call it without a
        // check.
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.flagRepository = repository;
    }

    @Override
    public Single<Boolean> flagSingle() {
        return flagRepository.checkOnline();
    }

    @Override
    public Observable<Boolean> flagObservable() {
        return flagRepository.observeOnline();
    }
}
