/*
 * Runs a pool of worker threads that pull NV21 camera frames on demand and hand them to
 * subclass-defined processing. addFrame validates the frame geometry, stops any earlier pool,
 * stores width, height, orientation and area of interest, then starts one worker per configured
 * count or processor. Each worker allocates its own frame buffer and registers its array in
 * frameQueues; takeFrame asks the ErrorListener to fill that buffer via onImage and blocks until
 * submitImage hands the same array back. stop interrupts and joins all workers, and invalidate
 * bumps a generation counter that subclasses observe through onGenerationChanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.mitavik.mobile.ocr4.BadLicenseException;
import com.mitavik.mobile.ocr4.FrameMergerResult;
import com.mitavik.mobile.ocr4.IRecognitionLanguage;
import com.mitavik.mobile.ocr4.ImageLoadingFailedException;
import com.mitavik.mobile.ocr4.NV21Image;
import com.mitavik.mobile.ocr4.RecognitionConfiguration;
import com.mitavik.mobile.ocr4.RecognitionLanguage;
import com.mitavik.mobile.ocr4.RecognitionManager;
import com.mitavik.mobile.ocr4.layout.MocrCharacter;
import com.mitavik.mobile.ocr4.layout.MocrImageRegion;
import com.mitavik.mobile.ocr4.layout.MocrPrebuiltLayoutInfo;
import com.mitavik.mobile.ocr4.layout.MocrTextAreaOnPhoto;
import com.mitavik.mobile.ocr4.layout.MocrTextAreasOnPhoto;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;

abstract class RecognitionViewBase implements FrameRecognizer {
    /**
     * Keyed by each worker's buffer array; arrays use identity equality, so submitImage finds a
     * queue only for the exact array handed out through onImage.
     */
    private ConcurrentHashMap<byte[], BlockingQueue<byte[]>> frameQueues = new ConcurrentHashMap<>();

    /**
     * Never null: setTextCallback substitutes a listener that does nothing.
     */
    private FrameListener textCallback;

    private Context context;
    private OcrEngineImpl sdkProvider;
    private ProcessingThread workers[];
    /**
     * Zero or less means one worker per available processor.
     */
    private int workerCount = 0;

    /**
     * Geometry of the current frame stream, read by workers from their own threads; generation
     * counts invalidate calls.
     */
    protected int width, height, orientation, generation = 0;

    /**
     * Created in the constructor, so it posts to the looper of the thread that built this object.
     */
    protected Handler handler;
    protected Rect areaOfInterest;
    protected ErrorListener listener;
    protected String cachedKey;
    protected int frameCounter = 0;
    /**
     * Held by addFrame and stop, so starting and tearing down pools do not interleave.
     */
    private Object workerLock = new Object();

    RecognitionViewBase(Context context, OcrEngineImpl sdkProvider, ErrorListener listener) {
        this.context = context;
        this.sdkProvider = sdkProvider;
        handler = new Handler();
        this.listener = listener;
        setTextCallback(null);
    }

    protected abstract void onGenerationChanged();

    /**
     * userLanguageTableName and userLanguages must be both null, selecting the built-in
     * recognitionLanguages, or both set, in which case the built-in set is replaced by an empty
     * one; a mismatch throws IllegalArgumentException.
     */
    protected RecognitionManager createRecognitionManager(Set<RecognitionLanguage> recognitionLanguages, String userLanguageTableName, Collection<IRecognitionLanguage> userLanguages, boolean prohibitVerticalText, int verticalEuropeanRotation, int findTextExtendedOptions, boolean lowGeneration) throws BadLicenseException, RuntimeException {
        RecognitionConfiguration configuration = new RecognitionConfiguration();
        if (userLanguages == null && userLanguageTableName == null) {
            configuration.setRecognitionLanguages(recognitionLanguages);
        } else if (userLanguages == null || userLanguageTableName == null) {
            throw new IllegalArgumentException("Arguments 'userLanguages' and 'userPatternsName' must be both null or both not null");
        } else {
            configuration.setRecognitionLanguages(new HashSet<RecognitionLanguage>());
            configuration.setUserRecognitionLanguages(userLanguageTableName, userLanguages);
        }
        // lowGeneration also zeroes image resolution and barcode types.
        if (lowGeneration) {
            configuration.setImageResolution(0);
            configuration.setBarcodeTypes(0);
        }
        configuration.setFindMultipleAreasMode(RecognitionConfiguration.FindMultipleAreasMode.FMA_All);
        configuration.setProhibitVerticalText(!prohibitVerticalText);
        configuration.setVerticalEuropeanRotation(verticalEuropeanRotation);
        configuration.setFindTextExtendedOptions(findTextExtendedOptions);
        // Uses the area stored by setAreaOfInterest, so managers created after addFrame see the
        // current stream's area.
        if (areaOfInterest != null) {
            ArrayList<Rect> list = new ArrayList<>(1);
            list.add(areaOfInterest);
            configuration.setFindTextCustomSearchRegion(new MocrImageRegion(list));
        }
        RecognitionManager recognitionManager = getSdkProvider().getEngine().getRecognitionManager(configuration);
        // Every manager gets a single recognizer thread; a null manager from the engine becomes a
        // NullPointerException.
        if (recognitionManager != null) {
            recognitionManager.setRecognizerThreadsCount(1);
            return recognitionManager;
        }
        throw new NullPointerException("Failed to create recognition manager");
    }

    @Override
    public void addFrame(int width, int height, int orientation, Rect areaOfInterest) {
        // Width and height must each lie in 1 to 32512; orientation may be negative or above 360
        // as long as it is a multiple of 90.
        if (width <= 0 || width > 32512) {
            throw new IllegalArgumentException("Illegal width");
        } else if (height <= 0 || height > 32512) {
            throw new IllegalArgumentException("Illegal height");
        } else if (orientation % 90 != 0) {
            throw new IllegalArgumentException("The orientation of the video frame should be a multiple of 90.");
        } else {
            // Normalizes into 0 to 270: -90 gives (-90 + 360) % 360 = 270, and 450 gives 90.
            orientation = ((orientation % 360) + 360) % 360;
            synchronized (workerLock) {
                // The previous pool is stopped before the shared geometry fields change, because
                // running workers read them.
                stop();
                // A -1 result only posts an error to the listener; setup continues.
                if (ContextCompat.checkSelfPermission(context, "android.permission.INTERNET") == -1) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(new SecurityException("MITAVIK RTR SDK requires INTERNET permission with the current license. See documentation for details"));
                        }
                    });
                }
                // Throws for an invalid rectangle after the old workers are already stopped,
                // leaving no pool running and the old geometry in place.
                setAreaOfInterest(areaOfInterest, width, height, orientation);
                this.width = width;
                this.height = height;
                this.orientation = orientation;
                resetCache();
                // onStart precedes worker creation, and the queues are emptied so no entry from
                // the old pool survives.
                textCallback.onStart();
                frameQueues.clear();
                workers = new ProcessingThread[((workerCount > 0) ? workerCount : Runtime.getRuntime().availableProcessors())];
                for (int i = 0; i < workers.length; i++) {
                    // Each worker starts its thread during construction, so the fields above must
                    // be set first.
                    workers[i] = createWorker(i);
                }
            }
        }
    }

    /**
     * Validates against the frame as displayed: for a 1920x1080 frame at orientation 90 the bounds
     * become 1080 wide and 1920 tall. A valid rectangle is copied so later edits to the caller's
     * Rect have no effect; null clears the area.
     */
    protected void setAreaOfInterest(Rect areaOfInterest, int width, int height, int orientation) {
        if (areaOfInterest != null) {
            int top;
            // A frame turned by 90 or 270 degrees swaps its width and height
            if (orientation % 180 == 90) {
                top = height;
                height = width;
                width = top;
            }
            if (areaOfInterest.left < 0
                || areaOfInterest.left >= areaOfInterest.right
                || areaOfInterest.right > width
                || areaOfInterest.top < 0
                || areaOfInterest.top >= areaOfInterest.bottom
                || areaOfInterest.bottom > height) {
                throw new IllegalArgumentException("Illegal area of interest");
            } else {
                this.areaOfInterest = new Rect(areaOfInterest);
                return;
            }
        }
        this.areaOfInterest = null;
    }

    /**
     * Passing null installs a listener whose recognizeFrame returns null and whose other callbacks
     * do nothing.
     */
    public void setTextCallback(FrameListener tileListener) {
        textCallback = tileListener == null ? new FrameListener() {
            public String recognizeFrame(int width, int height, int orientation, Rect areaOfInterest, byte[] array, int capacity) {
                return null;
            }

            public void onResult(String lastResult, String result) {
            }

            public void onStart() {
            }

            public void onStop() {
            }
        } : tileListener;
    }

    /**
     * Called once per worker index from addFrame; the returned worker has already started its
     * thread.
     */
    protected abstract ProcessingThread createWorker(int worker);

    @Override
    public void submitImage(byte[] image) {
        // Frames arriving while no pool exists are ignored.
        if(workers != null) {
            BlockingQueue<byte[]> queue = frameQueues.get(image);
            // The per-worker queue holds one entry, so a second submit before the worker takes the
            // first is dropped by offer.
            if(queue != null)
                queue.offer(image);
            else
                Log.w("RecognitionService", "You must fill in and pass to the 'submitRequestedFrame' the same buffer, which was provided in the 'onRequestLatestFrame' call");
        }
    }

    void invalidate() {
        if(workers != null) {
            // Only has an effect while a pool exists; the increment and the subclass hook run
            // together under this object's monitor.
            synchronized (this) {
                generation++;
                onGenerationChanged();
            }
        }
    }

    @Override
    public void stop() {
        // A worker cannot join itself, so stopping from a worker thread is deferred to the handler
        if (workers != null) {
            for (ProcessingThread worker : workers) {
                if (worker.isCurrentThread()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            stop();
                        }
                    });
                    return;
                }
            }
        }

        synchronized (workerLock) {
            if (workers != null) {
                for (ProcessingThread worker : workers) {
                    // All workers are interrupted first and then joined, so they wind down
                    // together rather than one after another; an interrupted join is ignored and
                    // the next worker is joined.
                    worker.interrupt();
                }
                for (ProcessingThread worker : workers) {
                    try {
                        worker.join();
                    } catch (InterruptedException e) {
                    }
                }
                // Drops every pending handler post, including queued error reports and deferred
                // stop calls.
                handler.removeCallbacksAndMessages(null);
                // Runs after all workers have ended, before the queues and pool are cleared.
                onStopped();
                frameQueues.clear();
                workers = null;
                // Calling stop with no pool does nothing, so onStop fires once per started pool.
                textCallback.onStop();
            }
        }
    }

    protected void onStopped() {
    }

    protected void resetCache() {
        // Called by addFrame for each new stream; subclasses may extend it.
        cachedKey = null;
    }

    protected OcrEngineImpl getSdkProvider() {
        return sdkProvider;
    }

    /**
     * Each worker owns a thread started in its constructor; process implements the work loop, and
     * any exception it throws ends the worker and is reported through reportError.
     */
    public abstract class ProcessingThread implements Runnable {
        private final Thread thread;

        private ByteBuffer buffer;

        protected String lastResult;
        protected final int index;

        /**
         * Capacity one: it carries a signal that the buffer was filled, not the frame data.
         */
        private BlockingQueue<byte[]> frameQueue = new ArrayBlockingQueue<>(1);

        public ProcessingThread(int index) {
            this.index = index;
            thread = new Thread(this);
            thread.start();
        }

        /**
         * Sums every character's code and rectangle coordinates over all text areas, letting int
         * overflow wrap; one character 65 with Rect(1, 2, 3, 4) gives 65 + 10 = "75", and null
         * input gives "0".
         */
        private String checksum(MocrTextAreasOnPhoto areasOnPhoto) {
            int sum = 0;
            if (areasOnPhoto != null) {
                for (MocrTextAreaOnPhoto textArea : areasOnPhoto.getTextAreas()) {
                    for (MocrCharacter character : textArea.getTextLine().getCharacters()) {
                        sum += character.getUnicode();
                        Rect rect = character.getRect();
                        sum += rect.left + rect.top + rect.right + rect.bottom;
                    }
                }
            }
            return Integer.toString(sum);
        }

        protected abstract void process() throws Exception;

        protected void recognizeFrame(int width, int height, int orientation, Rect areaOfInterest, ByteBuffer image) {
            // lastResult is later passed to onResult alongside each report.
            lastResult = textCallback.recognizeFrame(width, height, orientation, areaOfInterest, image.array(), image.capacity());
        }

        protected void reportResults(boolean searchSmallText, MocrTextAreasOnPhoto mocrTextAreasOnPhoto, String identifier, FrameMergerResult.MergeConfidenceStatus mergeConfidenceStatus, MocrTextAreasOnPhoto mocrTextAreasOnPhotoMerged) {
            // Builds a CRLF-terminated report: a null identifier writes MERGED_AFTER NULL while an
            // empty one writes nothing, and onResult fires only when at least one line was added.
            StringBuilder sb = new StringBuilder();

            if (searchSmallText)
                sb.append("SEARCH_SMALL_TEXT\r\n");
            if (mocrTextAreasOnPhoto != null) {
                sb.append(String.format("RECOGNIZED_CHECKSUM %s\r\n", checksum(mocrTextAreasOnPhoto)));
            }
            if (identifier == null) {
                sb.append("MERGED_AFTER NULL\r\n");
            } else if (identifier.length() > 0) {
                sb.append(String.format("MERGED_AFTER %s\r\n", identifier));
            }
            if (mergeConfidenceStatus != null)
                sb.append("MERGED_STATUS ").append(mergeConfidenceStatus.name()).append("\r\n");
            if (mocrTextAreasOnPhotoMerged != null)
                sb.append(String.format("MERGED_CHECKSUM %s\r\n", checksum(mocrTextAreasOnPhotoMerged)));
            String string = sb.toString();
            if (string.length() > 0)
                textCallback.onResult(lastResult, string);
        }

        protected ByteBuffer takeFrame(boolean autoSubmit) throws InterruptedException {
            // A missing queue means stop has cleared frameQueues, which is turned into an
            // InterruptedException to end the worker.
            BlockingQueue<byte[]> queue = frameQueues.get(buffer.array());
            if (queue == null)
                throw new InterruptedException();
            // With autoSubmit the listener is asked for a new frame only when no fill signal is
            // already waiting; the request runs on this worker thread, not the handler.
            if (autoSubmit && queue.isEmpty())
                listener.onImage(buffer.array());
            // Blocks until submitImage offers this buffer's array; an interrupt from stop ends the
            // wait with InterruptedException.
            queue.take();
            // The same buffer is returned every time and is overwritten by the next fill.
            return buffer;
        }

        protected void checkInterrupted()  throws InterruptedException {
            if (isInterrupted()) {
                throw new InterruptedException();
            }
        }

        protected void reportError(final Exception error) {
            // Errors are delivered on the handler's thread and dropped if stop clears the handler
            // before the post runs.
            if(listener != null) handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(error);
                }
            });
        }

        public void interrupt() {
            thread.interrupt();
        }

        public boolean isCurrentThread() {
            return thread == Thread.currentThread();
        }

        protected boolean isInterrupted() {
            return thread.isInterrupted();
        }

        public void join() throws InterruptedException {
            thread.join();
        }

        @Override
        public void run() {
            android.os.Process.setThreadPriority(10);
            // NV21 frame: full-size luma plane followed by interleaved chroma at half resolution
            buffer = ByteBuffer.allocateDirect(width * height + ((width + 1) / 2 * 2) * ((height + 1) / 2));
            // Registration happens on the worker thread after allocation, so submitImage cannot
            // find this buffer until the worker is running.
            frameQueues.put(buffer.array(), frameQueue);
            try {
                process();
            } catch (Exception e) {
                // Also catches the InterruptedException raised during stop, so shutdown can
                // produce an error post too.
                reportError(e);
            }
        }

        public void sleep(long milliseconds) throws InterruptedException {
            // Sleeps whichever thread calls it, which is this worker only when called from its own
            // process.
            Thread.currentThread().sleep(milliseconds);
        }

        class WarningCallback implements RecognitionManager.RecognitionCallback {
            /**
             * Latest warning seen during a recognition, overwritten on each progress report.
             */
            public RecognitionManager.RecognitionWarning warning;

            @Override
            public void onRotationTypeDetected(RecognitionManager.RotationType rotationType) {
            }

            @Override
            public boolean onRecognitionProgress(int percent, RecognitionManager.RecognitionWarning warning) {
                this.warning = warning;
                // Returns true once the worker thread has been interrupted, for example by stop.
                return thread.isInterrupted();
            }

            @Override
            public void onPrebuiltWordsInfoReady(MocrPrebuiltLayoutInfo info) {
            }
        }

        protected NV21Image readFrame() throws InterruptedException, ImageLoadingFailedException {
            // Each read requests and waits for a fresh frame, lets the text listener see the raw
            // bytes, then wraps the buffer with the current stream geometry.
            ByteBuffer image = takeFrame(true);
            recognizeFrame(width, height, orientation, areaOfInterest, image);
            return new NV21Image(image, width, height, orientation);
        }
    }
}
