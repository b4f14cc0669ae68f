/*
 * Runs live text recognition on camera frames in NV21 format. Worker threads pull frames, find
 * text with a RecognitionManager, optionally combine results across frames in one shared
 * FullTextFrameMerger, and post TextLine arrays to the callback. When a translation dictionary is
 * set, the lines carry translated segments instead. Settings setters call invalidate(). Each
 * worker compares its own copy of invalidateCounter with the service's, rebuilds its manager when
 * they differ, and drops results from an outdated session. The merger is created, used and closed
 * only while holding the service's lock. RenderScript helpers resize frames or draw them to a
 * Surface.
 */
package com.mitavik.mobile.rtr;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicResize;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;
import android.util.Log;
import android.view.Surface;

import com.mitavik.mobile.ocr4.BadLicenseException;
import com.mitavik.mobile.ocr4.FrameMergerResult;
import com.mitavik.mobile.ocr4.FullTextFrameMerger;
import com.mitavik.mobile.ocr4.FullTextFrameMergerResult;
import com.mitavik.mobile.ocr4.IRecognitionLanguage;
import com.mitavik.mobile.ocr4.ImageLoadingFailedException;
import com.mitavik.mobile.ocr4.NV21Image;
import com.mitavik.mobile.ocr4.RecognitionLanguage;
import com.mitavik.mobile.ocr4.RecognitionManager;
import com.mitavik.mobile.ocr4.UserRecognitionLanguage;
import com.mitavik.mobile.ocr4.layout.MocrCharacter;
import com.mitavik.mobile.ocr4.layout.MocrLayout;
import com.mitavik.mobile.ocr4.layout.MocrTextAreaOnPhoto;
import com.mitavik.mobile.ocr4.layout.MocrTextAreasOnPhoto;
import com.mitavik.mobile.ocr4.layout.MocrTranslationSegment;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

class TextCaptureService extends RecognitionService implements ITextCaptureService, ITextCaptureService.ExtendedSettings {
    /**
     * Suffix that the first entry of a custom language config must end with; it is stripped to get
     * the pattern name.
     */
    private static final String PATTERN_FILE_EXTENSION = ".rom";

    /**
     * Index of the worker that last claimed the display in the translation scenario; -1 means
     * none. It is volatile because several workers read and write it without a lock.
     */
    private volatile int token = -1;

    /**
     * Passed to each new RecognitionManager, so a change takes effect only when a worker next
     * rebuilds its manager.
     */
    private boolean enableVerticalTextCJK = true;
    private boolean enableFrameMerging = true;
    private boolean enableRecognition = true;
    /**
     * Read on every frame in findText to choose between recognizeText (layout) and findTextOnVideo
     * (areas). It is also passed when a manager is created.
     */
    private boolean enableDocumentAnalysisToFindText = false;

    /**
     * Never empty: it starts with English, and setRecognitionLanguage rejects an empty set.
     */
    private HashSet<RecognitionLanguage> languages = new HashSet<>(1);
    /**
     * When non-null, it is handed to the merger, and results are built from translation segments
     * instead of plain lines.
     */
    private String translationDictionaryName;

    /**
     * Shared by all workers and guarded by TextCaptureService.this. Null means it must be created
     * before the next frame if merging is enabled.
     */
    private FullTextFrameMerger merger;

    /**
     * Both fields are null unless a custom language config is set; setCustomRecognitionLanguages
     * sets them together.
     */
    private HashSet<IRecognitionLanguage> userLanguages;
    private String userLanguagesPatternFilename;
    /**
     * One RenderScript context, created in the constructor and used by both the resizer and the
     * surface writer.
     */
    private RenderScript renderScript;

    /**
     * Starts with English as the only language and no custom languages.
     */
    TextCaptureService(Context context, EngineImpl engine, IRecognitionService.Callback callback) {
        super(context, engine, callback);

        languages.add(RecognitionLanguage.English);
        userLanguages = null;
        userLanguagesPatternFilename = null;

        renderScript = RenderScript.create(context);
    }

    /**
     * Replaces the language set and forces workers to rebuild their recognition managers. It
     * throws IllegalArgumentException when the arguments map to an empty set.
     */
    @Override
    public void setRecognitionLanguage(Language... languages) {
        HashSet<RecognitionLanguage> set = RecognitionCoreAPI.createSetOfRecognitionLanguages(languages);

        if (set.size() == 0) {
            throw new IllegalArgumentException();
        }

        this.languages = set;
        invalidate();
    }

    /**
     * A null name switches result building back to plain recognized text. invalidate() makes the
     * change apply to new managers and a new merger.
     */
    @Override
    public void setTranslationDictionary(String translationDictionaryName) {
        this.translationDictionaryName = translationDictionaryName;
        invalidate();
    }

    /**
     * Only the translation dictionary name and a None document type are configured. Callers hold
     * the service lock, so only one merger exists at a time.
     */
    void createMerger() throws BadLicenseException, IOException {
        merger = getEngine().instance().getFullTextFrameMerger(
                null,
                null,
                null,
                null,
                null,
                translationDictionaryName,
                FullTextFrameMerger.DataCaptureDocumentType.None
        );
    }

