/*
 * Runs OCR work (text, barcode and business-card recognition, text finding, motion estimation and
 * translation) through one native recognition context, on Bitmap, NV21 video frame or stream
 * images. Each recognition operation follows the same path. It moves the context from READY to
 * BUSY under _contextStateLock and applies the configuration. It loads the image and has
 * _recognitionData push patterns, dictionaries, keywords or find-text data where needed. It then
 * runs one native call, turns an error-string result into an exception, and returns to READY in a
 * finally block that also drops the callback and timers listener. Progress, rotation, timer and
 * validation hooks forward to the callback, listener and validator held at that moment.
 * destroyInstance requests cancellation, waits for a running operation to finish, then frees the
 * native context.
 */
package com.mitavik.mobile.ocr4;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.mitavik.mobile.ocr4.RecognitionManager.InternalTranslationResult;
import com.mitavik.mobile.ocr4.RecognitionManager.RecognitionCallback;
import com.mitavik.mobile.ocr4.RecognitionManager.RecognitionWarning;
import com.mitavik.mobile.ocr4.RecognitionManager.RotationType;
import com.mitavik.mobile.ocr4.RecognitionManagerImpl.TimersListener;
import com.mitavik.mobile.ocr4.layout.MocrBarcode;
import com.mitavik.mobile.ocr4.layout.MocrBusinessCard;
import com.mitavik.mobile.ocr4.layout.MocrCharacter;
import com.mitavik.mobile.ocr4.layout.MocrImageRegion;
import com.mitavik.mobile.ocr4.layout.MocrLayout;
import com.mitavik.mobile.ocr4.layout.MocrPrebuiltLayoutInfo;
import com.mitavik.mobile.ocr4.layout.MocrTextAreaOnPhoto;
import com.mitavik.mobile.ocr4.layout.MocrTextAreasOnPhoto;
import com.mitavik.mobile.ocr4.layout.MocrTranslationSegment;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import unnamed.Validator;

/**
 * Concurrent calls to the guarded operations on one instance fail fast with IllegalStateException
 * instead of queueing, so each thread that recognizes in parallel needs its own context.
 */
public final class RecognitionContext {
    
        /**
         * Lifecycle of the context. READY and BUSY alternate around each guarded operation, and
         * DESTROYED is final because no code moves out of it.
         */
        enum ContextState {
        
        READY, BUSY, DESTROYED;

    }

    private final long pointerToNativeContext;
    
    /**
     * Read and written only while holding _contextStateLock, which destroy() also waits on.
     */
    private ContextState _contextState = ContextState.READY;

    /**
     * Monitor for _contextState and _shouldCancel. State changes call notify on it so a waiting
     * destroy() can re-check the state.
     */
    private final Object _contextStateLock = new Object();
    
    /**
     * Set by destroy() while an operation is BUSY and never cleared, so every later progress
     * report asks native code to cancel.
     */
    private boolean _shouldCancel;
    
    /**
     * Once true, loadDictionaryDataIfNotLoaded ignores every later file name, so the first
     * dictionary stays loaded for the life of the context.
     */
    private boolean _isDictionaryLoaded;

    private RecognitionConfiguration _configuration;
    
    private RecognitionData _recognitionData;
    
    private RecognitionCallback _callbackObject;
    
    private TimersListener _timersListener;
    
    /**
     * Byte budget for one pixel chunk pushed to native code. Each ARGB pixel from Bitmap.getPixels
     * is one 4-byte int, which is why loadImage divides it by 4 * width.
     */
    private static final int MAX_FINE_IMAGE_CHUNK_SIZE = 1024 * 1024;
    
    /**
     * Queried by onCustomValidate. It must be set through setCustomOnValidate before that hook
     * runs.
     */
    Validator<String> customOnValidate;

    public RecognitionContext() {
        
        pointerToNativeContext = 0;
        
        // The recognition data object comes from the Engine singleton at construction. Its loaders
        // receive this context and the current _configuration during each operation.
        _recognitionData = Engine.getInstance().getRecognitionData();
        
        _shouldCancel = false;
        
        _isDictionaryLoaded = false;
        
    }
    
    /**
     * A String result is treated as an error message. If it contains "License error" it becomes a
     * BadLicenseException, otherwise a RuntimeException. Any result of another type passes
     * unchanged. The result must be non-null, because getClass() is called on it.
     */
    private void checkRecognitionResult(Object result) throws BadLicenseException {

        if (result.getClass() == String.class) {

            String str = result.toString();
            
            if (str.contains("License error")) {

                throw new BadLicenseException(str);
                
            } else {
                
                throw new RuntimeException(str);
                
            }

        }

    }

    /**
     * Returns null when the native context cannot be instantiated. On success it loads the license
     * into the new context before returning it, and a BadLicenseException from that step reaches
     * the caller.
     */
    public static RecognitionContext createInstance() throws BadLicenseException {
        
        RecognitionContext recognitionContext = new RecognitionContext();
        
        if (recognitionContext.tryToInstantiateNativeContext()) {
            
            try {
                
                Engine.getInstance().getLicense().loadLicense(recognitionContext);

            } catch (BadLicenseException ex) {

                throw ex;

            }

            return recognitionContext;
            
        } else {
            
            return null;
            
        }
        
    }

    /**
     * Blocks until no operation is running, marks the context DESTROYED, then frees native
     * resources. Because of that wait, native memory is not released underneath an active
     * recognition.
     */
    private void destroy() {

        boolean interrupted = false;

        synchronized (_contextStateLock) {

            // A loop rather than a single wait, because wait can return spuriously. The state must
            // be re-checked until resetContextState has set it back to READY. Setting
            // _shouldCancel makes onRecognitionProgress return 0 so the running operation can stop
            // early.
            while (_contextState == ContextState.BUSY) {

                _shouldCancel = true;
                
                try {
                    
                    _contextStateLock.wait();
                    
                } catch (InterruptedException ex) {
                    
                    // An interrupt does not abort the wait, since freeing the native context while
                    // it is BUSY is what this method avoids. The interrupt flag is restored on the
                    // thread after destruction.
                    interrupted = true;
                    
                }
                
            }
            
            _contextState = ContextState.DESTROYED;

        }
        
        // Called outside the lock once the state is DESTROYED. From then on, trySetContextState
        // rejects every new guarded operation.
        destroyNativeContextInstance();

        if (interrupted) {

            Thread.currentThread().interrupt();

        }

    }
    
