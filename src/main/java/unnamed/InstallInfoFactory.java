package unnamed;

import android.content.Context;

public final class InstallInfoFactory implements cvq {
    @Override
    public cvu b(cvu scope) {
        return scope;
    }

    @Override
    public boolean oe() {
        return false;
    }

    @Override
    public boolean of() {
        return false;
    }

    public PackageInstallInfo createInstallInfo(cvu scope) {
        Context context = b(scope).q(Context.class);
        return new PackageInstallInfo(context);
    }

    @Override
    public Object c(cvu scope) {
        return createInstallInfo(scope);
    }
}
