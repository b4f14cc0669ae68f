package unnamed;

import android.content.Context;

public final class FirebaseProvider implements cvq {

    @Override
    public cvu b(cvu scope) {
        return scope;
    }

    @Override
    public Object c(cvu scope) {
        return this.createTracker(scope);
    }

    public ol createTracker(cvu scope) {
        cvu targetScope = b(scope);
        Context context = targetScope.q(Context.class);
        return new ol(context);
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