    /**
     * A null argument is ignored.
     */
    public static void destroyInstance(RecognitionContext recognitionContext) {
        
        if (recognitionContext != null) {
        
            recognitionContext.destroy();
            
        }
        
    }

    private native void destroyNativeContextInstance();
    
    /**
     * Produces one language id per language in the configuration, in the order the set's iterator
     * returns them. An empty set gives an empty array.
     */
    private int[] getRecognitionLanguagesIds() {

        Set<IRecognitionLanguage> languagesSet =
                _configuration.getAllRecognitionLanguages();
        
        int[] languagesIdsArray = new int[languagesSet.size()];
        
        Iterator<IRecognitionLanguage> iterator = languagesSet.iterator();
        int i = 0;
        
        while (iterator.hasNext()) {
        
            languagesIdsArray[i] = iterator.next().getLanguageId();

            i++;
            
        }
        
        return languagesIdsArray;
        
    }
    
    private boolean hasTimersListener() {

        return (_timersListener != null);
        
    }

    private native boolean initFineImage(int imageWidth, int imageHeight, int imageResolution);

    /**
     * Stores the configuration first, because loadImage, the loadImage overloads and the
     * _recognitionData loaders read _configuration afterwards. It then pushes each option to
     * native code. Enums cross the boundary as their ordinal() values, so reordering those enum
     * constants changes what native code receives.
     */
    private void loadConfiguration(RecognitionConfiguration configuration) {

        _configuration = configuration;

        nativeSetImageProcessingOptions(_configuration.getImageProcessingOptionsInternal());

        nativeSetRecognitionMode(_configuration.getRecognitionMode().ordinal());
        
        nativeSetBarcodeTypes(_configuration.getBarcodeTypes(), _configuration.getDetectBarcodeOrientation());
        
        nativeSetDefaultCodePage(_configuration.getDefaultCodePage().getCodePage());

        nativeSetUnknownLetter(_configuration.getUnknownLetter());

        nativeSetConfidenceLevel(_configuration.getRecognitionConfidenceLevel().ordinal());

        MocrImageRegion findTextCustomSearchRegion =
                _configuration.getFindTextCustomSearchRegion();
        
        // Stays null when there is no custom search region or it has no rects, so both cases reach
        // native code the same way.
        int[] findTextCustomSearchRegionArray = null;

        if (findTextCustomSearchRegion != null) {
            
            Collection<Rect> findTextCustomSearchRegionRects =
                    findTextCustomSearchRegion.getRects();

            int numberOfRects = findTextCustomSearchRegionRects.size();

            if (numberOfRects > 0) {

                // Four ints per rect, in left, top, right, bottom order. For example, two rects
                // (0,0,10,20) and (5,5,15,25) give [0,0,10,20,5,5,15,25].
                findTextCustomSearchRegionArray = new int[4 * numberOfRects];

                int k = 0;

                Iterator<Rect> it = findTextCustomSearchRegionRects.iterator();

                while (it.hasNext()) {

                    Rect rect = it.next();

                    findTextCustomSearchRegionArray[k++] = rect.left; //x1
                    findTextCustomSearchRegionArray[k++] = rect.top; //y1
                    findTextCustomSearchRegionArray[k++] = rect.right; //x2
                    findTextCustomSearchRegionArray[k++] = rect.bottom; //y2

                }

            }

        }
        
        boolean prohibitVerticalText = _configuration.getProhibitVerticalText();
        
        nativeSetFineFindTextParams(_configuration.getFindMultipleAreasMode().ordinal(),
                                    prohibitVerticalText,
                                    _configuration.getVerticalEuropeanRotation(),
                                    findTextCustomSearchRegionArray,
                                    _configuration.getFindTextExtendedOptions());

        boolean result = nativeSetLanguages(getRecognitionLanguagesIds());

        if (!result) {

            // A false return from nativeSetLanguages is reported as a native allocation failure
            // through OutOfMemoryError, not as a checked exception.
            throw new OutOfMemoryError("Memory allocation failed in nativeSetLanguages() method.");

        }

    }
    
    private native boolean loadCurrentVideoFrame(ByteBuffer nv21Buffer, int offset, int width, int height, int orientation, int resolution);
    
    /**
     * Loads translation dictionary data from Engine once per context. If the Engine lookup or the
     * native call throws, the flag stays false and the next call tries again.
     */
    private void loadDictionaryDataIfNotLoaded(String dictionaryFileName) throws IOException {

        if (_isDictionaryLoaded) {

            return;

        }
        
        nativeSetTranslationDictionary(Engine.getInstance().getTranslationDictionaryData(dictionaryFileName).getPointerToNativeArray());
        
        _isDictionaryLoaded = true;
        
    }
    
    /**
     * Copies the bitmap into native memory in horizontal strips, so the Java-side buffer stays
     * within MAX_FINE_IMAGE_CHUNK_SIZE bytes whatever the image height. initFineImage must succeed
     * first, because it sizes the native image that the chunks fill.
     */
    private void loadImage(Bitmap bitmap) {
        
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int numberOfRows;

        boolean result = initFineImage(width,
                                       height,
                                       _configuration.getImageResolution());

        if (!result) {

            throw new OutOfMemoryError("Memory allocation failed in initFineImage() method.");

        }
        
        // Rows per strip. For example, width 1000 gives 1048576 / 4000 = 262 rows and a chunk
        // array of 262000 ints.
        numberOfRows = MAX_FINE_IMAGE_CHUNK_SIZE / (4 * width);

        int[] chunkOfPixels = new int[numberOfRows * width];

        for (int top = 0; top < height; top += numberOfRows) {

            // Only the final strip is shorter. With height 600 and 262 rows, the strips start at
            // 0, 262 and 524, and the last one is clipped to 76 rows, after which top reaches 600
            // and the loop ends.
            numberOfRows = Math.min(height - top, numberOfRows);

            // Stride equals width, so rows are packed with no padding. The same array is reused
            // for every strip, and on the short last strip only the first numberOfRows rows hold
            // fresh pixels.
            bitmap.getPixels(chunkOfPixels, 0, width, 0, top, width, numberOfRows);

            result = pushFineImageChunk(numberOfRows, chunkOfPixels);

            if (!result) {

                throw new IllegalArgumentException("Illegal argument was passed to pushFineImageChunk() method.");

            }
            
        }
        
    }
    
