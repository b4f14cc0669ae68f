package unnamed;

import toothpick.Scope;

public final class CameraPresenterFactory implements ComponentFactory {
    @Override
    public Scope provideScope(Scope scope) {
        return scope;
    }

    public CameraPresenter createPresenter(Scope scope) {
        RttInteractors dependencies = this.provideScope(scope).getInstance(RttInteractors.class);
        return new CameraPresenter(dependencies);
    }

    @Override
    public Object create(Scope scope) {
        return this.createPresenter(scope);
    }

    @Override
    public boolean isRetained() {
        return false;
    }

    @Override
    public boolean isLazy() {
        return false;
    }
}
