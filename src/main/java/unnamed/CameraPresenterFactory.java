/*
 * Toothpick factory that builds a CameraPresenter from the RttInteractors resolved in the given
 * scope. It uses that scope as passed and declares no scope or singleton annotation, and each
 * createInstance call constructs a new presenter.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class CameraPresenterFactory implements Factory {
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    public CameraPresenter createPresenter(Scope scope) {
        RttInteractors dependencies = this.getTargetScope(scope).getInstance(RttInteractors.class);
        return new CameraPresenter(dependencies);
    }

    @Override
    public Object createInstance(Scope scope) {
        return this.createPresenter(scope);
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
