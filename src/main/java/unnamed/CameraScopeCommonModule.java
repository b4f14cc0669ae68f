package unnamed;

import com.mitavik.mobile.textgrabber.app.interactor.translate.matching.MatcherLanguagesInteractor;

import toothpick.config.Module;

public final class CameraScopeCommonModule extends Module {
    public CameraScopeCommonModule() {
        bind(Translator.class).withName(PrimaryQualifier.class).to(RtrTranslator.class).singletonInScope();
        bind(Translator.class).withName(SecondaryQualifier.class).to(RepositoryTranslator.class).singletonInScope();
        bind(MatcherLanguagesInteractor.class).to(SettingsLanguageHolder.class).singletonInScope();
    }
}
