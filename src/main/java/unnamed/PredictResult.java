/*
 * Immutable value that pairs a category label with a confidence score, with equality, hashing and
 * text form based on both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PredictResult {

    private final String category;
    private final float confidence;

    public PredictResult(String category, float confidence) {
        Intrinsics.checkParameterIsNotNull(category, "category");
        this.category = category;
        this.confidence = confidence;
    }

    public final String getCategory() {
        return this.category;
    }

    public final float getConfidence() {
        return this.confidence;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PredictResult) {
                PredictResult result = (PredictResult) other;
                if (Intrinsics.areEqual(this.category, result.category)
                        && Float.compare(this.confidence, result.confidence) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String category = this.category;
        // Combines 31 times the category hash with the raw bits of confidence, so the same
        // category with 0.5f and 0.25f hashes differently.
        return (category != null ? category.hashCode() : 0) * 31 + Float.floatToIntBits(this.confidence);
    }

    @Override
    public String toString() {
        return "PredictResult(category=" + this.category + ", confidence=" + this.confidence + ")";
    }
}
