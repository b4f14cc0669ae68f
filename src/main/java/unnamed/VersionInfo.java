/*
 * Exposes a version name and a part number to callers.
 */
package unnamed;

public interface VersionInfo {
    String getVersionName2();
    int getPartNumber2();
}
