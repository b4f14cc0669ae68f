package unnamed;

import android.content.Context;

public final class DebugPreferencesFactory implements cvq {
    public DebugPreferences createDebugPreferences(cvu scope) {
        Context context = this.b(scope).q(Context.class);
        return new DebugPreferences(context);
    }

    @Override
    public cvu b(cvu scope) {
        return scope;
    }


    @Override
    public Object c(cvu scope) {
        return createDebugPreferences(scope);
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
