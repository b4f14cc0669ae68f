/*
 * Holds one category label with its confidence score and gives it value equality over both fields.
 */
package com.mitavik.mobile.gallery.data.source.custom

class PredictResult(val category: String, val confidence: Float) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PredictResult) {
            return false
        }
        if (category != other.category) {
            return false
        }
        // compareTo rather than == makes NaN equal NaN and tells 0.0f from -0.0f, the same way
        // Float.hashCode does, so equal objects always hash alike.
        if (confidence.compareTo(other.confidence) != 0) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = category.hashCode()
        result = 31 * result + confidence.hashCode()
        return result
    }

    override fun toString(): String {
        return "PredictResult(category=$category, confidence=$confidence)"
    }
}