    /**
     * Passes the frame buffer with its arrayOffset(). The ByteBuffer must expose an accessible
     * backing array, otherwise arrayOffset() throws UnsupportedOperationException.
     */
    private void loadImage(NV21Image nv21Image) throws ImageLoadingFailedException {

        boolean result = loadVideoFrame(nv21Image.buffer, nv21Image.buffer.arrayOffset(), nv21Image.width, nv21Image.height, nv21Image.orientation, _configuration.getImageResolution());

        if (!result) {

            throw new ImageLoadingFailedException("Loading nv21 video frame failed");

        }
        
    }

    private void loadImage(InputStream in,
                           ImageLoadingOptions imageOptions) throws ImageLoadingFailedException {

        Rect cropRect = imageOptions.getCropRect();

        // With no crop rect, an empty Rect whose four edges are all zero is passed instead of
        // null, so the native signature always receives ints.
        if (cropRect == null) {
        
            cropRect = new Rect();

        }

        try {

            nativeLoadImage(in,
                            cropRect.left,
                            cropRect.top,
                            cropRect.right,
                            cropRect.bottom,
                            imageOptions.getFlags(),
                            _configuration.getImageResolution(),
                            imageOptions.shouldUseOriginalImageResolution());

        } catch (OutOfNativeMemoryException ex) {

            // A native out-of-memory condition while decoding the stream is reported to callers as
            // an image loading failure, keeping only its message.
            throw new ImageLoadingFailedException(ex.getMessage());

        }

    }
    
    private native boolean loadReferenceVideoFrame(ByteBuffer nv21Buffer, int offset, int width, int height, int orientation, int resolution);

    private native boolean loadVideoFrame(ByteBuffer nv21Buffer, int offset, int width, int height, int orientation, int resolution);

    private native void nativeDetectColorsInTextAreas(MocrTextAreasOnPhoto textAreasOnPhoto);

    private native int nativeEstimateFrameQuality(NV21Image nv21Image, int resolution, int motionX, int motionY, int[] loadRegion);

    private native Object nativeExtractBarcodesOnImage();

    private native int nativeFastMotionEstimation();

    private native Object nativeFindTextOnImage(boolean fastMode);

    private native Object nativeHasTextOnImage();

    private native boolean nativeIsSearchSmallTextModeEnabled();

    private native void nativeLoadImage(InputStream in,
                                        int cropLeft,
                                        int cropTop,
                                        int cropRight,
                                        int cropBottom,
                                        int flags,
                                        int resolution,
                                        boolean useOriginalResolution) throws OutOfNativeMemoryException;

    private native Object nativePerformMotionCorrection(MocrTextAreasOnPhoto textAreasOnPhoto, boolean useFastMode);

    private native void nativePerformMotionCorrectionFreeContext();

    private native void nativePerformMotionCorrectionSetCurrentFrameAsNewReference();

    private native Object nativePerformMotionCorrectionWithContext(MocrTextAreasOnPhoto textAreasOnPhoto, boolean useFastMode, int contextIndex);

    private native Object nativeRecognizeBarcodeOnImage();

    private native Object nativeRecognizeBusinessCardOnImage();

    private native Object nativeRecognizeTextOnImage();

    private native Object nativeRecognizeTextOnImageRegion();

    private native Object nativeRecognizeTextRegion();

    private native void nativeSetBarcodeTypes(int barcodeTypesFlags, boolean detectOrientation);

    private native void nativeSetBlockAttributes(int blockAttributes);

    private native void nativeSetConfidenceLevel(int confidenceLevel);

    private native void nativeSetDefaultCodePage(int defaultCodePage);

    private native void nativeSetFineFindTextParams(int findMultipleAreasMode,
                                                    boolean prohibitVerticalText,
                                                    int verticalEuropeanRotation,
                                                    int[] rectArray,
                                                    int extendedOptions);

    private native void nativeSetImageProcessingOptions(int performImageProcessing);

    private native void nativeSetImageRegion(int[] rectArray);

    private native boolean nativeSetLanguages(int[] languageIdsArray);

    private native void nativeSetRecognitionMode(int recognitionMode);

    private native void nativeSetRecognizerThreadsCount(int threadsCount);
    
    private native void nativeSetTranslationDictionary(long pointerToArray);

    private native void nativeSetUnknownLetter(char unknownLetter);

    private native Object nativeTranslateText(String original, InternalTranslationResult translationResult);
    
    /**
     * Forwards prebuilt layout info to the current callback, and does nothing outside an
     * operation, when the callback is null.
     */
    private void onPrebuiltWordsInfoReady(MocrPrebuiltLayoutInfo layoutInfo) {
        
        if (_callbackObject != null) {

            _callbackObject.onPrebuiltWordsInfoReady(layoutInfo);

        }
        
    }

    /**
     * Returns 0 to request cancellation and 1 to continue. The callback's true result means
     * cancel, so it maps to 0.
     */
    private int onRecognitionProgress(int percentage, int warning) {
        
        boolean shouldCancel;
        
        synchronized (_contextStateLock) {
        
            // Once destroy() has asked for cancellation, the user callback is no longer consulted
            // and cancellation is always requested.
            if (_shouldCancel) {
                
                return 0;
                
            }
            
        }
        
        if (_callbackObject != null) {

            // The warning code is used as an index into RecognitionWarning.values(). A code
            // outside that range throws ArrayIndexOutOfBoundsException.
            shouldCancel = _callbackObject.onRecognitionProgress(percentage, RecognitionWarning.values()[warning]);
        
        } else {
            
            shouldCancel = false;
            
        }
        
        return (shouldCancel ? 0 : 1);
        
    }
    
    /**
     * Forwards a named timing to the timers listener of the current operation, if one is set.
     */
    private void onTimerResult(String name, int time) {
        
        if (hasTimersListener()) {
            
            _timersListener.onTimerResult(name,  time);
            
        }
        
    }
    
