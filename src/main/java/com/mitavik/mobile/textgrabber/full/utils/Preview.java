/*
 * Holds the state of one image being previewed for cropping: its content Uri, a downscaled bitmap,
 * the crop rectangle drawn on that bitmap, the scale from bitmap to image, the image's rotation
 * and a rotation the user adds. getImageCropRect combines these to turn the on-screen crop into
 * pixel bounds in the full image, so setImageSize and setScale must come before it. clean resets
 * all of it and recycles the bitmap, so the object can be reused for the next image.
 */
package com.mitavik.mobile.textgrabber.full.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class Preview {

        public Bitmap getPreviewBitmap() {
            return _previewBitmap;
        }

        public boolean isBitmapNull() {
            return _previewBitmap == null;
        }

        public void setPreviewBitmap(Bitmap previewBitmap) {
            this._previewBitmap = previewBitmap;
        }

        public Uri getImageUri() {
            return _imageUri;
        }

        public void setImageUri(Uri imageUri) {
            this._imageUri = imageUri;
        }

        public Rect getCropRect() {
            return _cropRect;
        }

        public Rect getImageCropRect() {
            Matrix matrix = new Matrix();
            Rect _cropRect;

            // With no crop set the whole image is returned; either branch reads _imageSize, which
            // stays null until setImageSize is called.
            if (getCropRect() == null) {
                _cropRect = new Rect(0, 0, _imageSize.x, _imageSize.y);
            } else {
                RectF temp = new RectF(getCropRect());

                // Java's % keeps the sign, so a negative manual rotation gives -90, -180 or -270,
                // handled beside their positive equals; angles that are not a multiple of 90 are
                // only scaled.
                switch ((getRotation() + getManualCropRotation()) % 360) {
                case 90:
                case -270:
                    // Undo the rotation, scale to image pixels, then shift back into positive
                    // range; with scale 2 and image height 1000, preview rect (10,20,110,70) maps
                    // to (40,780,140,980).
                    matrix.postRotate(-90);
                    matrix.postScale(_scale, _scale);
                    matrix.postTranslate(0, _imageSize.y);

                    break;
                case 180:
                case -180:
                    matrix.postRotate(-180);
                    matrix.postScale(_scale, _scale);
                    matrix.postTranslate(_imageSize.x, _imageSize.y);

                    break;
                case 270:
                case -90:
                    matrix.postRotate(-270);
                    matrix.postScale(_scale, _scale);
                    matrix.postTranslate(_imageSize.x, 0);
                    break;
                default:
                    matrix.postScale(_scale, _scale);
                }

                matrix.mapRect(temp);

                // Each edge is clamped against the image bounds, and the casts drop fractional
                // pixels.
                _cropRect = new Rect((int) Math.max(temp.left, 0),
                        (int) Math.max(temp.top, 0), (int) Math.min(temp.right,
                                _imageSize.x), (int) Math.min(temp.bottom,
                                _imageSize.y));

            }
            return _cropRect;
        }

        public void setCropRect(Rect cropRect) {
            this._cropRect = cropRect;
        }

        public void setScale(int scale) {
            this._scale = scale;
        }

        public int getRotation() {
            return _rotation;
        }

        public void setRotation(int rotation) {
            this._rotation = rotation;
        }

        public void clean() {
            _imageUri = null;
            _cropRect = null;
            _scale = 1;
            _rotation = 0;
            _manualCropRotation = 0f;

            // Recycling frees the pixel memory at once, so a bitmap obtained earlier from
            // getPreviewBitmap can no longer be drawn.
            if (_previewBitmap != null) {
                _previewBitmap.recycle();
                _previewBitmap = null;
                System.gc();
            }
        }

        public InputStream getStream(Context context)
                throws FileNotFoundException {
            // Reads from the stored Uri, so setImageUri must be called first.
            return context.getContentResolver().openInputStream(getImageUri());
        }

        public int getManualCropRotation() {
            return (int) _manualCropRotation;
        }

        public void setManualCropRotation(float manualCropRotation) {
            // Adds to the current angle instead of replacing it, and the remainder keeps it within
            // (-360, 360): 270 then 180 gives 90.
            _manualCropRotation += manualCropRotation;
            _manualCropRotation %= 360;
        }

        public void setImageSize(int width, int height) {
            _imageSize = new Point(width, height);
        }

        private Bitmap _previewBitmap;
        // crop rect for original preview size
        private Rect _cropRect;
        private Uri _imageUri;
        /**
         * Factor from preview pixels to image pixels, applied after the rotation is undone.
         */
        private int _scale = 1;
        private int _rotation = 0;
        private float _manualCropRotation = 0f;
        private Point _imageSize;
    }
