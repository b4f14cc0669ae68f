/*
 * Request body for the promocode activation endpoint: a value object holding one code string,
 * which Gson serializes under the JSON key "code".
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class PromoCodeActivationRequest {
    /**
     * The serialized name fixes the JSON key, so renaming the field does not change the wire
     * format.
     */
    @SerializedName(value = "code")
    private final String responseCode;

    public PromoCodeActivationRequest(String responseCode) {
        Intrinsics.checkParameterIsNotNull(responseCode, "responseCode");
        this.responseCode = responseCode;
    }

    @Override
    public boolean equals(Object obj) {
        // Two requests are equal when both are PromoCodeActivationRequest with equal codes; the
        // same instance short-circuits to true.
        if (this != obj) {
            return (obj instanceof PromoCodeActivationRequest) && Intrinsics.areEqual(this.responseCode, ((PromoCodeActivationRequest) obj).responseCode);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.responseCode;
        // The constructor rejects null, yet a null field would still hash to 0 here instead of
        // throwing.
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "PromoCodeActivationRequest(responseCode=" + this.responseCode + ")";
    }
}
