package unnamed;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

final class ContainerDisposablesFactory extends cki<List<Disposable>> implements cju<List<Disposable>> {
    public static final ContainerDisposablesFactory INSTANCE = new ContainerDisposablesFactory();

    ContainerDisposablesFactory() {
        super(0);
    }

    @Override
    public final List<Disposable> invoke() {
        return new ArrayList();
    }
}