    /**
     * The Bitmap path: the callback is stored, the configuration is applied and then the image is
     * loaded, because loadImage(Bitmap) reads the image resolution from _configuration. The timers
     * listener is set last.
     */
    private void prepareRecognitionData(RecognitionConfiguration configuration, Bitmap image, RecognitionCallback callbackObject, TimersListener timersListener) {

        _callbackObject = callbackObject;
        
        loadConfiguration(configuration);

        loadImage(image);
        
        setTimersListener(timersListener);
        
    }

    /**
     * Leaves image loading to the caller. The NV21 operations call loadImage(NV21Image) right
     * after this, once _configuration holds the resolution that loadImage needs.
     */
    private void prepareRecognitionData(RecognitionConfiguration configuration,
                                        RecognitionCallback callbackObject,
                                        TimersListener timersListener) {

        _callbackObject = callbackObject;

        loadConfiguration(configuration);
        
        setTimersListener(timersListener);
        
    }
    
    /**
     * Same order as the Bitmap overload. If loading the stream fails, the exception propagates
     * before the timers listener is set, and the caller's finally block still resets the state.
     */
    private void prepareRecognitionData(RecognitionConfiguration configuration,
                                        InputStream inputStream,
                                        ImageLoadingOptions imageOptions,
                                        RecognitionCallback callbackObject,
                                        TimersListener timersListener) throws ImageLoadingFailedException {
        
        _callbackObject = callbackObject;

        loadConfiguration(configuration);
        
        loadImage(inputStream, imageOptions);
        
        setTimersListener(timersListener);
        
    }
    
    /**
     * Receives height rows of packed ARGB ints from loadImage, strip by strip from top to bottom,
     * after initFineImage has sized the image.
     */
    private native boolean pushFineImageChunk(int height, int[] argbChunkOfPixels);
    
    /**
     * Decodes the whole stream as UTF-8 into one String, chunk by chunk. On an IOException it
     * returns the text read so far instead of throwing.
     */
    private String readPatternFile(InputStream patternFile) {

        int bufferSize= 3245;

        char[] b = new char[bufferSize];

        int chunkLength;

        String readString = "";

        InputStreamReader reader;

        try {

            reader= new InputStreamReader(patternFile,"UTF-8");

            // Stops at end of stream, where read returns -1, and also on a zero-length read.
            while((chunkLength= reader.read(b, 0, bufferSize)) > 0) {

                String str = String.copyValueOf(b, 0, chunkLength);

                readString += str;

            }

        } catch (IOException ex) {

            return readString;

        }

        return readString;

    }
    
    /**
     * Returns the context to READY at the end of every guarded operation. The notify wakes a
     * destroy() that is waiting for the operation to end.
     */
    private void resetContextState() {

        synchronized (_contextStateLock) {
            
            if (_contextState == ContextState.DESTROYED) {
                
                // This runs inside finally blocks, so an IllegalStateException thrown here
                // replaces any exception the operation itself was throwing.
                throw new IllegalStateException("RecognitionContext is destroyed from another thread.");
                
            }

            _contextState = ContextState.READY;
        
            _contextStateLock.notify();

        }
        
    }

    /**
     * Clears the per-call callback and timers listener so that hooks fired later reach no stale
     * listener. The configuration and the loaded dictionary are kept.
     */
    private void resetObjectState() {
        
        resetContextState();
        
        _callbackObject = null;
        _timersListener = null;
        
    }
    
    /**
     * Flattens the region into four ints per rect (left, top, right, bottom), the same layout
     * loadConfiguration uses. A region with no rects sends an empty array, and a null region
     * throws NullPointerException.
     */
    private void setImageRegion(MocrImageRegion mocrImageRegion) {

        Collection<Rect> rects = mocrImageRegion.getRects();

        int[] rectArray = new int[4 * rects.size()];

        int k = 0;

        for (Rect rect : rects) {

            rectArray[k++] = rect.left; //left
            rectArray[k++] = rect.top; //top
            rectArray[k++] = rect.right; //right
            rectArray[k++] = rect.bottom; //bottom

        }

        nativeSetImageRegion(rectArray);

    }
    
    private void setTimersListener(TimersListener timersListener) {
        
        _timersListener = timersListener;
        
    }
    
    /**
     * Attaches this context to a returned native object. Null results are skipped, so an empty
     * result does not fail here.
     */
    private void storeContext(NativeObject nativeObject) {
        
        if (nativeObject != null) {
        
            nativeObject.setRecognitionContext(this);

        }
        
    }
    
    /**
     * The only way to enter BUSY. The transition succeeds only from READY, and the exception
     * message tells whether the context was destroyed or another operation is running.
     */
    private void trySetContextState(ContextState contextState) throws IllegalStateException {

        synchronized (_contextStateLock) {
            
            switch (_contextState) {
                
                case DESTROYED : {
                    
                    throw new IllegalStateException("Engine is destroyed.");
                    
                }
                
                case BUSY : {
                    
                    throw new IllegalStateException("Recognition in progress.");
                    
                }
                
                default : {
                    
                    // Checking and setting happen under one lock, so two threads cannot both claim
                    // a READY context.
                    _contextState = contextState;
                    
                    _contextStateLock.notify();
                    
                }
                
            }

        }
        
    }

    private native boolean tryToInstantiateNativeContext();
    
    /**
     * Runs directly on native code without the BUSY guard, so it must not overlap a guarded
     * operation on the same context.
     */
    public void detectColorsInTextAreas(MocrTextAreasOnPhoto textAreasOnPhoto) {
        
        nativeDetectColorsInTextAreas(textAreasOnPhoto);
        
    }

    /**
     * Takes no state guard and does not apply the configuration. The configuration only supplies
     * the image resolution, and the load region is flattened to [left, top, right, bottom].
     */
    public int estimateFrameQuality(
            RecognitionConfiguration configuration,
            NV21Image nv21Image,
            int motionX,
            int motionY,
            Rect loadRegion) {

        int[] loadRegionArray = new int[4];

        loadRegionArray[0] = loadRegion.left;
        loadRegionArray[1] = loadRegion.top;
        loadRegionArray[2] = loadRegion.right;
        loadRegionArray[3] = loadRegion.bottom;

        return nativeEstimateFrameQuality(nv21Image,
                configuration.getImageResolution(),
                motionX,
                motionY,
                loadRegionArray);
    }