    @Override
    protected Worker doCreateWorker(int index) {
        return new Worker(index);
    }

    /**
     * Created in doBeforeStart only when a surface is set, and released in doOnStop.
     */
    private Nv21ToSurfaceWriter writer;
    /**
     * Runs before workers start. With a surface, it clears the token so the first worker to reach
     * step 0 claims it, and it replaces any previous writer so its RenderScript allocations are
     * freed first.
     */
    @Override
    protected void doBeforeStart() {
        super.doBeforeStart();

        if (surface != null) {
            token = -1;
            if (writer != null) {
                writer.release();
            }
            writer = new Nv21ToSurfaceWriter(surface, width, height);
        }

    }

    /**
     * The outer null check skips the lock in the common case. The inner check under the lock stops
     * a second close when another thread closed the merger first.
     */
    @Override
    protected void doOnStop() {
        if (merger != null) {
            synchronized (TextCaptureService.this) {
                // Destroy merger
                if (merger != null) {
                    merger.close();
                    merger = null;
                }
            }
        }
        if (writer != null) {
            writer.release();
            writer = null;
        }
    }

    /**
     * Closing the merger here means the next frame in findText creates a fresh one with the
     * current dictionary setting.
     */
    @Override
    protected void doInvalidate() {
        if (merger != null) {
            synchronized (TextCaptureService.this) {
                // Destroy merger
                if (merger != null) {
                    merger.close();
                    merger = null;
                }
            }
        }
    }

    /**
     * Downscales NV21 frames by an integer factor with RenderScript's bicubic resize. A factor of
     * 1 skips RenderScript and only copies bytes.
     */
    private class Nv21Resizer {
        private Allocation yuvAllocation;
        private Allocation resizedYuvAllocation;
        private ByteBuffer buffer;

        private ScriptIntrinsicResize scriptIntrinsicResize;


        /**
         * Allocations are made only for factor > 1. The output buffer is always sized for the
         * reduced frame. Example: 1280x720 at 12 bits per pixel is 1382400 bytes; with factor 2
         * that is divided by 4, giving 345600 bytes, which is 640x360 NV21.
         */
        @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
        Nv21Resizer(int width, int height, int factor) {
            if (factor > 1) {
                scriptIntrinsicResize = ScriptIntrinsicResize.create(renderScript);

                yuvAllocation = Allocation.createTyped(
                        renderScript, new Type.Builder(
                                renderScript, Element.YUV(renderScript))
                                .setX(width).setY(height).setYuvFormat(ImageFormat.NV21).create(),
                        Allocation.USAGE_SCRIPT);

                resizedYuvAllocation = Allocation.createTyped(
                        renderScript, new Type.Builder(
                                renderScript, Element.YUV(renderScript))
                                .setX(width / factor).setY(height / factor).setYuvFormat(ImageFormat.NV21).create(),
                        Allocation.USAGE_SCRIPT);

                scriptIntrinsicResize.setInput(yuvAllocation);
            }

            buffer = ByteBuffer.allocateDirect((width * height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8) / factor / factor);
        }

        /**
         * Returns the same internal buffer on every call, so the previous result is overwritten.
         * The source must hold at least the full frame's bytes.
         */
        @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
        ByteBuffer resize(ByteBuffer src) {
            if (scriptIntrinsicResize != null) {
                yuvAllocation.copyFrom(src.array());
                scriptIntrinsicResize.forEach_bicubic(resizedYuvAllocation);
                resizedYuvAllocation.copyTo(buffer.array());
            } else {
                // With factor 1 the buffer has the source's full size, so this copies the whole
                // frame.
                System.arraycopy(src.array(), 0, buffer.array(), 0, buffer.array().length);
            }
            return buffer;
        }
    }

    /**
     * Converts an NV21 frame to RGBA and pushes it to an output Surface. Call copyFrom to load a
     * frame, then copyToSurface to convert and send it.
     */
    class Nv21ToSurfaceWriter {
        private Allocation yuvAllocation;
        private Allocation rgbaAllocation;
        private ByteBuffer buffer;

        private Surface surface;
        private ScriptIntrinsicYuvToRGB scriptIntrinsicYuvToRGB;

        @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
        Nv21ToSurfaceWriter(Surface surface, int width, int height) {
            scriptIntrinsicYuvToRGB = ScriptIntrinsicYuvToRGB.create(renderScript, Element.U8_4(renderScript));

            yuvAllocation = Allocation.createTyped(
                    renderScript, new Type.Builder(
                            renderScript, Element.YUV(renderScript))
                            .setX(width).setY(height).setYuvFormat(ImageFormat.NV21).create(),
                    Allocation.USAGE_SCRIPT);
            // USAGE_IO_OUTPUT together with setSurface binds this allocation to the Surface, so
            // ioSend can deliver its contents.
            rgbaAllocation = Allocation.createTyped(
                    renderScript,new Type.Builder(
                            renderScript, Element.RGBA_8888(renderScript))
                            .setX(width).setY(height).create( ),
                    Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_IO_OUTPUT | Allocation.USAGE_SCRIPT);

            rgbaAllocation.setSurface(surface);
            scriptIntrinsicYuvToRGB.setInput(yuvAllocation);

            this.surface = surface;
        }

