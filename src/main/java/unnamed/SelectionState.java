/*
 * Mutable selection holder. The index starts at -1 and the text starts empty until set; the text
 * setter rejects null, while the index accepts any int.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionState {
    private int selectionIndex = -1;
    private String selectedText = "";

    public final void setSelectedText(String selectedText) {
        Intrinsics.checkParameterIsNotNull(selectedText, "<set-?>");
        this.selectedText = selectedText;
    }

    public final void setSelectionIndex(int selectionIndex) {
        this.selectionIndex = selectionIndex;
    }

    public final int getSelectionIndex() {
        return selectionIndex;
    }

    public final String getSelectedText() {
        return selectedText;
    }
}
