package unnamed;

import toothpick.Scope;
import toothpick.Toothpick;

/** Toothpick's scope tree under the name that the app's screens call: getScope opens a scope too. */
public final class GalleryScopes {

    private GalleryScopes() {
    }

    public static Scope openScope(Object name) {
        return Toothpick.openScope(name);
    }

    public static Scope openScopes(Object... names) {
        return Toothpick.openScopes(names);
    }

    public static Scope getScope(Object name) {
        return Toothpick.openScope(name);
    }

    public static void closeScope(Object name) {
        Toothpick.closeScope(name);
    }
}
