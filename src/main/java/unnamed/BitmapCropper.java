package unnamed;

import android.graphics.Bitmap;

import com.mitavik.mobile.textgrabber.app.App;
import kotlin.jvm.internal.Intrinsics;

// Crops the bitmap to the selected quad with a GPU perspective transformation
public final class BitmapCropper {
	public final Bitmap crop(Bitmap bitmap, CropParams cropParams) {
		Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
		Intrinsics.checkParameterIsNotNull(cropParams, "cropParams");

		if (Intrinsics.areEqual(cropParams.getCropQuad(), GeometryMath.fullQuad(cropParams.getImageSize()))) {
			return bitmap;
		}

		// Collect garbage before the transformation allocates a new bitmap
		System.gc();

		float scaleFactor = GeometryMath.fitScale(cropParams.getImageSize(), new Size((float) bitmap.getWidth(), (float) bitmap.getHeight()));
		Quad cropQuad = GeometryMath.scaleDown(cropParams.getCropQuad(), scaleFactor);
		ImagePoint topLeft = new ImagePoint(cropQuad.getTopLeft().getX(), cropQuad.getTopLeft().getY());
		ImagePoint topRight = new ImagePoint(cropQuad.getTopRight().getX(), cropQuad.getTopRight().getY());
		ImagePoint bottomLeft = new ImagePoint(cropQuad.getBottomLeft().getX(), cropQuad.getBottomLeft().getY());
		ImagePoint bottomRight = new ImagePoint(cropQuad.getBottomRight().getX(), cropQuad.getBottomRight().getY());

		Bitmap result = GpuImageTransformation.distortQuad(App.Companion.getContext(), bitmap, topLeft, topRight, bottomLeft, bottomRight);
		Intrinsics.checkExpressionValueIsNotNull(result, "GpuImageTransformation.d…    bottomRight\n        )");
		return result;
	}
}