    /**
     * The guarded pattern used by every recognition overload. The BUSY claim happens before try,
     * so when it fails the finally block does not run and the other thread's BUSY state is left
     * untouched.
     */
    public MocrLayout extractBarcodes(RecognitionConfiguration configuration, Bitmap image, RecognitionCallback callbackObject, TimersListener timersListener) throws BadLicenseException, IllegalStateException, IOException {

        MocrLayout mocrLayout = null;
        
        trySetContextState(ContextState.BUSY);
        
        try {
        
            prepareRecognitionData(configuration, image, callbackObject, timersListener);

            Object result = nativeExtractBarcodesOnImage();

            checkRecognitionResult(result);

            // The cast follows checkRecognitionResult, so an error string is reported as an
            // exception and never as a ClassCastException.
            mocrLayout = (MocrLayout) result;

            storeContext(mocrLayout);
            
        } finally {
        
            resetObjectState();
            
        }

        return mocrLayout;
        
    }

    /**
     * The NV21 variant. The configuration is applied before the frame is loaded, because
     * loadImage(NV21Image) reads its resolution.
     */
    public MocrLayout extractBarcodes(RecognitionConfiguration configuration, NV21Image image, RecognitionCallback callbackObject, TimersListener timersListener) throws BadLicenseException, IllegalStateException, IOException, ImageLoadingFailedException {

        MocrLayout mocrLayout = null;

        trySetContextState(ContextState.BUSY);

        try {

            prepareRecognitionData(configuration, callbackObject, timersListener);

            loadImage(image);

            Object result = nativeExtractBarcodesOnImage();

            checkRecognitionResult(result);

            mocrLayout = (MocrLayout) result;

            storeContext(mocrLayout);

        } finally {

            resetObjectState();

        }

        return mocrLayout;

    }

    public MocrLayout extractBarcodes(RecognitionConfiguration configuration, InputStream inputStream, ImageLoadingOptions imageOptions, RecognitionCallback callbackObject, TimersListener timersListener) throws ImageLoadingFailedException, BadLicenseException, IllegalStateException, IOException {

        MocrLayout mocrLayout = null;
        
        trySetContextState(ContextState.BUSY);
        
        try {
        
            prepareRecognitionData(configuration, inputStream, imageOptions, callbackObject, timersListener);

            Object result = nativeExtractBarcodesOnImage();

            checkRecognitionResult(result);

            mocrLayout = (MocrLayout) result;

            storeContext(mocrLayout);
            
        } finally {
        
            resetObjectState();
            
        }

        return mocrLayout;
        
    }

    /**
     * Text finding needs patterns, dictionaries and find-text data, loaded after the configuration
     * and image are in place. Photos always run the non-fast native search.
     */
    public MocrTextAreasOnPhoto findTextOnPhoto(RecognitionConfiguration configuration, Bitmap image, RecognitionCallback callbackObject, TimersListener timersListener) throws BadLicenseException, IllegalStateException, IOException {

        MocrTextAreasOnPhoto textAreas = null;
        
        trySetContextState(ContextState.BUSY);

        try {
            
            prepareRecognitionData(configuration, image, callbackObject, timersListener);

            _recognitionData.loadPatterns(this, _configuration);
            _recognitionData.loadDictionaries(this, _configuration);
            _recognitionData.loadFindTextData(this, _configuration);
            
            Object result = nativeFindTextOnImage(false);

            checkRecognitionResult(result);

            textAreas = (MocrTextAreasOnPhoto) result;

            storeContext(textAreas);
            
        } finally {
        
            resetObjectState();
            
        }

        return textAreas;
        
    }

    /**
     * Same as findTextOnPhoto for a video frame, except that the caller chooses fastMode for the
     * native search.
     */
    public MocrTextAreasOnPhoto findTextOnVideo(RecognitionConfiguration configuration,
                                                NV21Image image,
                                                boolean fastMode,
                                                RecognitionCallback callbackObject,
                                                TimersListener timersListener) throws BadLicenseException,
                                                                                      IllegalStateException,
                                                                                      IOException,
                                                                                      ImageLoadingFailedException {

        MocrTextAreasOnPhoto textAreas = null;

        trySetContextState(ContextState.BUSY);

        try {

            prepareRecognitionData(configuration, callbackObject, timersListener);

            loadImage(image);

            _recognitionData.loadPatterns(this, _configuration);
            _recognitionData.loadDictionaries(this, _configuration);
            _recognitionData.loadFindTextData(this, _configuration);

            Object result = nativeFindTextOnImage(fastMode);

            checkRecognitionResult(result);

            textAreas = (MocrTextAreasOnPhoto) result;

            storeContext(textAreas);

        } finally {

            resetObjectState();

        }

        return textAreas;

    }
    
    /**
     * Takes no state guard. A null merger result is returned as is. Otherwise the areas it holds
     * are bound to this context through storeContext.
     */
    public FullTextFrameMergerResult fullTextFrameMergerGetResultAsAreasOnPhoto() throws BadLicenseException {

        FullTextFrameMergerResult fullTextFrameMergerResult = nativeFullTextFrameMergerGetResultAsAreasOnPhoto();

        if (fullTextFrameMergerResult != null) {
            
            checkRecognitionResult(fullTextFrameMergerResult);
            
            storeContext(fullTextFrameMergerResult._areas);
            
        }
        
        return fullTextFrameMergerResult;

    }

    /**
     * Loads only the find-text data, with no patterns or dictionaries. The Rect is returned from
     * inside try, and the finally block still resets the state before the caller receives it.
     */
    public Rect hasTextOnVideo(RecognitionConfiguration configuration, NV21Image image, RecognitionCallback callbackObject, TimersListener timersListener) throws BadLicenseException, IllegalStateException, IOException, ImageLoadingFailedException {

        trySetContextState(ContextState.BUSY);

        try {

            prepareRecognitionData(configuration, callbackObject, timersListener);

            loadImage(image);

            _recognitionData.loadFindTextData(this, _configuration);

            Object result = nativeHasTextOnImage();

            checkRecognitionResult(result);

            return (Rect) result;

        } finally {

            resetObjectState();

        }

    }
    
    public boolean isSearchSmallTextModeEnabled() {

        return nativeIsSearchSmallTextModeEnabled();

    }

