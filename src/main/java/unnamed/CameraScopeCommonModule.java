package unnamed;

public final class CameraScopeCommonModule extends BaseModule {
    public CameraScopeCommonModule() {
        bind(RttRecognizer.class).qualifiedWith(OfflineRttQualifier.class).to(OfflineRttRecognizer.class).asSingleton();
        bind(RttRecognizer.class).qualifiedWith(OnlineRttQualifier.class).to(OnlineRttRecognizer.class).asSingleton();
        bind(MatcherLanguagesInteractor.class).to(MatcherLanguagesInteractorImpl.class).asSingleton();
    }
}
