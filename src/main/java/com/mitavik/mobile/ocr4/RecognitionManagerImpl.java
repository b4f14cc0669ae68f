/*
 * Implements RecognitionManager by forwarding almost every call to the context returned by
 * getContext(), which it gets from RecognitionContextHolderImpl. It holds three pieces of state
 * that it adds to those calls: the configuration, fixed at construction; an optional timers
 * listener; and a translation dictionary name. The recognition, barcode, business-card and
 * text-search calls pass both the configuration and the listener. The frame-quality and motion
 * calls pass only the configuration. A listener or dictionary must be set before the calls that
 * should use it. calculateFieldQuadrangle is the only method that converts data itself, flattening
 * points to coordinate arrays for a native call and back.
 */
package com.mitavik.mobile.ocr4;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.mitavik.mobile.ocr4.layout.MocrBarcode;
import com.mitavik.mobile.ocr4.layout.MocrBusinessCard;
import com.mitavik.mobile.ocr4.layout.MocrImageRegion;
import com.mitavik.mobile.ocr4.layout.MocrLayout;
import com.mitavik.mobile.ocr4.layout.MocrTextAreasOnPhoto;

import java.io.IOException;
import java.io.InputStream;

final class RecognitionManagerImpl extends RecognitionContextHolderImpl implements RecognitionManager {
	/**
	 * Receives timer results as key/value pairs; it is handed to the context along with the
	 * recognition calls.
	 */
	interface TimersListener {
		void onTimerResult(String key, int value);
	}

	/**
	 * Points per quadrangle: the input length must be a multiple of it, and the result always
	 * holds exactly this many points, read from 8 coordinates.
	 */
	private static final int FIELD_QUADRANDLE_SIZE = 4;
	/**
	 * Passed to most engine calls; the ones that take no configuration work from the context
	 * alone.
	 */
	private final RecognitionConfiguration _recognitionConfiguration;
	/**
	 * Stays null until setTimersListener is called and is forwarded as is, so earlier calls carry
	 * null.
	 */
	private TimersListener _timersListener;
	/**
	 * Handed to the context on every translate call; null until setDictionary runs.
	 */
	private String translationDictionaryName;

	public RecognitionManagerImpl(RecognitionConfiguration recognitionConfiguration) throws BadLicenseException {
		_recognitionConfiguration = recognitionConfiguration;
	}
	
	@Override
	public Point[] calculateFieldQuadrangle(Point[] rectEdgesWithoutInnerPoints) {
		// A null array throws NullPointerException here, and an empty one passes the check because
		// 0 is a multiple of 4.
		int pointsNumber = rectEdgesWithoutInnerPoints.length;
		// For example, 6 points throw IllegalArgumentException and 8 points pass.
		if (pointsNumber % FIELD_QUADRANDLE_SIZE != 0) {
			throw new IllegalArgumentException();
		}
		// Flattens to interleaved x,y pairs, so 8 points give 16 ints and point i sits at indexes
		// 2i and 2i+1.
		int[] xyCoords = new int[pointsNumber * 2];
		for (int i = 0; i < pointsNumber; i++) {
			xyCoords[i * 2] = rectEdgesWithoutInnerPoints[i].x;
			xyCoords[i * 2 + 1] = rectEdgesWithoutInnerPoints[i].y;
		}
		// Room for four x,y pairs; the native call fills it, and the loop below reads it back in
		// the same interleaved layout.
		int[] outCoords = new int[8];
		getContext().nativeCalculateFieldQuadrangle(xyCoords, outCoords);
		Point[] result = new Point[FIELD_QUADRANDLE_SIZE];
		for (int i = 0; i < FIELD_QUADRANDLE_SIZE; i++) {
			result[i] = new Point(outCoords[i * 2], outCoords[i * 2 + 1]);
		}
		return result;
	}

	@Override
	public void detectColorsInTextAreas(MocrTextAreasOnPhoto textAreas) {
		// Per the interface contract, the areas should already have been filled by a
		// findTextOnPhoto call before their colors are set here.
		getContext().detectColorsInTextAreas(textAreas);
	}

	@Override
	public int estimateFrameQuality(NV21Image frame, int version, int cardOrientation, Rect trustedRoi)
			throws IllegalStateException, ImageLoadingFailedException {
		// Unlike the recognition calls, this call passes no timers listener.
		return getContext().estimateFrameQuality(_recognitionConfiguration, frame, version, cardOrientation, trustedRoi);
	}

