/*
 * Toothpick factory that builds an OcrRecognizeInteractor. createInstance hands off to
 * createInteractor, which resolves the target scope once (the given scope itself). It then fetches
 * all seven dependencies from that scope in turn and passes them to the constructor.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

import com.mitavik.mobile.textgrabber.app.data.repository.ImageBitmapRepository;
import com.mitavik.mobile.textgrabber.app.data.rtr.RtrEngineHolder;

public final class OcrRecognizeInteractorFactory implements Factory<OcrRecognizeInteractor> {
    public OcrRecognizeInteractor createInteractor(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        SchedulerProvider schedulers = targetScope.getInstance(SchedulerProvider.class);
        RtrEngineHolder rtrEngineHolder = targetScope.getInstance(RtrEngineHolder.class);
        ImageBitmapRepository imageBitmapRepository = targetScope.getInstance(ImageBitmapRepository.class);
        LanguageListStore recognizePreferences = targetScope.getInstance(LanguageListStore.class);
        BitmapCropper applyCropInteractor = targetScope.getInstance(BitmapCropper.class);
        RawOcrResultConverter rawToSafeOcrResultConverter = targetScope.getInstance(RawOcrResultConverter.class);
        SafeOcrResultFormatter safeOcrResultFormatter = targetScope.getInstance(SafeOcrResultFormatter.class);
        // Arguments go in the constructor's order, and several local names differ from the types
        // they hold (applyCropInteractor is a BitmapCropper), so match by type when changing
        // either side.
        return new OcrRecognizeInteractor(schedulers, rtrEngineHolder, imageBitmapRepository, recognizePreferences, applyCropInteractor, rawToSafeOcrResultConverter, safeOcrResultFormatter);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public OcrRecognizeInteractor createInstance(Scope scope) {
        return createInteractor(scope);
    }

    @Override
    public boolean hasScopeAnnotation() {
        // Both flags are false, so the factory asks for no scope annotation and no per-scope
        // singleton; reuse rests on how the binding is declared.
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
