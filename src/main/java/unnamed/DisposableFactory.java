package unnamed;

import io.reactivex.disposables.CompositeDisposable;

final class DisposableFactory extends cki implements cju {
    public static final DisposableFactory instance = new DisposableFactory();

    DisposableFactory() {
        super(0);
    }

    @Override
    public final CompositeDisposable invoke() {
        return new CompositeDisposable();
    }
}
