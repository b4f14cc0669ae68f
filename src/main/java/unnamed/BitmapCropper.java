/*
 * Crops a bitmap to the quad chosen in a CropState. It first maps the quad from the crop state's
 * image size onto the real bitmap size, then passes its four corners to a GPU perspective
 * transform that returns a new bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import com.mitavik.mobile.textgrabber.app.App;
import com.solreno.GPUImageSize;
import com.solreno.GpuImageTransformation;
import kotlin.jvm.internal.Intrinsics;

// Crops the bitmap to the selected quad with a GPU perspective transformation
public final class BitmapCropper {
	public final Bitmap crop(Bitmap bitmap, CropState cropParams) {
		Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
		Intrinsics.checkParameterIsNotNull(cropParams, "cropParams");

		// If the quad covers the whole image, no transform is needed and the same bitmap object is
		// returned rather than a copy.
		if (Intrinsics.areEqual(cropParams.getQuad(), CropUtils.fullQuad(cropParams.getImageSize()))) {
			return bitmap;
		}

		// Collect garbage before the transformation allocates a new bitmap
		System.gc();

		// The crop state's image size can differ from the bitmap's pixel size. fitScale gives the
		// factor between them, and divideQuad rescales every corner by it before the corners reach
		// the GPU.
		float scaleFactor = CropUtils.fitScale(cropParams.getImageSize(), new Size((float) bitmap.getWidth(), (float) bitmap.getHeight()));
		Quad cropQuad = CropUtils.divideQuad(cropParams.getQuad(), scaleFactor);
		GPUImageSize topLeft = new GPUImageSize(cropQuad.getTopLeft().getX(), cropQuad.getTopLeft().getY());
		GPUImageSize topRight = new GPUImageSize(cropQuad.getTopRight().getX(), cropQuad.getTopRight().getY());
		GPUImageSize bottomLeft = new GPUImageSize(cropQuad.getBottomLeft().getX(), cropQuad.getBottomLeft().getY());
		GPUImageSize bottomRight = new GPUImageSize(cropQuad.getBottomRight().getX(), cropQuad.getBottomRight().getY());

		// The corners are passed in the order top-left, top-right, bottom-left, bottom-right, and
		// this order sets how the region is mapped. A null result makes the next check throw.
		Bitmap result = GpuImageTransformation.dispatchTransform(App.Companion.getAppContext(), bitmap, topLeft, topRight, bottomLeft, bottomRight);
		Intrinsics.checkExpressionValueIsNotNull(result, "GpuImageTransformation.d…    bottomRight\n        )");
		return result;
	}
}
