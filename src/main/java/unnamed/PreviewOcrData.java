/*
 * Pairs an image URI string with its OCR recognition result for the preview screen. Both fields
 * are final and may be null. equals, hashCode and toString handle each field separately and treat
 * null as an ordinary value.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.OcrRecognitionResult;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data class for preview ocr screen.
 */
public final class PreviewOcrData {
    private final String imageUri;
    private final OcrRecognitionResult recognitionResult;

    public final String getImageUri() {
        return this.imageUri;
    }

    public final OcrRecognitionResult getRecognitionResult() {
        return this.recognitionResult;
    }

    public PreviewOcrData(String imageUri, OcrRecognitionResult recognitionResult) {
        this.imageUri = imageUri;
        this.recognitionResult = recognitionResult;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PreviewOcrData) {
                PreviewOcrData data = (PreviewOcrData) other;
                // Both comparisons go through Intrinsics.areEqual, so two instances whose fields
                // are both null are equal.
                if (Intrinsics.areEqual(this.imageUri, data.imageUri) && Intrinsics.areEqual(this.recognitionResult, data.recognitionResult)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String imageUri = this.imageUri;
        int imageUriHash;
        if (imageUri != null) {
            imageUriHash = imageUri.hashCode();
        } else {
            imageUriHash = 0;
        }

        OcrRecognitionResult recognitionResult = this.recognitionResult;
        // Example: a null URI with a result hashing to 7 gives 0*31+7 = 7, while a URI hashing to
        // 1 with a null result gives 31.
        return imageUriHash * 31 + (recognitionResult != null ? recognitionResult.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PreviewOcrData(imageUri=");
        builder.append(this.imageUri);
        builder.append(", recognitionResult=");
        builder.append(this.recognitionResult);
        builder.append(")");
        return builder.toString();
    }


}