    native void nativeBusinessCardFrameMergerAddFrame(MocrBusinessCard businessCard);
    
    native BusinessCardFrameMergerResult nativeBusinessCardFrameMergerGetResult();

    native void nativeCalculateFieldQuadrangle(int[] inFields, int[] outQuadrangles);
    
    native void nativeCreateFullTextFrameMergerWithParams(Rect imageRegion, MocrCharacter[][] characters, Rect[] rects, String language, boolean forceProcessing, long extendedParamsHandle, int frameMergeQuality);

    native void nativeFreeObject(NativeObject object);

    native void nativeFullTextFrameMergerAddLayout(MocrLayout layout, int numCharacters);

    native void nativeFullTextFrameMergerAddTextAreas(MocrTextAreasOnPhoto areas, int numCharacters);
    
    native FullTextFrameMergerResult nativeFullTextFrameMergerGetResult();
    
    native FullTextFrameMergerResult nativeFullTextFrameMergerGetResultAsAreasOnPhoto();

    native void nativeScaleTextAreas(MocrTextAreasOnPhoto textAreas, int numerator, int denominator, int dx, int dy);
    
    native boolean nativeSetDictionaries(long[] paramsHandles);
    
    native boolean nativeSetFindTextPatterns(long patternsHandle, long textBlockSizeHandle);
    
    native boolean nativeSetKeywords(long[] paramsHandles);
    
    native boolean nativeSetPatterns(long patternsHandle, long currentFieldsHandle, long dictionariesHandle, long keywordsHandle, long textHandle);

    /**
     * Delegates to the validator set through setCustomOnValidate. If none is set, it throws
     * NullPointerException.
     */
    boolean onCustomValidate(String text) {
        
        return customOnValidate.test(text);
        
    }
    
    /**
     * The rotation code is used as an index into RotationType.values(). It is forwarded only while
     * a callback is set.
     */
    void onRotationTypeDetected(int rotationType) {
        
        if (_callbackObject != null) {

            RotationType type = RotationType.values()[rotationType];

            _callbackObject.onRotationTypeDetected(type);

        }
        
    }
    
    /**
     * Takes no state guard. It loads the current frame, plus the reference frame when one is
     * given, and a failure of either load throws ImageLoadingFailedException.
     */
    public Point performFastMotionEstimation(RecognitionConfiguration configuration, NV21Image image, NV21Image referenceFrame) throws BadLicenseException, IllegalStateException, ImageLoadingFailedException {
        
        boolean result = loadCurrentVideoFrame(image.buffer, image.buffer.arrayOffset(), image.width, image.height, image.orientation, configuration.getImageResolution());
        
        if (result && referenceFrame != null) {
            
            result = loadReferenceVideoFrame(referenceFrame.buffer, referenceFrame.buffer.arrayOffset(), referenceFrame.width, referenceFrame.height, referenceFrame.orientation, configuration.getImageResolution());
            
        }
        
        if (!result) {
            
            throw new ImageLoadingFailedException("Loading nv21 image failed");
            
        }
        
        // The native result packs two values into one int: the upper 16 bits carry x and the lower
        // 16 bits carry y, each offset by delta.
        int motion = nativeFastMotionEstimation();
        
        int UmaskMotionCoded = 0xffff0000;
        int LmaskMotionCoded = 0x0000ffff;
        int delta = 0x00003fff;
       
        // The unsigned shift keeps the upper half from being sign-extended. For example, motion
        // 0x40024001 gives x = 0x4002 - 0x3fff = 3 and y = 0x4001 - 0x3fff = 2.
        return new Point(((motion & UmaskMotionCoded)>>>16) - delta, (motion & LmaskMotionCoded) - delta);
        
    }
    
    /**
     * Frames are loaded as in performFastMotionEstimation, then native code corrects the given
     * areas. A String result becomes an exception, and any other result is cast to Boolean.
     */
    public Boolean performMotionCorrection(RecognitionConfiguration configuration, NV21Image image, NV21Image referenceFrame, MocrTextAreasOnPhoto areas, boolean fastMode) throws BadLicenseException, IllegalStateException, ImageLoadingFailedException {
        
        boolean result = loadCurrentVideoFrame(image.buffer, image.buffer.arrayOffset(), image.width, image.height, image.orientation, configuration.getImageResolution());
        
        if (result && referenceFrame != null) {
            
            result = loadReferenceVideoFrame(referenceFrame.buffer, referenceFrame.buffer.arrayOffset(), referenceFrame.width, referenceFrame.height, referenceFrame.orientation, configuration.getImageResolution());
            
        }
        
        if (!result) {
            
            throw new ImageLoadingFailedException("Loading nv21 image failed");
            
        }
        
        Object value = nativePerformMotionCorrection(areas, fastMode);
        
        checkRecognitionResult(value);
        
        return ((Boolean) value);

    }
    
    public void performMotionCorrectionFreeContext() {
        
        nativePerformMotionCorrectionFreeContext();

    }
    
    public void performMotionCorrectionSetCurrentFrameAsNewReference() {
        
        nativePerformMotionCorrectionSetCurrentFrameAsNewReference();

    }
    
    /**
     * Like performMotionCorrection, except that frameDistance is passed as the native contextIndex
     * argument.
     */
    public Boolean performMotionCorrectionWithContext(RecognitionConfiguration configuration, NV21Image image, NV21Image referenceFrame, MocrTextAreasOnPhoto areas, boolean fastMode, int frameDistance) throws BadLicenseException, IllegalStateException, ImageLoadingFailedException {

        boolean result = loadCurrentVideoFrame(image.buffer, image.buffer.arrayOffset(), image.width, image.height, image.orientation, configuration.getImageResolution());

        if (result && referenceFrame != null) {

            result = loadReferenceVideoFrame(referenceFrame.buffer, referenceFrame.buffer.arrayOffset(), referenceFrame.width, referenceFrame.height, referenceFrame.orientation, configuration.getImageResolution());

        }

        if (!result) {

            throw new ImageLoadingFailedException("Loading nv21 image failed");

        }

        Object value = nativePerformMotionCorrectionWithContext(areas, fastMode, frameDistance);

        checkRecognitionResult(value);

        return ((Boolean) value);

    }

