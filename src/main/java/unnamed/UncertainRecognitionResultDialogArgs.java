/*
 * Immutable value that pairs a RecognitionResult with the preview text shown in the
 * uncertain-result dialog. The constructor checks both for null, and equals, hashCode and toString
 * are built from the two fields. UncertainRecognitionResultDialogs.showDialog accepts it as a
 * plain Object and rejects anything else.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.OcrRecognitionResult;

import kotlin.jvm.internal.Intrinsics;

public final class UncertainRecognitionResultDialogArgs {
    private final OcrRecognitionResult result;
    private final String previewText;

    public UncertainRecognitionResultDialogArgs(OcrRecognitionResult result, String previewText) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        Intrinsics.checkParameterIsNotNull(previewText, "previewText");
        this.result = result;
        this.previewText = previewText;
    }

    public final OcrRecognitionResult getResult() {
        return this.result;
    }

    public final String getPreviewText() {
        return this.previewText;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof UncertainRecognitionResultDialogArgs) {
                UncertainRecognitionResultDialogArgs other = (UncertainRecognitionResultDialogArgs) o;
                if (Intrinsics.areEqual(this.result, other.result) && Intrinsics.areEqual(this.previewText, other.previewText)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        OcrRecognitionResult result = this.result;
        // The hash is 31 * hash(result) + hash(previewText). The null guards yield 0, although the
        // constructor lets no null through.
        int hash = (result != null ? result.hashCode() : 0) * 31;
        String previewText = this.previewText;
        return hash + (previewText != null ? previewText.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "UncertainRecognitionResultDialogArgs(result=" + this.result + ", previewText=" + this.previewText + ")";
    }
}