        /**
         * Loads only the YUV input allocation; the width, height and reuse flag are not read.
         */
        void copyFrom(ByteBuffer src, int width, int height, boolean reuseSrcBufferAsDstBuffer) {
                yuvAllocation.copyFrom(src.array());
        }

        /**
         * Converts whatever YUV data was last loaded, then ioSend hands the RGBA frame to the
         * Surface.
         */
        @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
        void copyToSurface() {
            scriptIntrinsicYuvToRGB.forEach(rgbaAllocation);
            rgbaAllocation.ioSend();
        }

        /**
         * Destroys both allocations and the script. The writer must not be used afterwards.
         */
        void release() {
            rgbaAllocation.destroy();
            yuvAllocation.destroy();
            scriptIntrinsicYuvToRGB.destroy();
        }
    }

    /**
     * One recognition thread. It keeps its own manager and invalidation counter, plus the state
     * for key-frame tracking and the accumulated shift.
     */
    class Worker extends RecognitionService.Worker {

        /**
         * Running sum of average key-frame shifts that calculateKeyFrameTransform adds.
         */
        private int dX = 0;
        private int dY = 0;
        /**
         * Copy of the service counter taken when this worker built its manager; a mismatch means
         * the settings changed.
         */
        private int invalidateCounter = 0;

        Worker(int index) {
            super(index);
        }

        /**
         * enableRecognition is read once per doWork call, so toggling it affects only workers
         * started afterwards.
         */
        @Override
        protected void doWork() throws Exception {
            if (enableRecognition)
                findText();
            else
                saveVideoFrames();
        }

