package com.mitavik.mobile.ocr4;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.mitavik.mobile.ocr4.layout.MocrBarcode;
import com.mitavik.mobile.ocr4.layout.MocrBusinessCard;
import com.mitavik.mobile.ocr4.layout.MocrImageRegion;
import com.mitavik.mobile.ocr4.layout.MocrLayout;
import com.mitavik.mobile.ocr4.layout.MocrPrebuiltLayoutInfo;
import com.mitavik.mobile.ocr4.layout.MocrTextAreasOnPhoto;

import java.io.IOException;
import java.io.InputStream;

public interface RecognitionManager extends RecognitionContextHolder {
	/**
	 * Contains flags with speed/quality ratio styles from fastest to slowest.
	 */
	public static class FindTextExtendedOptionsFlags {
		/**
		 * Default settings, quality setting, slowest recognition speed.
		 */
		public static final int USE_MULTIPLE_RECOGNITION = 2;
		/**
		 * Quality setting faster than quality, but slower than speed.
		 */
		public static final int TRUST_MODEL_OF_SMALL_DISTORTIONS = 1;
		/**
		 * Speed setting, low quality, fastest recognition speed.
		 */
		public static final int RECOGNITION_FAST_MODE = 64;

		/**
		 * Enable recognition of uppercase letters only. Returns the whole
		 * string recognized as capitals.
		 */
		public static final int EXPECT_ALL_CAPITALS = 4;
		/**
		 * Finds dark text on light background, can be used if no image
		 * binarization needed. Advanced option.
		 */
		public static final int EXPECT_DARK_TEXT_ON_LIGHT_BACKGROUND = 8;
		/**
		 * Disables the auto-downsampling of high-resolution images, which is
		 * performed inside MOCR engine by default. The mode takes longer to
		 * complete while providing text areas with test heights expressed in
		 * the units of SUBSAMPLED image. Only needed for backward
		 * compatibility, not recommended to use as default option.
		 */
		public static final int DISABLE_HIGH_RESOLUTION_IMAGES_DOWNSAMPLING = 16;
		/**
		 * Enable internal image preprocessing. Improves recognition quality/speed but prevents
		 * finding text lines with other than “straight left to right” reading direction.
		 * All text lines returned by engine will have this property. Faster than faster option.
		 */
		public static final int ENABLE_IMAGE_PREPROCESSING = 32;
	}

	/**
	 * Possible types of image auto rotation.
	 */
	public enum RotationType {
		NO_ROTATION, CLOCKWISE, UPSIDE_DOWN, COUNTERCLOCKWISE
	}

	/**
	 * Warnings types
	 */
	public static enum RecognitionWarning {
		NoWarning, SlowRecognition, ProbablyBadImage, ProbablyWrongLanguages, SureWrongLanguages, SmallTextSize, LargeTextSize
	}

	/**
	 * Callback receiving the results of recognition.
	 */
	public interface RecognitionCallback {
		/**
		 * Callback for finite-state machine.
		 * 
		 * @param status Current stage of recognition.
		 * @param warning Optional warning message.
		 * @return true to cancel.
		 */
		public boolean onRecognitionProgress(int status, RecognitionWarning warning);

		/**
		 * Called when prebuilt layout info is once available. Executed between onRecognitionProgress(10) and
		 * onRecognitionProgress(20).
		 * 
		 * @param info Prebuilt layout info.
		 */
		public void onPrebuiltWordsInfoReady(MocrPrebuiltLayoutInfo info);

		/**
		 * Expected to receive rotation type before onRecognitionProgress(20). After this progress callback (once it
		 * returns) engine starts to use detected rotation type.
		 * 
		 * @param rotationType
		 */
		public void onRotationTypeDetected(RotationType rotationType);
	}

	class InternalTranslationResult {
		public int[] mapping;
	}

	/**
	 * Calculates a quadrangle for a set of fields on a card. Can be used to
	 * find and correct the card's perspective. Points of the set are supposed
	 * to belong to an invisible quadrilateral field that surrounds all
	 * fields.
	 * 
	 * @param rectEdgesWithoutInnerPoints
	 * @return Points of calculated quadrangle.
	 */
	Point[] calculateFieldQuadrangle(Point[] rectEdgesWithoutInnerPoints);

	/**
	 * Changes the colors field of the input MocrTextAreasOnPhoto object.
	 * Should be called after the MocrTextAreasOnPhoto object itself has been
	 * filled with data using one of the {@link #findTextOnPhoto} methods.
	 * 
	 * @param textAreas
	 */
	void detectColorsInTextAreas(MocrTextAreasOnPhoto textAreas);

