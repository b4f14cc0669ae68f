/*
 * Toothpick factory building a new OcrQualityChecker on each createInstance call. Both annotation
 * checks return false, so Toothpick treats it as unscoped and not a singleton.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class OcrQualityCheckerFactory implements Factory {
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    public OcrQualityChecker createChecker(Scope scope) {
        return new OcrQualityChecker();
    }

    @Override
    public Object createInstance(Scope scope) {
        return createChecker(scope);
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
