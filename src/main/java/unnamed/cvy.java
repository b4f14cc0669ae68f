package unnamed;

import toothpick.Toothpick;

/** Toothpick's scope opening under the short name that the compiled code calls. */
public final class cvy {

    private cvy() {
    }

    public static cvu cj(Object name) {
        return new cvu(Toothpick.openScope(name));
    }
}
