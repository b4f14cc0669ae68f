/*
 * Holds the state of one image being previewed and cropped: the preview bitmap, its source Uri, a
 * crop rectangle in preview coordinates, the full image size, an integer scale and two rotations.
 * getImageCropRect combines these to map the crop rectangle onto the full image, so setImageSize
 * must be called first. clean releases the bitmap and resets most fields for the next image.
 */
package com.mitavik.mobile.textgrabber.utils;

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

  private Bitmap _previewBitmap;
  private Uri _imageUri;
  private Rect _cropRect;
  private Point _imageSize;
  /**
   * Integer factor from preview coordinates to image coordinates; 1 means the same size.
   */
  private int _scale = 1;
  private int _rotation = 0;
  /**
   * Total manual rotation in degrees, kept inside (-360, 360) by setManualCropRotation.
   */
  private float _manualCropRotation = 0;

  public Bitmap getPreviewBitmap() {
    return _previewBitmap;
  }

  public boolean isBitmapNull() {
    return _previewBitmap == null;
  }

  public void setPreviewBitmap(Bitmap bitmap) {
    _previewBitmap = bitmap;
  }

  public Uri getImageUri() {
    return _imageUri;
  }

  public void setImageUri(Uri imageUri) {
    _imageUri = imageUri;
  }

  public Rect getCropRect() {
    return _cropRect;
  }

  public Rect getImageCropRect() {
    Rect imageCropRect;
    Matrix m = new Matrix();
    if (null == getCropRect()) {
      // With no crop rectangle, the whole image is the result.
      imageCropRect = new Rect(0, 0, _imageSize.x, _imageSize.y);
    } else {
      RectF previewCropRectF = new RectF(getCropRect());
      // Java's % keeps the sign, so negative sums reach the negative cases; 0 and any sum that is
      // not a multiple of 90 take the default, which only scales. Each rotated case turns back by
      // its angle, scales, then shifts the result into positive image space.
      switch ((getRotation() + getManualCropRotation()) % 360) {
        default:
          m.postScale(_scale, _scale);
          break;

        case 90:
        case -270:
          m.postRotate(-90);
          m.postScale(_scale, _scale);
          m.postTranslate(0, _imageSize.y);
          break;

        case 180:
        case -180:
          m.postRotate(-180);
          m.postScale(_scale, _scale);
          m.postTranslate(_imageSize.x, _imageSize.y);
          break;

        case 270:
        case -90:
          m.postRotate(-270);
          m.postScale(_scale, _scale);
          m.postTranslate(_imageSize.x, 0);
          break;
      }

      // Example: rotation 90, scale 2, image 1000x800, crop (10,20,110,220). Rotating by -90 maps
      // (x,y) to (y,-x), giving corners (20,-10) and (220,-110); scaling gives (40,-20) and
      // (440,-220); shifting by 800 gives the rect (40,580,440,780).
      m.mapRect(previewCropRectF);
      // Coordinates are cut to int, then clamped to the image bounds.
      imageCropRect = new Rect(Math.max((int) previewCropRectF.left, 0), Math.max((int) previewCropRectF.top, 0),
          Math.min((int) previewCropRectF.right, _imageSize.x),
          Math.min((int) previewCropRectF.bottom, _imageSize.y));
    }

    return imageCropRect;
  }

  public void setCropRect(Rect cropRect) {
    _cropRect = cropRect;
  }

  public void setScale(int scale) {
    _scale = scale;
  }

  public int getRotation() {
    return _rotation;
  }

  public void setRotation(int rotation) {
    _rotation = rotation;
  }

  public void clean() {
    _imageUri = null;
    _cropRect = null;
    _scale = 1;
    _rotation = 0;
    if (_previewBitmap != null) {
      // recycle frees the bitmap's pixel memory; System.gc only asks for a collection.
      _previewBitmap.recycle();
      _previewBitmap = null;
      System.gc();
    }
  }

  public InputStream getStream(Context ctx) throws FileNotFoundException {
    return ctx.getContentResolver().openInputStream(getImageUri());
  }

  public void setImageSize(int width, int height) {
    _imageSize = new Point(width, height);
  }

  public int getManualCropRotation() {
    // Any fraction of a degree is dropped.
    return (int) _manualCropRotation;
  }

  public void setManualCropRotation(float manualCropRotation) {
    // Adds to the stored angle instead of replacing it: 270 then 180 gives 450, which wraps to 90.
    _manualCropRotation += manualCropRotation;
    _manualCropRotation = _manualCropRotation % 360;
  }
}