    /**
     * Barcode recognition loads no patterns or dictionaries, only the configuration and the image.
     */
    public MocrBarcode recognizeBarcode(RecognitionConfiguration configuration, Bitmap image, RecognitionCallback callbackObject, TimersListener timersListener) throws BadLicenseException, IllegalStateException, IOException {
        
        trySetContextState(ContextState.BUSY);
        
        try {

            prepareRecognitionData(configuration, image, callbackObject, timersListener);

            Object result = nativeRecognizeBarcodeOnImage();

            checkRecognitionResult(result);

            return (MocrBarcode) result;
            
        } finally {
        
            resetObjectState();
            
        }
        
    }

    public MocrBarcode recognizeBarcode(RecognitionConfiguration configuration, InputStream inputStream, ImageLoadingOptions imageOptions, RecognitionCallback callbackObject, TimersListener timersListener) throws ImageLoadingFailedException, BadLicenseException, IllegalStateException, IOException {
        
        trySetContextState(ContextState.BUSY);
        
        try {
        
            prepareRecognitionData(configuration, inputStream, imageOptions, callbackObject, timersListener);

            Object result = nativeRecognizeBarcodeOnImage();

            checkRecognitionResult(result);

            return (MocrBarcode) result;
            
        } finally {
        
            resetObjectState();
            
        }
        
    }

    /**
     * Business cards need keywords in addition to patterns and dictionaries, all loaded after the
     * configuration is applied.
     */
    public MocrBusinessCard recognizeBusinessCard(RecognitionConfiguration configuration, Bitmap image, RecognitionCallback callbackObject, TimersListener timersListener) throws BadLicenseException, IllegalStateException, IOException {
        
        MocrBusinessCard businessCard = null;
        
        trySetContextState(ContextState.BUSY);

        try {
            
            prepareRecognitionData(configuration, image, callbackObject, timersListener);
            
            _recognitionData.loadPatterns(this, _configuration);
            _recognitionData.loadDictionaries(this, _configuration);
            _recognitionData.loadKeywords(this, _configuration);
            
            Object result = nativeRecognizeBusinessCardOnImage();
            
            checkRecognitionResult(result);
            
            businessCard = (MocrBusinessCard) result;

            storeContext(businessCard);
            
        } finally {
        
            resetObjectState();
            
        }

        return businessCard;
        
    }

    public MocrBusinessCard recognizeBusinessCard(RecognitionConfiguration configuration, NV21Image image, RecognitionCallback callbackObject, TimersListener timersListener) throws BadLicenseException, IllegalStateException, IOException, ImageLoadingFailedException {

        MocrBusinessCard businessCard = null;

        trySetContextState(ContextState.BUSY);

        try {

            prepareRecognitionData(configuration, callbackObject, timersListener);

            loadImage(image);

            _recognitionData.loadPatterns(this, _configuration);
            _recognitionData.loadDictionaries(this, _configuration);
            _recognitionData.loadKeywords(this, _configuration);

            Object result = nativeRecognizeBusinessCardOnImage();

            checkRecognitionResult(result);

            businessCard = (MocrBusinessCard) result;

            storeContext(businessCard);

        } finally {

            resetObjectState();

        }

        return businessCard;

    }

    public MocrBusinessCard recognizeBusinessCard(RecognitionConfiguration configuration, InputStream inputStream, ImageLoadingOptions imageOptions, RecognitionCallback callbackObject, TimersListener timersListener) throws ImageLoadingFailedException, BadLicenseException, IllegalStateException, IOException {
        
        MocrBusinessCard businessCard = null;
        
        trySetContextState(ContextState.BUSY);

        try {
            
            prepareRecognitionData(configuration, inputStream, imageOptions, callbackObject, timersListener);

            _recognitionData.loadPatterns(this, _configuration);
            _recognitionData.loadDictionaries(this, _configuration);
            _recognitionData.loadKeywords(this, _configuration);

            Object result = nativeRecognizeBusinessCardOnImage();

            checkRecognitionResult(result);

            businessCard = (MocrBusinessCard) result;
            
            storeContext(businessCard);
            
        } finally {
        
            resetObjectState();
            
        }

        return businessCard;
        
    }

    /**
     * Recognizes the whole bitmap with patterns and dictionaries loaded.
     */
    public MocrLayout recognizeText(RecognitionConfiguration configuration, Bitmap image, RecognitionCallback callbackObject, TimersListener timersListener) throws BadLicenseException, IllegalStateException, IOException {
        
        MocrLayout mocrLayout = null;
        
        trySetContextState(ContextState.BUSY);
        
        try {
        
            prepareRecognitionData(configuration, image, callbackObject, timersListener);

            _recognitionData.loadPatterns(this, _configuration);
            _recognitionData.loadDictionaries(this, _configuration);

            Object result = nativeRecognizeTextOnImage();

            checkRecognitionResult(result);

            mocrLayout = (MocrLayout) result;

            storeContext(mocrLayout);
            
        } finally {
        
            resetObjectState();
            
        }

        return mocrLayout;
        
    }

    /**
     * A non-null region is sent with setImageRegion and recognized through the region call. A null
     * region recognizes the whole image, and for Bitmaps the configuration's custom search region
     * is not used here.
     */
    public MocrLayout recognizeText (RecognitionConfiguration configuration, Bitmap image, MocrImageRegion imageRegion, RecognitionCallback callbackObject, TimersListener timersListener)
    throws BadLicenseException, IllegalStateException, IOException {

        MocrLayout mocrLayout = null;

        trySetContextState(ContextState.BUSY);

        try {

            prepareRecognitionData(configuration, image, callbackObject, timersListener);

            _recognitionData.loadPatterns(this, _configuration);
            _recognitionData.loadDictionaries(this, _configuration);

            Object result;

            if (imageRegion != null) {

                setImageRegion(imageRegion);

                result = nativeRecognizeTextOnImageRegion();

            } else {

                result = nativeRecognizeTextOnImage();

            }

            checkRecognitionResult(result);

            mocrLayout = (MocrLayout) result;

            storeContext(mocrLayout);

        } finally {

            resetObjectState();

        }

        return mocrLayout;

    }

