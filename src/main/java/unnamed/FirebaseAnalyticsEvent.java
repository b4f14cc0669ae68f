/*
 * Immutable Firebase Analytics event: a required name plus an optional map of string parameters,
 * compared and hashed by both fields.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class FirebaseAnalyticsEvent {
    
    private final String eventName;
    private final Map<String, String> parameters;

    public FirebaseAnalyticsEvent(String event, Map<String, String> parameters) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        this.eventName = event;
        this.parameters = parameters;
    }
    
    /**
     * Bit 2 of mask replaces parameters with null, so mask 2 gives null and mask 0 keeps the given
     * map; the marker argument is ignored.
     */
    public FirebaseAnalyticsEvent(String event, Map parameters, int mask, DefaultConstructorMarker marker) {
        this(event, ((mask & 2) != 0) ? (Map) null : parameters);
    }
    
    @Override
    public boolean equals(Object other) {
        // Intrinsics.areEqual treats two null maps as equal, so events with the same name and no
        // parameters match.
        if (this != other) {
            if (other instanceof FirebaseAnalyticsEvent) {
                FirebaseAnalyticsEvent otherFirebaseAnalyticsEventParameter = (FirebaseAnalyticsEvent)other;
                if (!Intrinsics.areEqual(eventName, otherFirebaseAnalyticsEventParameter.eventName) ||
                    !Intrinsics.areEqual(parameters, otherFirebaseAnalyticsEventParameter.parameters)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Computes name*31 + parameters, with null counting as 0; event "a" (hash 97) with null
        // parameters gives 3007.
        return ((eventName != null) ? eventName.hashCode() : 0) * 31 + ((parameters != null) ? parameters.hashCode() : 0);
    }

    public final String getEventName() {
        return eventName;
    }

    public final Map<String, String> getParameters() {
        return parameters;
    }

    @Override
    public String toString() {
        return "FirebaseAnalyticsEventParameter(event=" + eventName + ", parametersMap=" + parameters + ")";
    }
}
