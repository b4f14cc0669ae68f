/*
 * Toothpick factory that builds a RealtimeRecognizer from the RealtimeRecognitionInteractor and
 * LanguageListStore it resolves in the given scope, using the scope unchanged and reporting no
 * scope annotations.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class RecognizerProvider implements Factory {

    public RealtimeRecognizer createRealtimeRecognizer(Scope scope) {
        scope = getTargetScope(scope);
        RealtimeRecognitionInteractor realtimeRecognitionInteractor = scope.getInstance(RealtimeRecognitionInteractor.class);
        LanguageListStore recognizePreferences = scope.getInstance(LanguageListStore.class);
        return new RealtimeRecognizer(realtimeRecognitionInteractor, recognizePreferences);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public Object createInstance(Scope scope) {
        return createRealtimeRecognizer(scope);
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
