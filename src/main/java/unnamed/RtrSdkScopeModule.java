package unnamed;

public final class RtrSdkScopeModule extends BaseModule {
    public RtrSdkScopeModule() {
        bind(RtrEngineHolder.class).asSingleton();
    }
}
