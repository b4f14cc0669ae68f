/*
 * Immutable pair of a required event name and an optional map of values, compared and hashed by
 * both fields.
 */
package unnamed;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class AppsFlyerEventData {
    private final String name;
    private final HashMap<String, Object> values;
    
    /**
     * A null name is rejected by the null check; values may be null.
     */
    public AppsFlyerEventData(String name, HashMap<String, Object> values) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.name = name;
        this.values = values;
    }
    
    @Override
    public boolean equals(Object other) {
        // Two instances are equal when name and values both match by Intrinsics.areEqual, which
        // treats two nulls as equal.
        if (this != other) {
            if (other instanceof AppsFlyerEventData) {
                AppsFlyerEventData otherAfEventData = (AppsFlyerEventData)other;
                if (!Intrinsics.areEqual(name, otherAfEventData.name) || !Intrinsics.areEqual(values, otherAfEventData.values)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Combines the hashes as name*31 + values, with null counting as 0; name "a" (hash 97)
        // with null values gives 3007.
        return ((name != null) ? name.hashCode() : 0) * 31 + ((values != null) ? values.hashCode() : 0);
    }

    public final HashMap<String, Object> getValues() {
        return values;
    }
    
    @Override
    public String toString() {
        return "AfEventData(name=" + name + ", values=" + values + ")";
    }
}
