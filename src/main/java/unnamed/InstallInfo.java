/*
 * Describes this app's own install: first install time, installer package, and whether it has
 * never been updated.
 */
package unnamed;

public interface InstallInfo {
    long getFirstInstallTime();

    String getInstallerPackage();

    boolean isNeverUpdated();
}
