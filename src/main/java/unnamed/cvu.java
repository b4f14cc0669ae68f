package unnamed;

import toothpick.Scope;

/** A Toothpick Scope seen under the short names that the compiled factories call. */
public final class cvu {
    final Scope scope;

    public cvu(Scope scope) {
        this.scope = scope;
    }

    public <T> T q(Class<T> type) {
        return scope.getInstance(type);
    }

    public <T> T a(Class<T> type, String name) {
        return scope.getInstance(type, name);
    }
}