	@Override
	public MocrLayout extractBarcodes(Bitmap imageToRecognize, RecognitionCallback callback)
			throws BadLicenseException, IllegalStateException, IOException {
		// Passes the current listener, so one set later does not affect a call already in
		// progress.
		return getContext().extractBarcodes(_recognitionConfiguration, imageToRecognize, callback, _timersListener);
	}

	@Override
	public MocrLayout extractBarcodes(NV21Image imageToRecognize, RecognitionCallback callback)
			throws BadLicenseException, IllegalStateException, IOException, ImageLoadingFailedException {
		return getContext().extractBarcodes(_recognitionConfiguration, imageToRecognize, callback, _timersListener);
	}

	@Override
	public MocrLayout extractBarcodes(InputStream imageToRecognize, ImageLoadingOptions options,
			RecognitionCallback callback) throws ImageLoadingFailedException, BadLicenseException,
			IllegalStateException, IOException {
		// The loading options are forwarded unchanged; this class does not read the stream.
		return getContext().extractBarcodes(
				_recognitionConfiguration, imageToRecognize, options, callback, _timersListener);
	}

	@Override
	public MocrTextAreasOnPhoto findTextOnPhoto(Bitmap imageToRecognize, RecognitionCallback callback)
			throws BadLicenseException, IllegalStateException, IOException {
		return getContext().findTextOnPhoto(_recognitionConfiguration, imageToRecognize, callback, _timersListener);
	}

	@Override
	public MocrTextAreasOnPhoto findTextOnVideo(NV21Image imageToRecognize, boolean isGreenChannelImproved,
			RecognitionCallback callback) throws BadLicenseException, IllegalStateException, IOException,
			ImageLoadingFailedException {
		// isGreenChannelImproved is passed straight through, placed after the image.
		return getContext().findTextOnVideo(_recognitionConfiguration, imageToRecognize, isGreenChannelImproved, callback, _timersListener);
	}

	@Override
	public RecognitionConfiguration getRecognitionConfiguration() {
		return _recognitionConfiguration;
	}

	@Override
	public Rect hasTextOnVideo(NV21Image data, RecognitionCallback callback) throws BadLicenseException,
			IllegalStateException, IOException, ImageLoadingFailedException {
		return getContext().hasTextOnVideo(_recognitionConfiguration, data, callback, _timersListener);
	}

	@Override
	public boolean isSearchSmallTextModeEnabled() {
		// Takes no configuration and answers from the context alone.
		return getContext().isSearchSmallTextModeEnabled();
	}

	@Override
	public Point performFastMotionEstimation(NV21Image referenceImage, NV21Image currentImage)
			throws BadLicenseException, IllegalStateException, ImageLoadingFailedException {
		// The motion methods pass the configuration but no timers listener.
		return getContext().performFastMotionEstimation(_recognitionConfiguration, referenceImage, currentImage);
	}

	@Override
	public Boolean performMotionCorrection(NV21Image referenceImage, NV21Image currentImage,
			MocrTextAreasOnPhoto textAreasOnReferenceImage, boolean appendBorders) throws BadLicenseException,
			IllegalStateException, ImageLoadingFailedException {
		return getContext().performMotionCorrection(_recognitionConfiguration, referenceImage,
				currentImage, textAreasOnReferenceImage, appendBorders);
	}

	@Override
	public void performMotionCorrectionFreeContext() {
		getContext().performMotionCorrectionFreeContext();
	}

	@Override
	public void performMotionCorrectionSetCurrentFrameAsNewReference() {
		getContext().performMotionCorrectionSetCurrentFrameAsNewReference();
	}

	@Override
	public Boolean performMotionCorrectionWithContext(NV21Image referenceImage, NV21Image currentImage,
			MocrTextAreasOnPhoto textAreasOnReferenceImage, boolean appendBorders, int useEveryAlmostPageFrame)
			throws BadLicenseException, IllegalStateException, ImageLoadingFailedException {
		// Takes the same arguments as performMotionCorrection, then adds useEveryAlmostPageFrame,
		// which it forwards unchanged.
		return getContext().performMotionCorrectionWithContext(
				_recognitionConfiguration, referenceImage, currentImage,
				textAreasOnReferenceImage, appendBorders, useEveryAlmostPageFrame);
	}

	@Override
	public MocrBarcode recognizeBarcode(Bitmap imageToRecognize, RecognitionCallback callback)
			throws BadLicenseException, IllegalStateException, IOException {
		return getContext().recognizeBarcode(_recognitionConfiguration, imageToRecognize, callback, _timersListener);
	}

