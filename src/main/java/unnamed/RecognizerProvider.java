package unnamed;

import toothpick.Scope;

public final class RecognizerProvider implements ComponentFactory {

    public RealtimeRecognizer createRealtimeRecognizer(Scope scope) {
        scope = prepareScope(scope);
        RealtimeRecognitionInteractor realtimeRecognitionInteractor = scope.getInstance(RealtimeRecognitionInteractor.class);
        LanguageListStore recognizePreferences = scope.getInstance(LanguageListStore.class);
        return new RealtimeRecognizer(realtimeRecognitionInteractor, recognizePreferences);
    }

    @Override
    public Scope prepareScope(Scope scope) {
        return scope;
    }

    @Override
    public Object create(Scope scope) {
        return createRealtimeRecognizer(scope);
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
