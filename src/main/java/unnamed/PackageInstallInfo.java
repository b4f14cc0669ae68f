/*
 * Reads this app's install details from PackageManager, using the package name and manager
 * captured from the Context at construction. Each time getter does a fresh getPackageInfo lookup,
 * so isNeverUpdated makes two lookups and compares the first install time with the last update
 * time. Lookup failures, including the checked NameNotFoundException, are rethrown unchanged
 * through an unchecked helper instead of being wrapped.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PackageInstallInfo implements InstallInfo {
    /**
     * A holder with no members.
     */
    public static final Companion Companion = new Companion(null);
    private final String packageName;
    private final PackageManager packageManager;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public PackageInstallInfo(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.packageName = context.getPackageName();
        this.packageManager = context.getPackageManager();
    }

    @Override
    public boolean isNeverUpdated() {
        // Equal millisecond timestamps mean no update has been installed since the first install.
        return getFirstInstallTime() == getLastUpdateTime();
    }

    @Override
    public String getInstallerPackage() {
        // PackageManager returns null here when the installer is not known.
        return this.packageManager.getInstallerPackageName(this.packageName);
    }

    @Override
    public long getFirstInstallTime() {
        try {
            PackageInfo packageInfo = this.packageManager.getPackageInfo(this.packageName, 0);
            return packageInfo.firstInstallTime;
        } catch (Throwable throwable) {
            // rethrow never returns normally; the throw keyword only lets the method end without a
            // return value.
            throw rethrow(throwable);
        }
    }

    public long getLastUpdateTime() {
        try {
            PackageInfo packageInfo = this.packageManager.getPackageInfo(this.packageName, 0);
            return packageInfo.lastUpdateTime;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so nothing checked is declared, and the
        // erased cast throws the original throwable object.
        throw (T) thrown;
    }
}
