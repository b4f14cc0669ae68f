/*
 * Applies a crop quad to a bitmap. The quad is first converted from the coordinates of the
 * recorded image size into the bitmap's pixel size, and its four corners are then passed to a GPU
 * transformation that returns the new bitmap.
 */
package com.mitavik.mobile.textgrabber.app.interactor.crop

import android.graphics.Bitmap

import com.mitavik.mobile.crop.GeometryMath
import com.mitavik.mobile.crop.units.CropParams
import com.mitavik.mobile.crop.units.CropSize
import com.mitavik.mobile.textgrabber.app.App
import com.solreno.GPUImageSize
import com.solreno.GpuImageTransformation

import javax.inject.Inject

class ApplyCropInteractor @Inject constructor() {
    fun apply(bitmap: Bitmap, cropParams: CropParams): Bitmap {
        // The crop covers the whole image, nothing to transform
        if (cropParams.cropQuad == GeometryMath.sizeToQuad(cropParams.imageSize)) {
            // The same bitmap instance is returned unchanged, so callers cannot assume a copy.
            return bitmap
        }
        System.gc()
        // cropQuad is expressed in cropParams.imageSize coordinates, which can differ from the
        // bitmap's actual width and height; this factor relates the two so that scaleDown can
        // bring the corners into bitmap pixels.
        val factor = GeometryMath.getScaleFactor(cropParams.imageSize,
                CropSize(bitmap.width.toFloat(), bitmap.height.toFloat()))
        val crop = GeometryMath.scaleDown(cropParams.cropQuad, factor)
        // The corners are passed in the order top-left, top-right, bottom-left, bottom-right.
        return GpuImageTransformation.dispatchTransform(
                App.getAppContext(),
                bitmap,
                GPUImageSize(crop.topLeft.x, crop.topLeft.y),
                GPUImageSize(crop.topRight.x, crop.topRight.y),
                GPUImageSize(crop.bottomLeft.x, crop.bottomLeft.y),
                GPUImageSize(crop.bottomRight.x, crop.bottomRight.y)
        )
    }
}