    public MocrLayout recognizeText(RecognitionConfiguration configuration, NV21Image image, RecognitionCallback callbackObject, TimersListener timersListener) throws BadLicenseException, IllegalStateException, IOException, ImageLoadingFailedException {

        MocrLayout mocrLayout = null;

        trySetContextState(ContextState.BUSY);

        try {

            prepareRecognitionData(configuration, callbackObject, timersListener);

            loadImage(image);

            _recognitionData.loadPatterns(this, _configuration);
            _recognitionData.loadDictionaries(this, _configuration);

            Object result = nativeRecognizeTextOnImage();

            checkRecognitionResult(result);

            mocrLayout = (MocrLayout) result;

            storeContext(mocrLayout);

        } finally {

            resetObjectState();

        }

        return mocrLayout;

    }

    public MocrLayout recognizeText (RecognitionConfiguration configuration, NV21Image image, MocrImageRegion imageRegion, RecognitionCallback callbackObject, TimersListener timersListener)
    throws BadLicenseException, IllegalStateException, IOException, ImageLoadingFailedException {

        MocrLayout mocrLayout = null;

        trySetContextState(ContextState.BUSY);

        try {

            prepareRecognitionData(configuration, callbackObject, timersListener);

            loadImage(image);

            _recognitionData.loadPatterns(this, _configuration);
            _recognitionData.loadDictionaries(this, _configuration);

            Object result;

            if (imageRegion != null) {

                setImageRegion(imageRegion);

                result = nativeRecognizeTextOnImageRegion();

            } else {

                // Unlike the Bitmap overload, a null region on a frame falls back to the
                // configuration's find-text custom search region when one is set.
                MocrImageRegion findTextCustomSearchRegion = configuration.getFindTextCustomSearchRegion();

                if (findTextCustomSearchRegion == null) {

                    result = nativeRecognizeTextOnImage();

                } else {

                    setImageRegion(findTextCustomSearchRegion);

                    result = nativeRecognizeTextOnImageRegion();

                }

            }

            checkRecognitionResult(result);

            mocrLayout = (MocrLayout) result;

            storeContext(mocrLayout);

        } finally {

            resetObjectState();

        }

        return mocrLayout;

    }

    public MocrLayout recognizeText(RecognitionConfiguration configuration, InputStream inputStream, ImageLoadingOptions imageOptions, RecognitionCallback callbackObject, TimersListener timersListener) throws ImageLoadingFailedException, BadLicenseException, IllegalStateException, IOException {
        
        MocrLayout mocrLayout = null;
        
        trySetContextState(ContextState.BUSY);

        try {
        
            prepareRecognitionData(configuration, inputStream, imageOptions, callbackObject, timersListener);

            _recognitionData.loadPatterns(this, _configuration);
            _recognitionData.loadDictionaries(this, _configuration);

            Object result = nativeRecognizeTextOnImage();

            checkRecognitionResult(result);
            
            mocrLayout = (MocrLayout) result;

            storeContext(mocrLayout);
            
        } finally {
        
            resetObjectState();
            
        }

        return mocrLayout;
        
    }
    
    /**
     * The region and block attributes are sent before the patterns and dictionaries load. The
     * region must be non-null, since setImageRegion reads its rects.
     */
    public MocrLayout recognizeTextRegion(RecognitionConfiguration configuration, Bitmap image, MocrImageRegion imageRegion, int blockAttributes, RecognitionCallback callbackObject, TimersListener timersListener) throws BadLicenseException, IllegalStateException, IOException {
        
        MocrLayout mocrLayout = null;
        
        trySetContextState(ContextState.BUSY);

        try {
        
            prepareRecognitionData(configuration, image, callbackObject, timersListener);
            
            setImageRegion(imageRegion);

            nativeSetBlockAttributes(blockAttributes);
            
            _recognitionData.loadPatterns(this, _configuration);
            _recognitionData.loadDictionaries(this, _configuration);

            Object result = nativeRecognizeTextRegion();

            checkRecognitionResult(result);
            
            mocrLayout = (MocrLayout) result;

            storeContext(mocrLayout);
            
        } finally {
        
            resetObjectState();
            
        }

        return mocrLayout;
        
    }
    
    /**
     * Scales and shifts every area quadrangle and translation segment vertex in Java, then asks
     * native code to apply the same transform. Integer math multiplies before dividing, so a zero
     * denominator throws ArithmeticException.
     */
    public void scaleTextAreas(MocrTextAreasOnPhoto textAreas, int numerator, int denominator, int dx, int dy) {
        
        for (MocrTextAreaOnPhoto area : textAreas.getTextAreas()) {
            
            for (int i = 0; i < 4; i++) {
                
                Point point = area.getQuadrangleVertex(i);
                
                // Truncating division. For example, x = 101 with 3/2 and dx = 10 gives 303 / 2 +
                // 10 = 161.
                area.setQuadrangleVertex(i, point.x * numerator / denominator + dx, point.y * numerator / denominator + dy);
                
            }
            
            for (MocrTranslationSegment segment : area.getTranslationSegments()) {
                
                for (int i = 0; i < 4; i++) {
                    
                    Point point = segment.getQuadrangleVertex(i);
                    
                    segment.setQuadrangleVertex(i, point.x * numerator / denominator + dx, point.y * numerator / denominator + dy);
                    
                }
                
            }
            
        }

        nativeScaleTextAreas(textAreas, numerator, denominator, dx, dy);
        
    }
    
    public void setCustomOnValidate(Validator<String> customOnValidate) {
        
        this.customOnValidate = customOnValidate;
        
    }
    
    /**
     * Uses the BUSY guard only to keep the thread count from changing during a recognition.
     * Calling it while another operation runs throws IllegalStateException.
     */
    public void setRecognizerThreadsCount(int threadsCount) {
        
        trySetContextState(ContextState.BUSY);
        
        try {
            
            nativeSetRecognizerThreadsCount(threadsCount);
        
        } finally {
            
            resetObjectState();
            
        }
        
    }

    /**
     * Takes no state guard. The dictionary is loaded only on the first call, so a different
     * pathToFile on later calls has no effect. The native result is cast to String.
     */
    public String translateText(String original, String pathToFile, InternalTranslationResult translationResult) throws IOException {
        
        loadDictionaryDataIfNotLoaded(pathToFile);
        
        return (String) nativeTranslateText(original, translationResult);
        
    }

}
