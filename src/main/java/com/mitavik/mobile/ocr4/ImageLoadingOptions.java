package com.mitavik.mobile.ocr4;

import android.graphics.Rect;

/** Options for loading images to __ImageDocument__, __JpegDocument__, __PdfDocument__.  */
public class ImageLoadingOptions {

    private Rect _cropRect;
    private boolean _shouldCropUsingRelativeCoordinates;
    private boolean _shouldApplyExifOrientation;
    private boolean _shouldUseOriginalImageResolution;

    /** Creates the default ImageLoadingOptions object. */
    public ImageLoadingOptions() {
        _cropRect = null;
        _shouldCropUsingRelativeCoordinates = false;
        _shouldApplyExifOrientation = false;
        _shouldUseOriginalImageResolution = false;
    }

    /** Creates the ImageLoadingOptions object with the specified settings. */
    public ImageLoadingOptions(ImageLoadingOptions options) {
        _cropRect = options._cropRect != null ? new Rect(options._cropRect) : null;
        _shouldCropUsingRelativeCoordinates = options._shouldCropUsingRelativeCoordinates;
        _shouldApplyExifOrientation = options._shouldApplyExifOrientation;
        _shouldUseOriginalImageResolution = options._shouldUseOriginalImageResolution;
    }

    /** Returns the rectangle that represents the processing area on the image. The default value is __null__. */
    public Rect getCropRect() {
        return _cropRect;
    }

    /** Returns the image loading flags */
    int getFlags() {
        int result = 0;
        if (_shouldApplyExifOrientation) {
            result |= Flags.APPLY_EXIF_ORIENTATION;
        }

        if (_shouldCropUsingRelativeCoordinates) {
            result |= Flags.SHOULD_CROP_USING_RELATIVE_COORDINATES;
        }

        return result;
    }

    /** Resets the crop rectangle. */
    public void resetCrop() {
        _cropRect = null;
    }

    /** Sets the crop rectangle (a rectangle representing the processing area on the image). */
    public void setCropRect(Rect cropRect, boolean shouldUseRelativeCoordinates) throws NullPointerException, IllegalArgumentException {
        if (cropRect == null) {
            throw new NullPointerException("cropRect is null.");
        }
        if (cropRect.left < 0 || cropRect.top < 0 || cropRect.right <= cropRect.left || cropRect.bottom <= cropRect.top) {
            throw new IllegalArgumentException("Invalid crop rectangle.");
        }
        _cropRect = new Rect(cropRect);
        _shouldCropUsingRelativeCoordinates = shouldUseRelativeCoordinates;
    }

    /** Specifies whether to apply the orientation described in EXIF for JPEG images. The default value is __false__. */
    public void setShouldApplyExifOrientation(boolean shouldApplyExifOrientation) {
        _shouldApplyExifOrientation = shouldApplyExifOrientation;
    }

    /** Specifies whether the original image resolution should be used. The default value is __false__. */
    public void setShouldUseOriginalImageResolution(boolean shouldUseOriginalImageResolution) {
        _shouldUseOriginalImageResolution = shouldUseOriginalImageResolution;
    }

    /** Returns __true__ if the orientation described in EXIF for JPEG images is applied when creating a document. */
    public boolean shouldApplyExifOrientation() {
        return _shouldApplyExifOrientation;
    }

    /** Returns __true__ if the method treats the processing rectangle as relative coordinates; __false__ if as absolute one. */
    public boolean shouldCropUsingRelativeCoordinates() {
        return _shouldCropUsingRelativeCoordinates;
    }

    /** Determines whether the original resolution should be used for the image. */
    public boolean shouldUseOriginalImageResolution() {
        return _shouldUseOriginalImageResolution;
    }

    /** Flags for image load options */
    static final class Flags {
        /** Apply EXIF orientation */
        public static final int APPLY_EXIF_ORIENTATION = 1;

        /** Should treat the processing rectangle as relative coordinates */
        public static final int SHOULD_CROP_USING_RELATIVE_COORDINATES = 2;
    }
}
