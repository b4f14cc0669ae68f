/*
 * Toothpick factory that builds a ModeInteractor from the CameraPreferences resolved in the given
 * scope; the scope is used as is and no scope annotation is reported.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class CameraSettingsProvider implements Factory {

    public ModeInteractor createModeInteractor(Scope scope) {
        scope = getTargetScope(scope);
        CameraPreferences cameraPreferences = scope.getInstance(CameraPreferences.class);
        return new ModeInteractor(cameraPreferences);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public Object createInstance(Scope scope) {
        return createModeInteractor(scope);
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
