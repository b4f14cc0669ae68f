/*
 * Maps each PermissionState ordinal to case number 1, 2 or 3 for switch statements; any other
 * constant's slot stays 0.
 */
package unnamed;

public final class PermissionStateMapping {
    public static final int[] $SwitchMap$unnamed$PermissionState = new int[PermissionState.values().length];

    static {
        $SwitchMap$unnamed$PermissionState[PermissionState.UNKNOWN.ordinal()] = 1;
        $SwitchMap$unnamed$PermissionState[PermissionState.GRANTED.ordinal()] = 2;
        $SwitchMap$unnamed$PermissionState[PermissionState.DENIED.ordinal()] = 3;
    }
}
