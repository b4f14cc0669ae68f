/*
 * Three states a permission can be in: not yet known, granted or denied.
 */
package unnamed;

public enum PermissionState {
    UNKNOWN,
    GRANTED,
    DENIED
}
