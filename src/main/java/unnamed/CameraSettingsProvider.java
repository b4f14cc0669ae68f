package unnamed;

import toothpick.Scope;

public final class CameraSettingsProvider implements ComponentFactory {

    public ModeInteractor createModeInteractor(Scope scope) {
        scope = prepareScope(scope);
        CameraPreferences cameraPreferences = scope.getInstance(CameraPreferences.class);
        return new ModeInteractor(cameraPreferences);
    }

    @Override
    public Scope prepareScope(Scope scope) {
        return scope;
    }

    @Override
    public Object create(Scope scope) {
        return createModeInteractor(scope);
    }

    @Override
    public boolean isSingleton() {
        return false;
    }

    @Override
    public boolean isEager() {
        return false;
    }

}
