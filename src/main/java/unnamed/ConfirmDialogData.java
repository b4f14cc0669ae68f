/*
 * Immutable value pairing a dialog type with one boolean flag; equality, hashing and text output
 * use both fields.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConfirmDialogData {
    private final boolean additionalData;
    private final int dialogType;

    public ConfirmDialogData(int dialogType, boolean additionalData) {
        this.dialogType = dialogType;
        this.additionalData = additionalData;
    }

    /**
     * Bit 2 of mask replaces additionalData with false; the marker argument is ignored and only
     * keeps this signature apart from the two-argument one.
     */
    public ConfirmDialogData(int dialogType, boolean additionalData, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(dialogType, (mask & 2) != 0 ? false : additionalData);
    }

    public final int getDialogType() {
        return this.dialogType;
    }

    public final boolean getAdditionalData() {
        return this.additionalData;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null and objects of any other class compare unequal; two instances are equal only when
        // both fields match.
        if (other instanceof ConfirmDialogData) {
            ConfirmDialogData data = (ConfirmDialogData) other;
            if (this.dialogType == data.dialogType && this.additionalData == data.additionalData) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int additionalDataHash;
        // Hash is dialogType * 31 plus 1 for true or 0 for false, e.g. type 3 with true gives 94,
        // so equal objects hash alike.
        int hashCode = this.dialogType * 31;
        if (this.additionalData) {
            additionalDataHash = 1;
        } else {
            additionalDataHash = 0;
        }
        return hashCode + additionalDataHash;
    }

    @Override
    public String toString() {
        return "ConfirmDialogData(dialog_type=" + this.dialogType + ", additionalData=" + this.additionalData + ")";
    }
}
