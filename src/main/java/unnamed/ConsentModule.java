/*
 * Toothpick module that binds requests for ConsentPreferences to ConsentPreferencesImpl.
 */
package unnamed;

import toothpick.config.Module;

public final class ConsentModule extends Module {
    public ConsentModule() {
        bind(ConsentPreferences.class).to(ConsentPreferencesImpl.class);
    }
}
