package unnamed;

import toothpick.config.Module;

public final class CameraScopeCommonModule extends Module {
    public CameraScopeCommonModule() {
        bind(RttRecognizer.class).withName(OfflineRttQualifier.class).to(OfflineRttRecognizer.class).singletonInScope();
        bind(RttRecognizer.class).withName(OnlineRttQualifier.class).to(OnlineRttRecognizer.class).singletonInScope();
        bind(MatcherLanguagesInteractor.class).to(MatcherLanguagesInteractorImpl.class).singletonInScope();
    }
}
