/*
 * Holds the data for one preview: the original and translated overlay data, an image Uri, a
 * LanguageSelection, a size, a loaded flag and an engine number. The four object properties follow
 * Kotlin lateinit rules. Their getters throw UninitializedPropertyAccessException while the field
 * is null, and their setters reject null. hasOriginalData lets a caller test one of them without
 * the exception.
 */
package unnamed;

import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;

public final class PreviewModel {
    public LanguageSelection note;
    public OverlayData originalData;
    public OverlayData translatedData;
    public Uri imageUri;
    /**
     * height and width start at 0, and loaded and engine at false and 0; none of them is
     * null-checked.
     */
    private int height;
    private int width;

    public final OverlayData getOriginalData() {
        OverlayData originalData = this.originalData;
        // throwUninitializedPropertyAccessException always throws, so the return below runs only
        // with a non-null value; the other lateinit getters use the same pattern.
        if (this.originalData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("originalData");
        }

        return originalData;
    }

    public final OverlayData getTranslatedData() {
        OverlayData translatedData = this.translatedData;
        if (this.translatedData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("translatedData");
        }

        return translatedData;
    }

    private boolean loaded;
    private int engine;

    public final Uri getImageUri() {
        Uri imageUri = this.imageUri;
        if (this.imageUri == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageUri");
        }

        return imageUri;
    }

    public final LanguageSelection getNote() {
        LanguageSelection note = this.note;
        if (this.note == null) {
            Intrinsics.throwUninitializedPropertyAccessException("note");
        }

        return note;
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    public final int getEngine() {
        return this.engine;
    }

    /**
     * Reads the field directly, so callers can check it before calling getOriginalData, which
     * throws while the field is null.
     */
    public final boolean hasOriginalData() {
        return this.originalData != null;
    }

    public final void setOriginalData(OverlayData originalData) {
        // Throws on null, and the message names the parameter "<set-?>". Assigning the public
        // field directly skips this check.
        Intrinsics.checkParameterIsNotNull(originalData, "<set-?>");
        this.originalData = originalData;
    }

    public final void setTranslatedData(OverlayData translatedData) {
        Intrinsics.checkParameterIsNotNull(translatedData, "<set-?>");
        this.translatedData = translatedData;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public final void setEngine(int engine) {
        this.engine = engine;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setImageUri(Uri imageUri) {
        Intrinsics.checkParameterIsNotNull(imageUri, "<set-?>");
        this.imageUri = imageUri;
    }

    /**
     * Like the other object setters, this takes no copy; the model keeps the caller's instance.
     */
    public final void setNote(LanguageSelection note) {
        Intrinsics.checkParameterIsNotNull(note, "<set-?>");
        this.note = note;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setWidth(int width) {
        this.width = width;
    }
}
