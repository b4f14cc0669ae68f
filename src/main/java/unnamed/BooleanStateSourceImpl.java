package unnamed;

import io.reactivex.Observable;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

public final class BooleanStateSourceImpl implements BooleanStateSource {
    private final ProStatusSource flagRepository;

    public BooleanStateSourceImpl(ProStatusSource repository) {
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.flagRepository = repository;
    }

    @Override
    public Single<Boolean> flagSingle() {
        return flagRepository.getProStatusOnce();
    }

    @Override
    public Observable<Boolean> flagObservable() {
        return flagRepository.observeProStatus();
    }
}
