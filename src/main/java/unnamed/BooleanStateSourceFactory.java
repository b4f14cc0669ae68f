package unnamed;

import com.mitavik.mobile.textgrabber.app.data.repository.network.NetworkRepository;

import toothpick.Scope;

public final class BooleanStateSourceFactory implements ComponentFactory {
    public BooleanStateSourceImpl create(Scope scope) {
        return new BooleanStateSourceImpl(resolveScope(scope).getInstance(NetworkRepository.class));
    }

    @Override
    public Scope resolveScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean isScoped() {
        return false;
    }

    @Override
    public Object provide(Scope scope) {
        return create(scope);
    }

    @Override
    public boolean isRetained() {
        return false;
    }
}
