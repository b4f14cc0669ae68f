/*
 * Registers the recognition and translation bindings. TranslationInteractor and RealtimeTranslator
 * are each bound twice and told apart only by qualifier: PrimaryQualifier selects the primary and
 * offline classes, and SecondaryQualifier selects the secondary and online ones.
 */
package unnamed;

public final class RepositoryBindingsModule extends BindingModule {

    public RepositoryBindingsModule() {
        bind(ModeInteractor.class).to(ModeInteractor.class).asSingleton();
        bind(RealtimeRecognitionInteractor.class).to(RtrRecognizer.class).asSingleton();
        bind(TextRecognizer.class).to(RealtimeRecognizer.class).asSingleton();
        bind(TranslationInteractor.class).withQualifier(PrimaryQualifier.class).to(PrimaryTranslationInteractor.class).asSingleton();
        bind(RealtimeTranslator.class).withQualifier(PrimaryQualifier.class).to(OfflineRealtimeTranslator.class).asSingleton();
        bind(TranslationInteractor.class).withQualifier(SecondaryQualifier.class).to(SecondaryTranslationInteractor.class).asSingleton();
        bind(RealtimeTranslator.class).withQualifier(SecondaryQualifier.class).to(OnlineRealtimeTranslator.class).asSingleton();
    }
}