        /**
         * Main loop: one frame per iteration until interrupted or until a fatal error. The manager
         * is closed in the outer finally on every exit.
         */
        private void findText() throws BadLicenseException {

            RecognitionManager recognitionManager = null;

            try {
                while (true) {
                    // Stays false until the manager and merger are ready. An exception before that
                    // point ends the loop; after it, the error is reported and the next frame is
                    // tried.
                    boolean isPrepared = false;
                    try {
                        checkIsInterrupted();

                        // Recreate RecognitionManager if it is invalid
                        if (recognitionManager == null || invalidateCounter != TextCaptureService.this.invalidateCounter) {
                            if (recognitionManager != null)
                                recognitionManager.close();
                            // Closes the old manager before making a new one, then records the
                            // counter this manager was built against.
                            recognitionManager = createRecognitionManager(languages, userLanguagesPatternFilename, userLanguages, enableVerticalTextCJK, 0, findTextExtendedOptions, enableDocumentAnalysisToFindText);
                            invalidateCounter = TextCaptureService.this.invalidateCounter;
                        }

                        // Create frame merger if needed
                        if (enableFrameMerging && merger == null) {
                            // Double-checked creation under the service lock, so concurrent
                            // workers create only one merger.
                            synchronized (TextCaptureService.this) {
                                if (merger == null) {
                                    createMerger();
                                }
                            }
                        }

                        isPrepared = true;
                        NV21Image image = getNextImage();

                        checkIsInterrupted();

                        // Captured only when currentImageId is set, before recognition runs,
                        // because attachDebugInfo needs the state the frame started with.
                        boolean searchSmallTextModeEnabled = false;

                        if (currentImageId != null) {
                            // extracting searchSmallTextModeEnabled state before we start actual recognition
                            searchSmallTextModeEnabled = recognitionManager.isSearchSmallTextModeEnabled();
                        }

                        // Recognize

                        RecognitionCallback callback = new RecognitionCallback();
                        MocrTextAreasOnPhoto areas = null;
                        MocrLayout layout = null;
                        // The document-analysis path fills layout and leaves areas null; the other
                        // path fills areas.
                        if (enableDocumentAnalysisToFindText)
                            layout = recognitionManager.recognizeText(image, null, callback);
                        else
                            areas = recognitionManager.findTextOnVideo(image, false, callback);

                        // Merge result

                        String prevImageId = "";
                        // These stay at their defaults when the session was invalidated during
                        // recognition. That defaulted state still goes to attachDebugInfo, but the
                        // frame is then dropped.
                        FrameMergerResult.MergeConfidenceStatus status = null;
                        MocrTextAreasOnPhoto mergedAreas = null;
                        boolean frameIsValid = false;

                        try {

                            checkIsInterrupted();

                            // The validity check, the image id swap and the merger use all happen
                            // under one lock, so doInvalidate cannot close the merger in the
                            // middle.
                            synchronized (TextCaptureService.this) {
                                if (invalidateCounter == TextCaptureService.this.invalidateCounter) {
                                    frameIsValid = true;
                                    // Each frame takes over the previous frame's id as its
                                    // predecessor for the debug info.
                                    prevImageId = TextCaptureService.this.prevImageId;
                                    TextCaptureService.this.prevImageId = currentImageId;
                                    if (merger != null) {
                                        if (layout != null) {
                                            merger.addFrame(layout, 0);
                                        } else {
                                            merger.addFrame(areas, 0);
                                        }

                                        FullTextFrameMergerResult mergeResult = merger.getResultAsAreasOnPhoto();
                                        mergedAreas = mergeResult.getAreasOnPhoto();
                                        status = mergeResult.getStatus();
                                    } else {
                                        // No merger: use the current frame's result as is
                                        mergedAreas = areas;
                                        // Without a merger, the single-frame result is reported as
                                        // tentative. In the layout path areas is null, so
                                        // mergedAreas stays null and MCS_NotReady is posted below.
                                        status = FrameMergerResult.MergeConfidenceStatus.MCS_Tentative;
                                    }
                                }
                            }
                        } finally {
                            // Attach debug info
                            if (currentImageId != null) {
                                // Sits in finally so debug info is attached even when
                                // checkIsInterrupted throws before the merge.
                                attachDebugInfo(searchSmallTextModeEnabled, areas, prevImageId, status, mergedAreas);
                            }
                        }

                        // Result of an invalidated session is dropped
                        if (!frameIsValid) {
                            continue;
                        }

                        checkIsInterrupted();

                        // Post result

                        if (mergedAreas != null && mergedAreas.getTextAreas() != null) {
                            ITextCaptureService.TextLine[] textLines;
                            // Each area becomes one line. Its four quadrangle vertices are copied
                            // into new Points, so the posted result does not share Point objects
                            // with the engine.
                            if (translationDictionaryName == null) {
                                textLines = new ITextCaptureService.TextLine[mergedAreas.getTextAreas().size()];
                                int i = 0;
                                for (MocrTextAreaOnPhoto textArea : mergedAreas.getTextAreas()) {
                                    Point[] linePoints = new Point[4];
                                    for (int j = 0; j < 4; ++j) {
                                        Point point = textArea.getQuadrangleVertex(j);
                                        linePoints[j] = new Point(point);
                                    }
                                    String string = textArea.getText();

                                    textLines[i++] = new ITextCaptureService.TextLine(string, linePoints, null);
                                }
                            } else {
                                // The array is sized by counting segments first. Example: areas
                                // with 2 and 3 segments give k = 5 lines.
                                int k = 0;
                                for (MocrTextAreaOnPhoto textArea : mergedAreas.getTextAreas()) {
                                    k += textArea.getTranslationSegments().size();
                                }

                                textLines = new ITextCaptureService.TextLine[k];
                                int i = 0;
                                for (MocrTextAreaOnPhoto textArea : mergedAreas.getTextAreas()) {
                                    for (MocrTranslationSegment translationSegment : textArea.getTranslationSegments()) {
                                        Point[] linePoints = new Point[4];
                                        for (int j = 0; j < 4; ++j) {
                                            Point point = translationSegment.getQuadrangleVertex(j);
                                            int x = point.x;
                                            int y = point.y;
                                            linePoints[j] = new Point(x, y);
                                        }
                                        // The translated text is upper-cased. Every character gets
                                        // the same color pair, converted from the segment's BGR
                                        // values.
                                        String string = translationSegment.getTranslation().toUpperCase();

                                        int color = BGR2ARGB(translationSegment.getTextColor());
                                        int bgcolor = BGR2ARGB(translationSegment.getBackgroundColor());

                                        ITextCaptureService.CharInfo[] chars = new ITextCaptureService.CharInfo[string.length()];
                                        for (int c = 0; c < chars.length; c++) {
                                            chars[c] = new ITextCaptureService.CharInfo(color, bgcolor, null);
                                        }

                                        textLines[i++] = new ITextCaptureService.TextLine(string, linePoints, chars);
                                    }
                                }
                            }
                            // The merge status is posted together with the warning gathered by
                            // this frame's recognition callback.
                            postOnProcessed(textLines, status, callback.Warning);
                        } else {
                            // No usable areas: an empty, not-ready result is posted so the
                            // consumer still gets one callback per frame.
                            postOnProcessed(
                                    null,
                                    FrameMergerResult.MergeConfidenceStatus.MCS_NotReady,
                                    RecognitionManager.RecognitionWarning.NoWarning);
                        }
                    } catch (InterruptedException ignored) {
                        // A license failure is reported as Engine.LicenseException and always
                        // stops this worker.
                        break;
                    } catch (BadLicenseException e) {
                        postOnError(new Engine.LicenseException(e.getMessage()));
                        break;
                    } catch (Exception e) {
                        // Other exceptions raised after an interrupt just end the loop, without an
                        // error callback.
                        if (isInterrupted())
                            break;
                        postOnError(e);
                        if (!isPrepared)
                            break;
                    }
                }
            } finally {
                if (recognitionManager != null) {
                    recognitionManager.close();
                }
            }
        }

