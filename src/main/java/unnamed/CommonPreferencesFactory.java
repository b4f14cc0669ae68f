package unnamed;

import android.content.Context;

public final class CommonPreferencesFactory implements cvq {
    public SharedCommonPreferences createCommonPreferences(cvu scope) {
        Context context = this.b(scope).q(Context.class);
        return new SharedCommonPreferences(context);
    }

    @Override
    public cvu b(cvu scope) {
        return scope;
    }


    @Override
    public Object c(cvu scope) {
        return createCommonPreferences(scope);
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
