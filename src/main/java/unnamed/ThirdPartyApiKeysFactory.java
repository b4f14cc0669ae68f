/*
 * Implements Factory so that createInstance builds a new ThirdPartyApiKeysImpl on every call and getTargetScope returns the
 * scope it receives unchanged. hasScopeAnnotation and hasProvidesSingletonInScopeAnnotation both always report false.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

import com.mitavik.mobile.textgrabber.app.data.keys.ThirdPartyApiKeysImpl;

public final class ThirdPartyApiKeysFactory implements Factory<ThirdPartyApiKeysImpl> {
    public ThirdPartyApiKeysImpl createApiKeys(Scope scope) {
        return new ThirdPartyApiKeysImpl();
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public ThirdPartyApiKeysImpl createInstance(Scope scope) {
        return createApiKeys(scope);
    }


    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