        /**
         * Alternative loop that finds text on the full frame and resizes the frame to half size.
         * It then repeatedly motion-corrects the found areas and redraws through the writer while
         * this worker holds the display token.
         */
        private void findTextTranslationScenario() throws BadLicenseException {
            RecognitionManager recognitionManager = null;
            Nv21Resizer resizer = null;
            try {
                while (true) {
                    boolean isPrepared = false;
                    try {
                        // The resizer is rebuilt with factor 2 along with the manager, so it
                        // follows the current width and height.
                        if (recognitionManager == null || invalidateCounter != TextCaptureService.this.invalidateCounter) {
                            resizer = new Nv21Resizer(TextCaptureService.this.width,TextCaptureService.this.height,2);
                            if (recognitionManager != null)
                                recognitionManager.close();
                            recognitionManager = createRecognitionManager(languages, userLanguagesPatternFilename, userLanguages, enableVerticalTextCJK, 0, findTextExtendedOptions, false);
                            invalidateCounter = TextCaptureService.this.invalidateCounter;
                        }

                        isPrepared = true;
                        Log.v("FRAME","WAIT IMAGE");
                        NV21Image nv21Image = getNextImage();
                        Log.v("FRAME","START "+Integer.toString(index));
                        MocrTextAreasOnPhoto result = recognitionManager.findTextOnVideo(nv21Image,false,new RecognitionCallback());


                        // Results from a session invalidated during recognition are discarded
                        // without posting.
                        if (invalidateCounter != TextCaptureService.this.invalidateCounter){
                            continue;
                        }

                        if (result == null || result.getTextAreas() == null){
                            postOnProcessed(
                                    null,
                                    FrameMergerResult.MergeConfidenceStatus.MCS_NotReady,
                                    RecognitionManager.RecognitionWarning.NoWarning);
                            continue;
                        }

                        // Colors are detected before scaling and tracking, so the per-character
                        // colors used below are present.
                        recognitionManager.detectColorsInTextAreas(result);
                        result.scaleTextAreas(1,2,0,0);
                        // The half-size copy is saved and wrapped as an NV21Image with halved
                        // dimensions, for use as motion correction context.
                        ByteBuffer resizedBuffer = resizer.resize(nv21Image.buffer);
                        saveImageBufferNV21(
                                width/2,
                                height/2,
                                orientation,
                                areaOfInterest,
                                resizedBuffer);
                        NV21Image resizedImage = new NV21Image(resizedBuffer,width/2,height/2, orientation);
                        int step = 0;

                        while(true) {

                            // After the first step, the loop continues only while this worker
                            // still holds the token; another worker reaching step 0 takes it over.
                            if (step != 0 && token != index) break;

                            Point[] prevFrame = createSnapshot(result);

                            // Updates the area positions in result in place. On failure a
                            // not-ready result is posted and tracking of this frame stops.
                            if (!recognitionManager.performMotionCorrectionWithContext(nv21Image, resizedImage, result, false, 2)) {
                                Log.v("FRAME", "CORRECTION FAILED");
                                postOnProcessed(
                                        null,
                                        FrameMergerResult.MergeConfidenceStatus.MCS_NotReady,
                                        RecognitionManager.RecognitionWarning.NoWarning);
                                break;
                            }

                            // Largest squared vertex movement from this correction. Example: a
                            // move from (10,10) to (13,14) gives 9 + 16 = 25 > 9, so the current
                            // frame becomes the new reference.
                            int shift = calculateMaxSqrShift(prevFrame,createSnapshot(result));

                            if (shift > 9)
                                recognitionManager.performMotionCorrectionSetCurrentFrameAsNewReference();

                            // Step 0 claims the token for this worker.
                            if (step == 0)
                                token = index;
                            else if (token != index){
                                break;
                            }

                            // Stops tracking when the settings changed, so the next outer
                            // iteration rebuilds the manager.
                            if (invalidateCounter != TextCaptureService.this.invalidateCounter){
                                break;
                            }


                            ITextCaptureService.TextLine[] textLines;
                            if (translationDictionaryName == null) {
                                textLines = new ITextCaptureService.TextLine[result.getTextAreas().size()];
                                int i = 0;
                                for (MocrTextAreaOnPhoto textArea : result.getTextAreas()) {
                                    Point[] linePoints = new Point[4];
                                    for (int j = 0; j < 4; ++j) {
                                        Point point = textArea.getQuadrangleVertex(j);
                                        // Vertex coordinates are doubled when the lines are built,
                                        // for example (120,45) becomes (240,90).
                                        int x = point.x*2;
                                        int y = point.y*2;
                                        linePoints[j] = new Point(x,y);
                                    }
                                    // Unlike findText, each character gets its own detected text
                                    // and background colors.
                                    Collection<MocrCharacter> chars = textArea.getTextLine().getCharacters();

                                    ITextCaptureService.CharInfo[] charInfos = new ITextCaptureService.CharInfo[chars.size()];

                                    int j = 0;

                                    for(MocrCharacter ch : chars){
                                        int color = BGR2ARGB(ch.getColor());
                                        int bgcolor = BGR2ARGB(ch.getBgColor());
                                        charInfos[j++] = new ITextCaptureService.CharInfo(color,bgcolor,null);
                                    }

                                    String string = textArea.getText();

                                    textLines[i++] = new ITextCaptureService.TextLine(string, linePoints, charInfos);

                                }
                            } else {
                                int k = 0;
                                for (MocrTextAreaOnPhoto textArea : result.getTextAreas()) {
                                    k += textArea.getTranslationSegments().size();
                                }

                                textLines = new ITextCaptureService.TextLine[k];
                                int i = 0;
                                for (MocrTextAreaOnPhoto textArea : result.getTextAreas()) {
                                    for (MocrTranslationSegment translationSegment : textArea.getTranslationSegments()) {
                                        Point[] linePoints = new Point[4];
                                        for (int j = 0; j < 4; ++j) {
                                            Point point = translationSegment.getQuadrangleVertex(j);
                                            int x = point.x*2;
                                            int y = point.y*2;
                                            linePoints[j] = new Point(x, y);
                                        }
                                        String string = translationSegment.getTranslation();

                                        int color = BGR2ARGB(translationSegment.getTextColor());
                                        int bgcolor = BGR2ARGB(translationSegment.getBackgroundColor());

                                        ITextCaptureService.CharInfo[] chars = new ITextCaptureService.CharInfo[string.length()];
                                        for (int c = 0; c < chars.length; c++) {
                                            chars[c] = new ITextCaptureService.CharInfo(color, bgcolor, null);
                                        }

                                        textLines[i++] = new ITextCaptureService.TextLine(string, linePoints, chars);

                                    }
                                }
                            }

                            // Draws the YUV data last loaded into the writer, then moves on to the
                            // next tracking step.
                            writer.copyToSurface();
                            resizedImage = null;
                            ++step;
                        }
                    } catch(InterruptedException ignored){
                        break;
                    } catch (Exception e) {
                        postOnError(e);
                        if (!isPrepared)
                            break;
                    }

                }
            } finally {
                if (recognitionManager != null)
                    recognitionManager.close();
            }
        }

