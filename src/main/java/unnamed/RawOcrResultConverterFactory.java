/*
 * Toothpick factory for RawOcrResultConverter. The converter takes no arguments, so
 * createConverter never reads the scope, and createInstance just delegates to it.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class RawOcrResultConverterFactory implements Factory<RawOcrResultConverter> {
    public RawOcrResultConverter createConverter(Scope scope) {
        return new RawOcrResultConverter();
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        // Returns the given scope unchanged.
        return scope;
    }

    @Override
    public RawOcrResultConverter createInstance(Scope scope) {
        return createConverter(scope);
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
