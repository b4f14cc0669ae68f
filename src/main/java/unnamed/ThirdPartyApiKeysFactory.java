/*
 * Implements cvq so that c builds a new ThirdPartyApiKeysImpl on every call and b returns the
 * scope it receives unchanged. oe and of both always report false.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.data.keys.ThirdPartyApiKeysImpl;

public final class ThirdPartyApiKeysFactory implements cvq {
    public ThirdPartyApiKeysImpl createApiKeys(cvu scope) {
        return new ThirdPartyApiKeysImpl();
    }

    @Override
    public cvu b(cvu scope) {
        return scope;
    }

    @Override
    public Object c(cvu scope) {
        return createApiKeys(scope);
    }


    @Override
    public boolean oe() {
        return false;
    }

    @Override
    public boolean of() {
        return false;
    }
}