        /**
         * Used when recognition is disabled. Each frame is consumed and answered with an empty
         * not-ready result, at most once per 300 ms. Only an interrupt ends the loop; other errors
         * are reported and the loop continues.
         */
        public void saveVideoFrames(){
            while(true){
                try {
                    long startTime = System.currentTimeMillis();
                    getNextImage();
                    postOnProcessed(null,FrameMergerResult.MergeConfidenceStatus.MCS_NotReady,RecognitionManager.RecognitionWarning.NoWarning);
                    long elapsedTime = System.currentTimeMillis() - startTime;
                    // Example: if the frame took 120 ms, the worker sleeps 180 ms to fill the 300
                    // ms period.
                    if (elapsedTime < 300)
                        sleep(300 -elapsedTime);
                } catch (InterruptedException e) {
                    break;
                } catch (Exception e) {
                    postOnError(e);
                }
            }
        }

        /**
         * Resizes the next frame with the given resizer, saves it and wraps it with the width and
         * height divided by factor. The factor must match the resizer's.
         */
        private NV21Image getNextImage(Nv21Resizer resizer, int factor) throws InterruptedException, ImageLoadingFailedException {
            ByteBuffer buffer = resizer.resize(getNextBuffer(true));
            saveImageBufferNV21(width/factor, height/factor, orientation, areaOfInterest, buffer);
            return new NV21Image(buffer, width/factor, height/factor, orientation);
        }

        /**
         * The flag is set only while waiting and is cleared in finally, even when the wait is
         * interrupted.
         */
        private NV21Image getNextKeyFrame() throws InterruptedException, ImageLoadingFailedException {
            isWaitingKeyFrame = true;
            try {
                ByteBuffer buffer = getNextBuffer(false);
                saveImageBufferNV21(width, height, orientation, areaOfInterest, buffer);
                return new NV21Image(buffer, width, height, orientation);
            } finally {
                isWaitingKeyFrame = false;
            }
        }

        /**
         * Flattens every area's four vertices into one array, four entries per area in area order.
         * Two snapshots of the same areas therefore line up index by index.
         */
        private Point[] createSnapshot (MocrTextAreasOnPhoto areas){
            Point[] snapshot =  new Point[areas.getTextAreas().size()*4];
            int pos = 0;
            for (MocrTextAreaOnPhoto textArea : areas.getTextAreas()) {
                for (int j = 0; j < 4; j++) {
                    snapshot[pos++] = new Point(textArea.getQuadrangleVertex(j));
                }
            }
            return snapshot;
        }