	/**
	 * Function evaluates quality of video frame
	 * 
	 * @param frame
	 *            - 16x16 matrix of video frame quality
	 * @param version
	 *            - version of frame structure
	 * @param cardOrientation
	 *            - card orientation
	 * @param trustedRoi
	 *            - where in frame card is lying
	 * @return integer value [0-100] where 100 is best quality
	 * @throws ImageLoadingFailedException
	 */
	int estimateFrameQuality(NV21Image frame, int version, int cardOrientation, Rect trustedRoi)
			throws IllegalStateException, ImageLoadingFailedException;

	/**
	 * Recognizes barcodes on a preparsed bitmap.
	 * 
	 * @param imageToRecognize
	 * @param callback
	 * @return Detected barcodes.
	 */
	MocrLayout extractBarcodes(Bitmap imageToRecognize, RecognitionCallback callback) throws BadLicenseException,
			IllegalStateException, IOException;

	/**
	 * Recognizes barcodes on a preparsed bitmap.
	 * 
	 * @param imageToRecognize
	 * @param callback
	 * @throws ImageLoadingFailedException
	 * @return Detected barcodes.
	 */
	MocrLayout extractBarcodes(NV21Image imageToRecognize, RecognitionCallback callback) throws BadLicenseException,
			IllegalStateException, IOException, ImageLoadingFailedException;

	/**
	 * Recognizes barcodes on an image loaded from current input stream by internal image loading library.
	 * 
	 * @param imageToRecognize Input stream with unparsed image data.
	 * @param options Options given to image loading library.
	 * @param callback
	 * @return Detected barcodes.
	 * @throws ImageLoadingFailedException When internal image loading library fails to parse input image data.
	 */
	MocrLayout extractBarcodes(InputStream imageToRecognize, ImageLoadingOptions options, RecognitionCallback callback)
			throws ImageLoadingFailedException, BadLicenseException, IllegalStateException, IOException;

	/**
	 * Searches for text areas on a bitmap. This method is normal analog for
	 * images got from camera. It was optimized for a lot of small-sized small
	 * text areas. For example, on pictures of documents. Normally contains most
	 * set of available search features, almost like binarization.
	 * 
	 * @param imageToRecognize
	 * @param callback
	 * @return Detected text areas.
	 */
	MocrTextAreasOnPhoto findTextOnPhoto(Bitmap imageToRecognize, RecognitionCallback callback)
			throws BadLicenseException, IllegalStateException, IOException;

	/**
	 * Searches for text areas on a preloaded image or image part. This method
	 * is the fastest analog for images got from camera. It was optimized to
	 * find some relatively small text areas on a relatively big image.
	 * 
	 * @param imageToRecognize
	 * @param isGreenChannelImproved
	 * @param callback
	 * @return Detected text areas.
	 * @throws ImageLoadingFailedException
	 */
	MocrTextAreasOnPhoto findTextOnVideo(NV21Image imageToRecognize, boolean isGreenChannelImproved,
			RecognitionCallback callback) throws BadLicenseException, IllegalStateException, IOException,
			ImageLoadingFailedException;

	/**
	 * Information about engine configuration.
	 * 
	 * @return Configuration.
	 */
	RecognitionConfiguration getRecognitionConfiguration();

	/**
	 * Searches for text areas on a preloaded image. Similar to findTextOnVideo,
	 * but faster and simpler.
	 * 
	 * @param data
	 * @param callback
	 * @return Text area.
	 * @throws ImageLoadingFailedException
	 */
	Rect hasTextOnVideo(NV21Image data, RecognitionCallback callback) throws BadLicenseException, IllegalStateException,
			IOException, ImageLoadingFailedException;

	/**
	 * Checks whether SearchSmallText mode is enabled.
	 * 
	 * @return true if enabled, false otherwise.
	 */
	boolean isSearchSmallTextModeEnabled();

	Point performFastMotionEstimation(NV21Image referenceImage, NV21Image currentImage)
			throws BadLicenseException, IllegalStateException, ImageLoadingFailedException;

	Boolean performMotionCorrection(NV21Image referenceImage, NV21Image currentImage,
			MocrTextAreasOnPhoto textAreasOnReferenceImage, boolean appendBorders) throws BadLicenseException,
			IllegalStateException, ImageLoadingFailedException;

	void performMotionCorrectionFreeContext();

	void performMotionCorrectionSetCurrentFrameAsNewReference();

	Boolean performMotionCorrectionWithContext(NV21Image referenceImage, NV21Image currentImage,
			MocrTextAreasOnPhoto textAreasOnReferenceImage, boolean appendBorders, int useEveryAlmostPageFrame)
			throws BadLicenseException, IllegalStateException, ImageLoadingFailedException;

	/**
	 * Recognizes single barcode on a preparsed bitmap.
	 * 
	 * @param imageToRecognize
	 * @param callback
	 * @return Detected barcode.
	 */
	MocrBarcode recognizeBarcode(Bitmap imageToRecognize, RecognitionCallback callback) throws BadLicenseException,
			IllegalStateException, IOException;

