/*
 * Holds one editable word: its text, which can be replaced, and the fixed start index, end index
 * and row number where it sits. equals, hashCode and toString all cover the four fields, and null
 * text is allowed.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a text word during the word edit process.
 */
public final class EditWord {
    /**
     * This is the only mutable field. Since equals and hashCode include it, calling setValue on a
     * word kept in a HashSet or used as a HashMap key leaves that word in the wrong bucket.
     */
    private String value;
    private final int startIndex;
    private final int endIndex;
    private final int rowNumber;

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final int getStartIndex() {
        return this.startIndex;
    }

    public final int getEndIndex() {
        return this.endIndex;
    }

    public final int getRowNumber() {
        return this.rowNumber;
    }

    public EditWord(String value, int startIndex, int endIndex, int rowNumber) {
        this.value = value;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.rowNumber = rowNumber;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof EditWord) {
                EditWord word = (EditWord) other;
                // Intrinsics.areEqual compares the texts null-safely, so two words with null text
                // and equal positions are equal.
                if (Intrinsics.areEqual(this.value, word.value)
                        && this.startIndex == word.startIndex
                        && this.endIndex == word.endIndex
                        && this.rowNumber == word.rowNumber) {
                    return true;
                }
            }
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        String value = this.value;
        int valueHash;
        if (value != null) {
            valueHash = value.hashCode();
        } else {
            valueHash = 0;
        }

        // Example: null text, start 2, end 5 and row 1 give ((0*31+2)*31+5)*31+1 = 2078.
        return ((valueHash * 31 + this.startIndex) * 31 + this.endIndex) * 31 + this.rowNumber;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EditWord(value=");
        builder.append(this.value);
        builder.append(", startIndex=");
        builder.append(this.startIndex);
        builder.append(", endIndex=");
        builder.append(this.endIndex);
        builder.append(", rowNumber=");
        builder.append(this.rowNumber);
        builder.append(")");
        return builder.toString();
    }


}