        /**
         * Does nothing until keyPoints has been set. For areas with the same hash, only the latest
         * snapshot is refreshed. A new hash first adds the old key-to-last shift to dX/dY, then
         * starts a new key from these areas.
         */
        public void updateKey(MocrTextAreasOnPhoto areas){

            synchronized (Worker.this) {
                if (keyPoints != null) {
                    if (areas.hashCode() == keyHash) {
                        lastPoints = createSnapshot(areas);
                        Log.v("FRAME", "UPDATE " + lastPoints[0].toString());
                    } else {
                        calculateKeyFrameTransform();
                        keyPoints = createSnapshot(areas);
                        keyHash = areas.hashCode();
                        Log.v("FRAME", "UPDATE (!) " + keyPoints[0].toString());
                    }
                }
            }
        }

        /**
         * True only while getNextKeyFrame waits for a buffer.
         */
        private boolean isWaitingKeyFrame = false;

        /**
         * Key snapshot and latest snapshot of the same areas; calculateKeyFrameTransform compares
         * them.
         */
        private Point[] keyPoints;
        private Point[] lastPoints;
        /**
         * hashCode of the areas object that produced keyPoints, used to tell whether later areas
         * are the same object.
         */
        private int keyHash;

        /**
         * Average displacement over all points; both arrays must have the same length and at least
         * one entry. Example: moves of (+3,+1) and (+4,+2) sum to (7,3), and integer division by 2
         * gives (3,1).
         */
        private Point calculateShift(Point[] snapshot1,Point[] snapshot2){
            int dx = 0;
            int dy = 0;
            for (int i = 0;i<snapshot1.length;i++){
                Point p1 = snapshot1[i];
                Point p2 = snapshot2[i];
                dx += p2.x - p1.x;
                dy += p2.y - p1.y;
            }

            return new Point(dx/snapshot1.length,dy/snapshot1.length);
        }

        /**
         * Returns the largest squared distance moved by any single point, or 0 for empty
         * snapshots, which avoids a square root.
         */
        private int calculateMaxSqrShift(Point[] snapshot1,Point[] snapshot2){
            int sqrShift = 0;

            for (int i = 0;i<snapshot1.length;i++){
                Point p1 = snapshot1[i];
                Point p2 = snapshot2[i];

                int px = p2.x - p1.x;
                int py = p2.y - p1.y;

                int candidate = px*px + py*py;

                if (candidate > sqrShift)
                    sqrShift = candidate;
            }

            return sqrShift;
        }


        /**
         * Adds the average key-to-last shift to dX/dY when both snapshots exist and are non-empty.
         * It always clears both snapshots, so tracking restarts from the next key.
         */
        private void calculateKeyFrameTransform(){

            Point shift = null;

            synchronized (Worker.this) {
                if (keyPoints !=  null && lastPoints != null) {

                    if (keyPoints.length > 0) {
                        shift = calculateShift(keyPoints,lastPoints);
                        Log.v("FRAME CORRECTED", String.format("dx=%d dy=%d", shift.x, shift.y));
                    }
                }

                if (shift != null){
                    dX += shift.x;
                    dY += shift.y;
                }

                keyPoints = null;
                lastPoints = null;

            }
        }

        /**
         * The low byte is taken as red and bits 16-23 as blue, with alpha forced opaque. Example:
         * 0x00FF0000 becomes 0xFF0000FF, pure blue.
         */
        private int BGR2ARGB(int c){
            return Color.argb(0xFF, c & 0xFF, (c >> 8) & 0xFF, (c >> 16) & 0xFF);
        }