	@Override
	public MocrBarcode recognizeBarcode(InputStream imageToRecognize, ImageLoadingOptions options,
			RecognitionCallback callback) throws ImageLoadingFailedException, BadLicenseException,
			IllegalStateException, IOException {
		return getContext().recognizeBarcode(
				_recognitionConfiguration, imageToRecognize, options, callback, _timersListener);
	}

	@Override
	public MocrBusinessCard recognizeBusinessCard(Bitmap imageToRecognize, RecognitionCallback callback)
			throws BadLicenseException, IllegalStateException, IOException {
		return getContext().recognizeBusinessCard(_recognitionConfiguration, imageToRecognize, callback, _timersListener);
	}

	@Override
	public MocrBusinessCard recognizeBusinessCard(NV21Image imageToRecognize, RecognitionCallback callback)
			throws BadLicenseException, IllegalStateException, IOException, ImageLoadingFailedException {
		return getContext().recognizeBusinessCard(_recognitionConfiguration, imageToRecognize, callback, _timersListener);
	}

	@Override
	public MocrBusinessCard recognizeBusinessCard(InputStream imageToRecognize, ImageLoadingOptions options,
			RecognitionCallback callback) throws ImageLoadingFailedException, BadLicenseException,
			IllegalStateException, IOException {
		return getContext().recognizeBusinessCard(
				_recognitionConfiguration, imageToRecognize, options, callback, _timersListener);
	}

	@Override
	public MocrLayout recognizeText(Bitmap imageToRecognize, RecognitionCallback callback)
			throws BadLicenseException, IllegalStateException, IOException {
		return getContext().recognizeText(_recognitionConfiguration, imageToRecognize, callback, _timersListener);
	}

	@Override
	public MocrLayout recognizeText(Bitmap imageToRecognize, MocrImageRegion region, RecognitionCallback callback)
			throws BadLicenseException, IllegalStateException, IOException {
		return getContext().recognizeText(_recognitionConfiguration, imageToRecognize, region, callback, _timersListener);
	}

	@Override
	public MocrLayout recognizeText(NV21Image imageToRecognize, RecognitionCallback callback)
			throws BadLicenseException, IllegalStateException, IOException, ImageLoadingFailedException {
		return getContext().recognizeText(_recognitionConfiguration, imageToRecognize, callback, _timersListener);
	}

	@Override
	public MocrLayout recognizeText(NV21Image imageToRecognize, MocrImageRegion region, RecognitionCallback callback)
			throws BadLicenseException, IllegalStateException, IOException, ImageLoadingFailedException {
		return getContext().recognizeText(_recognitionConfiguration, imageToRecognize, region, callback, _timersListener);
	}

	@Override
	public MocrLayout recognizeText(InputStream imageToRecognize, ImageLoadingOptions options,
			RecognitionCallback callback) throws ImageLoadingFailedException, BadLicenseException,
			IllegalStateException, IOException {
		return getContext().recognizeText(
				_recognitionConfiguration, imageToRecognize, options, callback, _timersListener);
	}

	@Override
	public MocrLayout recognizeTextRegion(Bitmap bitmap, MocrImageRegion region, RecognitionCallback callback,
			int regionIndex) throws BadLicenseException, IllegalStateException, IOException {
		// The context takes regionIndex before the callback, unlike this method's parameter order,
		// so keep that order when editing.
		return getContext().recognizeTextRegion(_recognitionConfiguration, bitmap, region,
				regionIndex, callback, _timersListener);
	}

	@Override
	public void setDictionary(String dictionaryName) {
		// Only records the name and loads nothing, so it must run before translate for that
		// dictionary to be used.
		translationDictionaryName = dictionaryName;
	}

	@Override
	public void setRecognizerThreadsCount(int threadsCount) throws IllegalStateException {
		// The declared IllegalStateException is unchecked, so callers are not forced to handle it.
		getContext().setRecognizerThreadsCount(threadsCount);
	}

	public void setTimersListener(TimersListener timersListener) {
		// Affects only the calls made after it, because each call reads the field when it
		// forwards.
		_timersListener = timersListener;
	}

	@Override
	public String translate(String stringInput, InternalTranslationResult result) throws IOException {
		// Passes the stored dictionary name, which may still be null, together with the caller's
		// result holder to the context, and returns its string unchanged.
		String transtationResult = getContext().translateText(stringInput, translationDictionaryName, result);
		return transtationResult;
	}
}
