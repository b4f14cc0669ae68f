/*
 * Straightens a four-cornered region of a bitmap. It crops the source to the bounding box of the
 * four corner points, makes the crop size even, and moves the corners into crop coordinates. When
 * the crop exceeds the maximum texture size it downscales it, then renders the result through a
 * TransformFilter in a GPUImage. The four corner objects are changed in place, and the source
 * bitmap is recycled unless the crop returns that same bitmap.
 */
package com.solreno;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.mitavik.mobile.textgrabber.app.util.BitmapUtils;
import com.solreno.filters.TransformFilter;

public class GpuImageTransformation {

    private GpuImageTransformation() {
    }

    @NonNull
    public static Bitmap dispatchTransform(@NonNull Context context, @NonNull Bitmap sourceBitmap,
                                                 @NonNull GPUImageSize topLeft, @NonNull GPUImageSize topRight,
                                                 @NonNull GPUImageSize bottomLeft, @NonNull GPUImageSize bottomRight) {
        // Bounding box of the corners, with width read as x and height as y: the leftmost of the
        // left corners, the rightmost of the right ones, and likewise for top and bottom.
        float left = Math.min(topLeft.width, bottomLeft.width);
        float right = Math.max(topRight.width, bottomRight.width);
        float top = Math.min(topLeft.height, topRight.height);
        float bottom = Math.max(bottomLeft.height, bottomRight.height);
        int sourceBitmapWidth = sourceBitmap.getWidth();
        int sourceBitmapHeight = sourceBitmap.getHeight();
        int cropLeft = Math.round(left);
        int cropRight = Math.round(right);
        cropRight = Math.min(cropRight, sourceBitmapWidth);
        int cropTop = Math.round(top);
        int cropBottom = Math.round(bottom);
        cropBottom = Math.min(cropBottom, sourceBitmapHeight);
        //make crop width and height even by growing or shrinking the crop by one pixel
        int cropHeight = cropBottom - cropTop;
        // Example: cropLeft 10 and cropRight 115 give width 105, so cropLeft becomes 9 and the
        // width 106; at the left edge the right side grows instead, and an odd full-width crop
        // shrinks by one.
        if ((cropRight - cropLeft) % 2 != 0) {
            if (cropLeft != 0) {
                cropLeft--;
            } else if (cropRight != sourceBitmapWidth) {
                cropRight++;
            } else {
                cropRight--;
            }
        }
        if (cropHeight % 2 != 0) {
            if (cropTop != 0) {
                cropTop--;
            } else if (cropBottom != sourceBitmapHeight) {
                cropBottom++;
            } else {
                cropBottom--;
            }
        }
        int abcCropWidth = cropRight - cropLeft;
        cropHeight = cropBottom - cropTop;
        Bitmap inputBitmap = Bitmap.createBitmap(sourceBitmap, cropLeft, cropTop, abcCropWidth, cropHeight);
        // Bitmap.createBitmap can return the source itself when the crop covers all of it, and
        // that bitmap is still needed as input.
        if (inputBitmap != sourceBitmap) {
            BitmapUtils.safeRecycle(sourceBitmap);
        }
        GPUImage gpuImage = new GPUImage(context);
        TransformFilter transformFilter = new TransformFilter();
        float inputWidth = abcCropWidth;
        float inputHeight = cropHeight;
        // The corners are shifted by the unrounded left and top rather than by the adjusted crop
        // origin.
        topLeft.width -= left;
        topLeft.height -= top;
        topRight.width -= left;
        topRight.height -= top;
        bottomLeft.width -= left;
        bottomLeft.height -= top;
        bottomRight.width -= left;
        bottomRight.height -= top;
        float maxTextureSize = GPUImage.MAX_TEXTURE_SIZE;
        float widthRatio = inputWidth / maxTextureSize;
        float heightRatio = inputHeight / maxTextureSize;
        Bitmap outputBitmap;
        // Example: with a 4096 limit, an 8192*3000 crop gives ratios 2 and about 0.73, so
        // everything is scaled by 0.5 to 4096*1500, corners included, so they stay aligned with
        // the pixels.
        if (widthRatio > 1 || heightRatio > 1) {
            float computedRatio = Math.max(widthRatio, heightRatio);
            float scaleRatio = 1 / computedRatio;
            float bitmapWidth = inputWidth * scaleRatio;
            float bitmapHeight = inputHeight * scaleRatio;
            topLeft.width *= scaleRatio;
            topLeft.height *= scaleRatio;
            topRight.width *= scaleRatio;
            topRight.height *= scaleRatio;
            bottomLeft.width *= scaleRatio;
            bottomLeft.height *= scaleRatio;
            bottomRight.width *= scaleRatio;
            bottomRight.height *= scaleRatio;
            Bitmap croppedBitmap = Bitmap.createScaledBitmap(inputBitmap, (int) bitmapWidth, (int) bitmapHeight, true);
            // The crop is recycled once the scaled copy exists, and the scaled copy is recycled
            // after filtering, so only the output bitmap survives.
            inputBitmap.recycle();
            inputWidth = bitmapWidth;
            inputHeight = bitmapHeight;
            inputBitmap = croppedBitmap;
            gpuImage.setImage(inputBitmap);
            transformFilter.setCropParams(new GPUImageSize(inputWidth, inputHeight), topLeft, topRight, bottomLeft, bottomRight);
            gpuImage.setFilter(transformFilter);
            outputBitmap = gpuImage.getBitmapWithFilterApplied();
            inputBitmap.recycle();
        } else {
            gpuImage.setImage(inputBitmap);
            transformFilter.setCropParams(new GPUImageSize(inputWidth, inputHeight), topLeft, topRight, bottomLeft, bottomRight);
            gpuImage.setFilter(transformFilter);
            outputBitmap = gpuImage.getBitmapWithFilterApplied();
            inputBitmap.recycle();
        }
        return outputBitmap;
    }
}