        /**
         * Only SmallTextSize becomes a warning (TextTooSmall); every other warning becomes null.
         */
        private void postOnProcessed(
                final ITextCaptureService.TextLine[] textLines,
                FrameMergerResult.MergeConfidenceStatus status,
                RecognitionManager.RecognitionWarning warning) {
            if (callback != null) {
                // Convert warning
                final ITextCaptureService.Callback c = (ITextCaptureService.Callback) callback;
                final IRecognitionService.Warning resultWarning;
                if (warning != null) {
                    switch (warning) {
                        case SmallTextSize:
                            resultWarning = IRecognitionService.Warning.TextTooSmall;
                            break;
                        default:
                            resultWarning = null;
                            break;
                    }
                } else {
                    resultWarning = null;
                }

                // Maps the merge status to the public enum by ordinal, so both enums must list
                // their values in the same order. A null status would throw here.
                final IRecognitionService.ResultStabilityStatus resultStabilityStatus = IRecognitionService.ResultStabilityStatus.values()[status.ordinal()];
                // With a surface, the callback runs directly on this worker thread. Otherwise it
                // is posted to the handler.
                if (surface != null) {
                    c.onFrameProcessed(textLines, resultStabilityStatus, resultWarning);
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            c.onFrameProcessed(textLines, resultStabilityStatus, resultWarning);
                        }
                    });
                }
            }
        }
    }

    /**
     * Read only when a worker's doWork begins.
     */
    @Override
    public boolean isRecognitionEnabled() {
        return enableRecognition;
    }

    @Override
    public void setRecognitionEnabled(boolean value) {
        enableRecognition = value;
    }

    @Override
    public boolean isFrameMergingEnabled() {
        return enableFrameMerging;
    }

    /**
     * Checked per frame, but only to decide whether to create a missing merger.
     */
    @Override
    public void setFrameMergingEnabled(boolean value) {
        enableFrameMerging = value;
    }

    @Override
    public boolean isCJKVerticalTextEnabled() {
        return enableVerticalTextCJK;
    }

    /**
     * Used only when a recognition manager is next created.
     */
    @Override
    public void setCJKVerticalTextEnabled(boolean value) {
        enableVerticalTextCJK = value;
    }

    /**
     * Handles two properties here and passes any other name to the superclass. A null name throws.
     */
    @Override
    public void setNamedProperty(String name, Object value) {
        if (name == null) {
            throw new IllegalArgumentException("Argument 'name' is null");
        }

        // For CustomRecognitionLanguages, null clears the custom languages and invalidates; a
        // String is parsed; any other type throws.
        switch (name) {
            case "CustomRecognitionLanguages":
                if (value == null) {
                    userLanguagesPatternFilename = null;
                    userLanguages = null;
                    invalidate();
                } else if (value instanceof String) {
                    setCustomRecognitionLanguages((String) value);
                } else {
                    throw new IllegalArgumentException("'Value' argument should be string for 'languages' property");
                }
                break;

            // Null resets the flag to false; values that are neither null nor Boolean are ignored.
            // No invalidate is done here.
            case "UseDocumentAnalysisToFindText":
                if (value == null) {
                    enableDocumentAnalysisToFindText = false;
                } else if (value instanceof Boolean) {
                    enableDocumentAnalysisToFindText = (Boolean) value;
                }
                break;

            default:
                super.setNamedProperty(name, value);
                break;
        }
    }

    /**
     * Parses a newline-separated config. The first entry is the pattern file name, and each later
     * entry is name:id or name:id:NoDictionary. Example:
     * "custom.rom\nMyLang:5\nOther:7:NoDictionary" gives pattern "custom", language 5 named MyLang
     * and language 7 with a null name. Fields are set only after the whole config is valid.
     */
    private void setCustomRecognitionLanguages(String languages) {
        String[] languageEntries = languages.split("\\n");

        // At least one language entry must follow the pattern name.
        if (languageEntries.length < 2) {
            throw new IllegalArgumentException("Wrong language config: no language selected or rom file presented");
        }

        String patternName = languageEntries[0];

        if (!patternName.endsWith(PATTERN_FILE_EXTENSION)) {
            throw new IllegalArgumentException("Wrong patterns file name");
        }

        // Strips the suffix, so "custom.rom" becomes "custom".
        patternName = patternName.substring(0, patternName.length() - PATTERN_FILE_EXTENSION.length());

        HashSet<IRecognitionLanguage> languageSet = new HashSet<>();
        Set<Integer> ids = new HashSet<>();

        for (int i = 1; i < languageEntries.length; ++i) {
            // Error messages use index i, where the pattern entry counts as 0.
            String[] languageTokens = languageEntries[i].split(":");
            if (languageTokens.length < 2 || languageTokens.length > 3) {
                throw new IllegalArgumentException(String.format("Wrong numbers of tokens in language described in line %d", i));
            }

            Integer languageId;
            try {
                // A non-numeric id is rethrown as IllegalArgumentException.
                languageId = Integer.valueOf(languageTokens[1]);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException(String.format("Wrong language id described in line %d", i));
            }

            boolean noDictionary;
            if (languageTokens.length == 3) {
                if (languageTokens[2].equals("NoDictionary")) {
                    noDictionary = true;
                } else {
                    throw new IllegalArgumentException(String.format("Wrong language description in line %d", i));
                }
            } else {
                noDictionary = false;
            }

            // A repeated id rejects the whole config, and the previous custom languages stay in
            // place.
            if (!ids.contains(languageId)) {
                ids.add(languageId);
                languageSet.add(new UserRecognitionLanguage(languageId, noDictionary ? null : languageTokens[0]));
            } else {
                throw new IllegalArgumentException("Duplicate language ids");
            }
        }

        this.userLanguagesPatternFilename = patternName;
        this.userLanguages = languageSet;
        invalidate();
    }

    /**
     * The service itself provides the extended settings.
     */
    @Override
    public ITextCaptureService.ExtendedSettings getExtendedSettings() {
        return this;
    }

    /**
     * When non-null, doBeforeStart builds a writer for it, and results are delivered synchronously
     * on the worker thread.
     */
    private Surface surface;

    /**
     * Takes effect at the next start, because the writer is created in doBeforeStart.
     */
    public void setSurface(Surface surface){
        this.surface = surface;
    }
}
