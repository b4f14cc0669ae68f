/*
 * Registers the recognition and translation bindings. TranslationInteractor and RealtimeTranslator
 * are each bound twice and told apart only by qualifier: PrimaryQualifier selects the primary and
 * offline classes, and SecondaryQualifier selects the secondary and online ones.
 */
package unnamed;

import toothpick.config.Module;

public final class RepositoryBindingsModule extends Module {

    public RepositoryBindingsModule() {
        bind(ModeInteractor.class).to(ModeInteractor.class).singletonInScope();
        bind(RealtimeRecognitionInteractor.class).to(RtrRecognizer.class).singletonInScope();
        bind(TextRecognizer.class).to(RealtimeRecognizer.class).singletonInScope();
        bind(TranslationInteractor.class).withName(PrimaryQualifier.class).to(PrimaryTranslationInteractor.class).singletonInScope();
        bind(RealtimeTranslator.class).withName(PrimaryQualifier.class).to(OfflineRealtimeTranslator.class).singletonInScope();
        bind(TranslationInteractor.class).withName(SecondaryQualifier.class).to(SecondaryTranslationInteractor.class).singletonInScope();
        bind(RealtimeTranslator.class).withName(SecondaryQualifier.class).to(OnlineRealtimeTranslator.class).singletonInScope();
    }
}
