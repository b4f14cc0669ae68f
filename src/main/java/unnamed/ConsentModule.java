package unnamed;

public final class ConsentModule extends BaseModule {
    public ConsentModule() {
        bind(ConsentPreferences.class).to(ConsentPreferencesImpl.class).register();
    }
}
