/*
 * Toothpick factory whose createInstance returns a new TextRecognitionEngineImpl on each call; the
 * scope argument is unused because the engine takes no dependencies, and neither scope flag is
 * set.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class TextRecognitionEngineImplFactory implements Factory<TextRecognitionEngineImpl> {
    public TextRecognitionEngineImpl createTextRecognitionEngine(Scope scope) {
        return new TextRecognitionEngineImpl();
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public TextRecognitionEngineImpl createInstance(Scope scope) {
        return createTextRecognitionEngine(scope);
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