	/**
	 * Recognizes single barcode on an image loaded from current input stream by internal image loading library.
	 * 
	 * @param imageToRecognize Input stream with unparsed image data.
	 * @param callback
	 * @return Detected barcode.
	 * @throws ImageLoadingFailedException When internal image loading library fails to parse input image data.
	 */
	MocrBarcode recognizeBarcode(InputStream imageToRecognize, ImageLoadingOptions options, RecognitionCallback callback)
			throws ImageLoadingFailedException, BadLicenseException, IllegalStateException, IOException;

	/**
	 * Recognizes business cards on a preparsed bitmap.
	 * 
	 * @param imageToRecognize
	 * @param callback
	 * @return Detected business cards.
	 */
	MocrBusinessCard recognizeBusinessCard(Bitmap imageToRecognize, RecognitionCallback callback)
			throws BadLicenseException, IllegalStateException, IOException;

	/**
	 * Recognizes business cards on a preparsed bitmap.
	 * 
	 * @param imageToRecognize
	 * @param callback
	 * @throws ImageLoadingFailedException
	 * @return Detected business cards.
	 */
	MocrBusinessCard recognizeBusinessCard(NV21Image imageToRecognize, RecognitionCallback callback)
			throws BadLicenseException, IllegalStateException, IOException, ImageLoadingFailedException;

	/**
	 * Recognizes business cards on an image loaded from current input stream by internal image loading library.
	 * 
	 * @param imageToRecognize Input stream with unparsed image data.
	 * @param callback
	 * @return Detected business cards.
	 * @throws ImageLoadingFailedException When internal image loading library fails to parse input image data.
	 */
	MocrBusinessCard recognizeBusinessCard(InputStream imageToRecognize, ImageLoadingOptions options,
			RecognitionCallback callback) throws ImageLoadingFailedException, BadLicenseException,
			IllegalStateException, IOException;

	/**
	 * Recognizes a full page of text.
	 * 
	 * @param imageToRecognize
	 * @param callback
	 * @return Detected text.
	 */
	MocrLayout recognizeText(Bitmap imageToRecognize, RecognitionCallback callback) throws BadLicenseException,
			IllegalStateException, IOException;

	/**
	 * Recognizes a single region of text.
	 * 
	 * @param imageToRecognize
	 * @param callback 
	 * @return Detected text.
	 */
	MocrLayout recognizeText(Bitmap imageToRecognize, MocrImageRegion region, RecognitionCallback callback)
			throws BadLicenseException, IllegalStateException, IOException;

	/**
	 * Recognizes a full page of text.
	 * 
	 * @param imageToRecognize
	 * @param callback
	 * @throws ImageLoadingFailedException
	 * @return Detected text.
	 */
	MocrLayout recognizeText(NV21Image imageToRecognize, RecognitionCallback callback) throws BadLicenseException,
			IllegalStateException, IOException, ImageLoadingFailedException;

	/**
	 * Recognizes a single region of text.
	 * 
	 * @param imageToRecognize
	 * @param region
	 * @param callback 
	 * @throws ImageLoadingFailedException
	 * @return Detected text.
	 */
	MocrLayout recognizeText(NV21Image imageToRecognize, MocrImageRegion region, RecognitionCallback callback)
			throws BadLicenseException, IllegalStateException, IOException, ImageLoadingFailedException;

	/**
	 * Recognizes text on an image loaded from current input stream by internal image loading library.
	 * 
	 * @param imageToRecognize Input stream with unparsed image data.
	 * @param callback
	 * @return Detected text.
	 * @throws ImageLoadingFailedException When internal image loading library fails to parse input image data.
	 */
	MocrLayout recognizeText(InputStream imageToRecognize, ImageLoadingOptions options, RecognitionCallback callback)
			throws ImageLoadingFailedException, BadLicenseException, IllegalStateException, IOException;

	/**
	 * Recognizes a single region of text.
	 * 
	 * @param bitmap
	 * @param region
	 * @param callback
	 * @param regionIndex
	 * @return Detected text.
	 */
	MocrLayout recognizeTextRegion(Bitmap bitmap, MocrImageRegion region, RecognitionCallback callback,
			int regionIndex) throws BadLicenseException, IllegalStateException, IOException;

	/**
	 * Sets dictionary for further translations.
	 * 
	 * @param dictionaryName
	 *            Name of dictionary file. Dictionary files get loaded from
	 *            device internal storage.
	 */
	void setDictionary(String dictionaryName);

	void setRecognizerThreadsCount(int threadsCount);

	/**
	 * Translates a word from the current set dictionary.
	 * 
	 * @param stringInput
	 * @param mapping
	 * 			  Array mapping source/transformed strings characters - i-th char of input string equals some char in
	 *            result and the index of this char in result string equals mapping[i]. This info is ignored.
	 * @return Translated word, uppercase form.
	 */
	String translate(String stringInput, InternalTranslationResult mapping) throws IOException;

}
