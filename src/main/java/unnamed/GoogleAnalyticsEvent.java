/*
 * Immutable value describing one analytics event. Category and action are required and checked for
 * null, while label, value, parameters and custom dimensions may be null and are then left out
 * when GoogleAnalyticsTracker builds the hit. Equality and hashing cover all six fields, so two events with equal
 * contents work as the same map key or set entry. The second constructor lets callers leave out
 * trailing optional arguments by flagging them in a bit mask.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GoogleAnalyticsEvent {
    private final String category;
    private final String action;
    private final String label;
    private final Long value;
    private final Map<String, String> parameters;
    private final Map<Integer, String> customDimensions;

    /**
     * @param category name of the category
     * @param action name of the action
     * @param label short information about event, not required
     * @param value value of the event, not required
     * @param parameters additional parameters for tracker
     * @param customDimensions custom dimension values by index, not required
     */
    public GoogleAnalyticsEvent(String category, String action, String label, Long value, Map<String, String> parameters, Map<Integer, String> customDimensions) {
        // A null category or action throws here, before any field is set. The optional fields get
        // no check.
        Intrinsics.checkParameterIsNotNull(category, "category");
        Intrinsics.checkParameterIsNotNull(action, "action");
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = value;
        this.parameters = parameters;
        this.customDimensions = customDimensions;
    }

    // Arguments whose bit is set in the mask fall back to null
    public GoogleAnalyticsEvent(String category, String action, String label, Long value, Map parameters, Map customDimensions, int mask, DefaultConstructorMarker marker) {
        // Bit 4 clears label, 8 clears value, 0x10 clears parameters and 0x20 clears custom
        // dimensions. Bits 1 and 2 are ignored because category and action have no fallback. For
        // example, mask 0x0C passes null label and value but keeps parameters and dimensions. The
        // marker is never read.
        this(category, action, (mask & 4) != 0 ? null : label, (mask & 8) != 0 ? null : value,
                (mask & 0x10) != 0 ? null : parameters, (mask & 0x20) != 0 ? null : customDimensions);
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getAction() {
        return this.action;
    }

    public final String getLabel() {
        return this.label;
    }

    public final Long getValue() {
        return this.value;
    }

    public final Map<String, String> getParameters() {
        return this.parameters;
    }

    public final Map<Integer, String> getCustomDimensions() {
        return this.customDimensions;
    }

    @Override
    public String toString() {
        return "GaEventData(category=" + this.category + ", action=" + this.action + ", label=" + this.label + ", value=" + this.value + ", parametersMap=" + this.parameters + ", customDimensionsMap=" + this.customDimensions + ")";
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as hash * 31 + fieldHash, with null counting as 0.
        // With only category and action set, the result is (c * 31 + a) * 31^4, where c and a are
        // their string hashes. Int overflow simply wraps.
        String text = this.category;
        int hash = text != null ? text.hashCode() : 0;
        text = this.action;
        hash = (text != null ? text.hashCode() : 0) + hash * 31;
        text = this.label;
        hash = (text != null ? text.hashCode() : 0) + hash * 31;
        Long number = this.value;
        hash = (number != null ? number.hashCode() : 0) + hash * 31;
        Map map = this.parameters;
        hash = (map != null ? map.hashCode() : 0) + hash * 31;
        map = this.customDimensions;
        return hash * 31 + (map != null ? map.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once. Otherwise the other object must be a
        // GoogleAnalyticsEvent whose six fields are all equal, null-safely, and the maps compare
        // by contents.
        if (this != other) {
            if (other instanceof GoogleAnalyticsEvent) {
                GoogleAnalyticsEvent event = (GoogleAnalyticsEvent)other;
                if (Intrinsics.areEqual(this.category, event.category) && Intrinsics.areEqual(this.action, event.action) && Intrinsics.areEqual(this.label, event.label) && Intrinsics.areEqual(this.value, event.value) && Intrinsics.areEqual(this.parameters, event.parameters) && Intrinsics.areEqual(this.customDimensions, event.customDimensions)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
