/*
 * Runs text recognition on camera frames on a worker thread and passes the recognized text areas
 * to a listener. It can merge results across frames and swap text for translations. A
 * RecognitionThread loops through these steps: it rebuilds its recognition manager whenever the
 * view's generation changes, creates the shared frame merger lazily under the view's lock, reads a
 * frame, finds text, feeds the merger, and turns the merged quadrangles into TextArea objects. The
 * view and the worker share the merger. onStopped and onGenerationChanged close it under the same
 * lock, and a frame processed under an older generation is never delivered. YuvFrameBuffer holds
 * RenderScript allocations that turn NV21 input into RGBA output on the surface.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;
import android.view.Surface;

import com.mitavik.mobile.ocr4.BadLicenseException;
import com.mitavik.mobile.ocr4.FrameMergerResult.MergeConfidenceStatus;
import com.mitavik.mobile.ocr4.FullTextFrameMerger;
import com.mitavik.mobile.ocr4.FullTextFrameMergerResult;
import com.mitavik.mobile.ocr4.IRecognitionLanguage;
import com.mitavik.mobile.ocr4.NV21Image;
import com.mitavik.mobile.ocr4.RecognitionLanguage;
import com.mitavik.mobile.ocr4.RecognitionManager;
import com.mitavik.mobile.ocr4.layout.MocrLayout;
import com.mitavik.mobile.ocr4.layout.MocrTextAreaOnPhoto;
import com.mitavik.mobile.ocr4.layout.MocrTextAreasOnPhoto;
import com.mitavik.mobile.ocr4.layout.MocrTranslationSegment;
import com.mitavik.mobile.rtr.Language;

import java.io.IOException;
import java.util.HashSet;

class OcrOverlayView extends RecognitionViewBase implements RecognitionListener {
    /**
     * Set back to -1 whenever resetCache rebuilds the buffer for a surface; volatile so the reset
     * is visible to other threads.
     */
    private volatile int token = -1;

    private boolean detectOrientation = true;
    private boolean useFrameMerger = true;
    private boolean useSyncRecognition = true;
    private boolean recognizeLayout = false;
    private FullTextFrameMerger frameMerger;
    private String translationDictionaryName;
    /**
     * Starts with English only, added in the constructor; setLanguages replaces the whole set and
     * never leaves it empty.
     */
    private HashSet<RecognitionLanguage> languages = new HashSet<RecognitionLanguage>(1);
    private HashSet<IRecognitionLanguage> customLanguages = null;
    private String profileName = null;
    private RenderScript renderScript;
    private Surface surface;
    private YuvFrameBuffer yuvBuffer;

    OcrOverlayView(Context context, OcrEngineImpl engine, FrameRecognizer.ErrorListener errorListener) {
        super(context, engine, errorListener);

        this.languages.add(RecognitionLanguage.English);
        this.customLanguages = null;
        this.profileName = null;
        // One RenderScript context per view; every YuvFrameBuffer builds its script and
        // allocations from it.
        this.renderScript = RenderScript.create(context);
    }

    @Override
    public void setLanguages(Language... languages) {
        HashSet<RecognitionLanguage> recLanguages = RecognizerImpl.toRecognitionLanguages(languages);
        // The converted set can be empty even when codes were passed, if none of them maps to a
        // recognition language; that case is rejected too.
        if (recLanguages.size() == 0) {
            throw new IllegalArgumentException();
        }
        // The set is replaced, not changed in place, so a set already handed to
        // createRecognitionManager is not altered by this call.
        this.languages = recLanguages;
        this.invalidate();
    }

    @Override
    protected ProcessingThread createWorker(int threads) {
        return this.createRecognitionThread(threads);
    }

    protected RecognitionThread createRecognitionThread(int threads) {
        return new RecognitionThread(threads);
    }

    @Override
    protected void resetCache() {
        super.resetCache();
        // A buffer is only built when a surface exists, and it is sized to the current width and
        // height so frames must match those dimensions.
        if (this.surface != null) {
            this.token = -1;
            if (this.yuvBuffer != null) {
                this.yuvBuffer.release();
            }
            this.yuvBuffer = new YuvFrameBuffer(this.surface, this.width, this.height);
        }
    }

    @Override
    protected void onStopped() {
        // The unlocked check skips the lock when there is no merger; the second check inside the
        // lock is needed because the worker may create one concurrently under the same lock.
        if (this.frameMerger != null)
            synchronized (this) {
                if (this.frameMerger != null) {
                    this.frameMerger.close();
                    this.frameMerger = null;
                }
            }
        // release destroys both allocations and the conversion script.
        if (this.yuvBuffer != null) {
            this.yuvBuffer.release();
            this.yuvBuffer = null;
        }
    }

    @Override
    protected void onGenerationChanged() {
        // Closing the merger here makes the worker create a fresh one on its next frame, with the
        // current translation dictionary.
        if (this.frameMerger != null)
            synchronized (this) {
                if (this.frameMerger != null) {
                    this.frameMerger.close();
                    this.frameMerger = null;
                }
            }

    }

    /**
     * Callers must hold the view's lock; the worker calls this only inside
     * synchronized(OcrOverlayView.this). With a dictionary name set, the merged areas carry
     * translation segments, which the worker turns into styled text areas.
     */
    void createFrameMerger() throws BadLicenseException, IOException {
        this.frameMerger = this.getSdkProvider().getEngine().getFullTextFrameMerger(null, null, null, null, null, this.translationDictionaryName,
                FullTextFrameMerger.DataCaptureDocumentType.None);
    }

    class YuvFrameBuffer {
        private ScriptIntrinsicYuvToRGB yuvToRgb;
        private Allocation yuvAllocation;
        private Allocation rgbaAllocation;
        private Surface surface;

        /**
         * The input allocation is typed as NV21 at width by height; the output is RGBA_8888 of the
         * same size and uses USAGE_IO_OUTPUT, which is what allows setSurface to bind it to the
         * surface. The script input is set once here.
         */
        @TargetApi(20)
        YuvFrameBuffer(Surface surface, int width, int height) {
            this.yuvToRgb = ScriptIntrinsicYuvToRGB.create(OcrOverlayView.this.renderScript, Element.U8_4(OcrOverlayView.this.renderScript));

            Type.Builder yuvType = new Type.Builder(OcrOverlayView.this.renderScript, Element.YUV(OcrOverlayView.this.renderScript))
                    .setX(width).setY(height).setYuvFormat(ImageFormat.NV21);
            this.yuvAllocation = Allocation
                    .createTyped(OcrOverlayView.this.renderScript, yuvType.create(), Allocation.USAGE_SCRIPT);

            Type.Builder rgbType = new Type.Builder(OcrOverlayView.this.renderScript, Element.RGBA_8888(OcrOverlayView.this.renderScript))
                    .setX(width).setY(height);
            this.rgbaAllocation = Allocation.createTyped(OcrOverlayView.this.renderScript, rgbType.create(),
                    Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_IO_OUTPUT | Allocation.USAGE_SCRIPT);
            this.rgbaAllocation.setSurface(surface);

            this.yuvToRgb.setInput(this.yuvAllocation);

            this.surface = surface;
        }

        void release() {
            this.rgbaAllocation.destroy();
            this.yuvAllocation.destroy();
            this.yuvToRgb.destroy();
        }
    }

    class RecognitionThread extends ProcessingThread {
        private boolean running = false;
        private int retryCount = 0;
        private int resetCount = 0;
        /**
         * Generation the current recognition manager was built for; a mismatch with the view's
         * generation triggers a rebuild and marks in-flight frames as outdated.
         */
        private int lastMergerVersion = 0;

        RecognitionThread(int id) {
            super(id);
        }

        /**
         * Only SmallTextSize becomes a frame warning (TextTooSmall); any other or null warning is
         * passed as null. The listener must be a RecognitionListener.Callback or the cast throws.
         * With a surface the callback runs on the worker thread; without one it is posted to the
         * view's handler.
         */
        private void deliverResult(final RecognitionListener.TextArea layout[],
                                   final MergeConfidenceStatus status,
                                   RecognitionManager.RecognitionWarning warning) {
            if (OcrOverlayView.this.listener != null) {
                final RecognitionListener.Callback callback = (RecognitionListener.Callback) OcrOverlayView.this.listener;
                FrameRecognizer.FrameWarning frameWarning;
                if (warning != null) {
                    switch (warning) {
                        case SmallTextSize:
                            frameWarning = FrameRecognizer.FrameWarning.TextTooSmall;
                            break;

                        default:
                            frameWarning = null;
                    }
                } else {
                    frameWarning = null;
                }
                // Maps by position, so Stability must declare its constants in the same order as
                // MergeConfidenceStatus; the constant at index 0 of one becomes the constant at
                // index 0 of the other.
                final FrameRecognizer.Stability stability = FrameRecognizer.Stability.values()[status.ordinal()];

                if (OcrOverlayView.this.surface != null) {
                    callback.onFrameProcessed(layout, stability, frameWarning);
                } else {
                    // Copied to a final local so the anonymous Runnable can capture it.
                    final FrameRecognizer.FrameWarning finalFrameWarning = frameWarning;
                    OcrOverlayView.this.handler.post(new Runnable() {
                        @Override
                        public void run() {

                            callback.onFrameProcessed(layout, stability, finalFrameWarning);
                        }
                    });
                }
            }
        }

        // Converts a BGR-packed color into an opaque ARGB color
        private int toRgbColor(int color) {
            // For 0x00112233 this gives red 0x33, green 0x22, blue 0x11; any top byte is dropped
            // and alpha is always 255.
            return Color.argb(255, color & 0xFF, (color >> 8)&0xFF, (color >> 16)&0xFF);
        }

        /**
         * Loops until interrupted or until a license error. Any other exception is reported, and
         * the loop goes on with the next frame, unless the manager or merger could not be made.
         * The manager is closed in the outer finally whichever way the loop exits.
         */
        private void recognizeWithManager() throws BadLicenseException {
            RecognitionManager manager = null;
            try {
                while (true) {
                    boolean isPrepared = false;
                    try {
                        this.checkInterrupted();

                        // A changed generation means settings such as languages or layout mode may
                        // differ, so the old manager is closed before a new one is built.
                        if (manager == null || OcrOverlayView.this.generation != this.lastMergerVersion) {
                            if (manager != null) manager.close();

                            manager = OcrOverlayView.this.createRecognitionManager(languages, profileName, customLanguages, detectOrientation, 0, OcrOverlayView.this.frameCounter, recognizeLayout);

                            this.lastMergerVersion = OcrOverlayView.this.generation;
                        }
                        // Lazy creation is double-checked under the view's lock, the same lock
                        // onStopped and onGenerationChanged use to close the merger.
                        if (useFrameMerger && frameMerger == null) {
                            synchronized (OcrOverlayView.this) {
                                if (frameMerger == null) {
                                    createFrameMerger();
                                }
                            }
                        }
                        isPrepared = true;
                        NV21Image frame = this.readFrame();
                        // Checking again after readFrame means a stop that arrives during the read
                        // skips recognition of that frame.
                        this.checkInterrupted();

                        boolean fastForward = false;
                        // Small-text fast-forward is only considered once lastResult is set.
                        if (this.lastResult != null) {
                            fastForward = manager.isSearchSmallTextModeEnabled();
                        }

                        WarningCallback warningCallback = new WarningCallback();
                        MocrLayout mocrLayout = null;
                        MocrTextAreasOnPhoto areasOnPhoto = null;

                        // Only one of mocrLayout and areasOnPhoto is assigned; addFrame below
                        // picks its overload by whichever is non-null.
                        if (recognizeLayout) {
                            mocrLayout = manager.recognizeText(frame, null, warningCallback);
                        } else {
                            areasOnPhoto = manager.findTextOnVideo(frame, false, warningCallback);
                        }

                        MocrTextAreasOnPhoto mergedresult = null;
                        MergeConfidenceStatus mergestatus = null;
                        String mergeKey = "";
                        // Set when the recognition settings changed while this frame was processed
                        boolean outdated = false;
                        try {
                            this.checkInterrupted();

                            // Holding the view's lock keeps the merger from being closed between
                            // addFrame and reading its result.
                            synchronized (OcrOverlayView.this) {
                                if (OcrOverlayView.this.generation != this.lastMergerVersion) {
                                    outdated = true;
                                } else {
                                    // Swaps keys: the previously cached key is reported with this
                                    // frame, and this thread's lastResult becomes the cached key
                                    // for the next frame.
                                    mergeKey = OcrOverlayView.this.cachedKey;
                                    OcrOverlayView.this.cachedKey = this.lastResult;
                                    if (OcrOverlayView.this.frameMerger != null) {
                                        if (mocrLayout != null) {
                                            OcrOverlayView.this.frameMerger.addFrame(mocrLayout, 0);
                                        } else {
                                            OcrOverlayView.this.frameMerger.addFrame(areasOnPhoto, 0);
                                        }
                                        FullTextFrameMergerResult frameMergerResult = OcrOverlayView.this.frameMerger.getResultAsAreasOnPhoto();
                                        mergedresult = frameMergerResult.getAreasOnPhoto();
                                        mergestatus = frameMergerResult.getStatus();
                                    } else {
                                        // Without a merger the raw areas are used and the status
                                        // is always MCS_Tentative.
                                        mergestatus = MergeConfidenceStatus.MCS_Tentative;
                                        mergedresult = areasOnPhoto;
                                    }
                                }
                            }
                        } finally {
                            // Runs in finally, so results are reported even when the frame turned
                            // out outdated or an interruption was thrown, as long as lastResult is
                            // set.
                            if (this.lastResult != null) {
                                this.reportResults(fastForward, areasOnPhoto, mergeKey, mergestatus, mergedresult);
                            }
                        }
                        // The next pass sees the same generation mismatch and rebuilds the manager
                        // before reading another frame.
                        if (outdated) {
                            continue;
                        }

                        this.checkInterrupted();

                        // No text yet still produces a callback, with a null layout and NotReady,
                        // so the listener is told this frame found nothing.
                        if (mergedresult == null || mergedresult.getTextAreas() == null) {
                            this.deliverResult(null, MergeConfidenceStatus.MCS_NotReady, RecognitionManager.RecognitionWarning.NoWarning);
                            continue;
                        }

                        RecognitionListener.TextArea[] textAreas1;
                        // Without a dictionary there is one TextArea per recognized area, with
                        // unstyled text and copies of its four corners, so the listener never
                        // holds the SDK's Point objects.
                        if (translationDictionaryName == null) {
                            textAreas1 = new RecognitionListener.TextArea[mergedresult.getTextAreas().size()];
                            int i = 0;
                            for (MocrTextAreaOnPhoto textArea : mergedresult.getTextAreas()) {
                                Point[] corners = new Point[4];
                                for (int j = 0; j < 4; j++) {
                                    Point p = textArea.getQuadrangleVertex(j);
                                    corners[j] = new Point(p);
                                }
                                textAreas1[i++] = new RecognitionListener.TextArea(textArea.getText(), corners, null);
                            }
                        } else {
                            // With a dictionary there is one TextArea per translation segment. A
                            // first pass counts them to size the array; for example, areas with 2
                            // and 3 segments give 5 entries.
                            int i;
                            int n = 0;

                            // Get the required size of textAreas
                            for (MocrTextAreaOnPhoto textArea : mergedresult.getTextAreas()) {
                                n += textArea.getTranslationSegments().size();
                            }

                            textAreas1 = new RecognitionListener.TextArea[n];

                            i = 0;
                            for (MocrTextAreaOnPhoto textArea : mergedresult.getTextAreas()) {
                                for (MocrTranslationSegment segment : textArea.getTranslationSegments()) {
                                    Point[] corners = new Point[4];
                                    for (int j = 0; j < 4; j++) {
                                        Point p = segment.getQuadrangleVertex(j);
                                        corners[j] = new Point(p.x, p.y);
                                    }
                                    // The translation is upper-cased, and every character gets the
                                    // same text and background colour.
                                    String text = segment.getTranslation().toUpperCase();
                                    int textColor = toRgbColor(segment.getTextColor());
                                    int bgColor = toRgbColor(segment.getBackgroundColor());

                                    RecognitionListener.CharStyle[] styles = new RecognitionListener.CharStyle[text.length()];
                                    for (int j = 0; j < styles.length; j++) {
                                        styles[j] = new RecognitionListener.CharStyle(textColor, bgColor, null);
                                    }
                                    textAreas1[i++] = new RecognitionListener.TextArea(text, corners, styles);
                                }
                            }
                        }
                        this.deliverResult(textAreas1, mergestatus, warningCallback.warning);
                    } catch (InterruptedException e) {
                        break;
                    } catch (BadLicenseException e) {
                        // A license error is reported once and ends the loop, since later frames
                        // would fail the same way.
                        String message = e.getMessage();
                        this.reportError(new OcrEngine.LicenseException(message));
                        break;
                    } catch (Exception e) {
                        // Exceptions thrown while the thread is being interrupted end the loop
                        // quietly rather than being reported.
                        if (this.isInterrupted()) {
                            break;
                        }

                        this.reportError(e);
                        if (!isPrepared) {
                            break;
                        }
                    }
                }
            } finally {
                if (manager != null) {
                    manager.close();
                }

            }

        }

        @Override
        protected void process() throws Exception {
            // Sync mode runs full recognition; otherwise frames are only read and answered with
            // NotReady.
            if (useSyncRecognition)
                recognizeWithManager();
            else
                processFramesLoop();
        }

        public void processFramesLoop() {
            while (true) {
                try {
                    long startTime = System.currentTimeMillis();

                    this.readFrame();

                    this.deliverResult(null, MergeConfidenceStatus.MCS_NotReady, RecognitionManager.RecognitionWarning.NoWarning);

                    // Keep at least 300 ms between frames
                    long elapsedTime = System.currentTimeMillis() - startTime;
                    // If a pass took 120 ms it sleeps 180 ms; at 300 ms or more it does not sleep.
                    if (elapsedTime < 300L) {
                        this.sleep(300L - elapsedTime);
                    }
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    this.reportError(e);
                }
            }
        }
    }
}
