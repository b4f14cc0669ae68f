/*
 * Runs a bitmap through a model held in a TensorFlow Lite interpreter and reports the best-scoring label with
 * its score. The constructor copies the model asset into a direct buffer and builds the
 * interpreter. classify converts a bitmap into an input buffer of width*height*channels values,
 * runs the interpreter while holding this instance's lock, and takes the argmax of the single
 * output row. Sizes are fixed at construction, so bitmaps must already be width by height.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import kotlin.jvm.internal.Intrinsics;

import org.tensorflow.lite.Interpreter;

/**
 * Классификатор изображений на основе  TensorFlow Lite модели
 */
public final class ImageClassifier {
    /**
     * Shared by all classify calls. Its getInputIndex, resizeInput and run calls happen inside synchronized(this), so
     * calls from different threads never interleave.
     */
    private Interpreter interpreter;
    private final String modelPath;
    private final String[] labels;
    private final int width;
    private final int height;
    private final int channels;
    private final String inputName;
    private final boolean quantized;
    /**
     * 1 for a quantized model and 4 (one float) otherwise; it sizes the input buffer.
     */
    private int bytesPerChannel;

    private final int[] argmaxBatch(float[][] array) {
        int length = array.length;
        int[] argmax = new int[length];
        for (int i = 0; i < length; i++) {
            argmax[i] = this.argmax(array[i]);
        }
        return argmax;
    }

    /**
     * The strict > keeps the earliest index on ties, so {0.5, 0.5} gives 0. An empty array throws
     * at array[0].
     */
    private final int argmax(float[] array) {
        float max = array[0];
        int maxIndex = 0;
        int length = array.length;
        for (int i = 0; i < length; i++) {
            float current = array[i];
            if ((current > max)) {
                maxIndex = i;
                max = current;
            }
        }
        return maxIndex;
    }

    /**
     * Copies the whole asset into memory and then into a direct native-order buffer whose capacity
     * is the stream's available() count.
     */
    private final ByteBuffer loadModelFile(Context context) throws IOException {
        InputStream inputStream = context.getAssets().open(this.modelPath);
        try {
            int available = inputStream.available();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(available);
            byte[] buffer = new byte[1024];
            while (true) {
                int length = inputStream.read(buffer);
                if ((length == -1)) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, length);
            }
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(available);
            byteBuffer.order(ByteOrder.nativeOrder());
            byteBuffer.put(byteArrayOutputStream.toByteArray());
            Intrinsics.checkExpressionValueIsNotNull(byteBuffer, "byteBuffer");
            return byteBuffer;
        } finally {
            inputStream.close();
        }
    }

    private final ByteBuffer convertBitmapToBuffer(Bitmap bitmap) {
        // For 224x224x3 this is 602112 bytes with 4 bytes per channel, or 150528 when quantized.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(1 * this.width * this.height * this.bytesPerChannel * this.channels);
        byteBuffer.rewind();
        byteBuffer.order(ByteOrder.nativeOrder());
        // getPixels fills this array using the bitmap's own size, so the bitmap must be exactly
        // width by height; a larger one overruns the array and throws.
        int[] pixels = new int[(this.width * this.height)];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Pixels are written as RGB: raw bytes for a quantized model, floats in [0, 1] otherwise
        if (this.quantized) {
            for (int pixel : pixels) {
                // Alpha is dropped and the channels are written red, green, blue. Example: pixel
                // 0xFF336699 gives bytes 51, 102, 153, or floats 0.2, 0.4, 0.6.
                byteBuffer.put((byte) (pixel >> 16 & 0xff));
                byteBuffer.put((byte) (pixel >> 8 & 0xff));
                byteBuffer.put((byte) (pixel & 0xff));
            }
        } else {
            for (int pixel : pixels) {
                byteBuffer.putFloat((pixel >> 16 & 0xff) / 255.0f);
                byteBuffer.putFloat((pixel >> 8 & 0xff) / 255.0f);
                byteBuffer.putFloat((pixel & 0xff) / 255.0f);
            }
        }
        Intrinsics.checkExpressionValueIsNotNull(byteBuffer, "byteBuffer");
        return byteBuffer;
    }

    public final PredictResult classify(Bitmap bitmap) {
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        ByteBuffer byteBuffer = convertBitmapToBuffer(bitmap);
        // One output row with one score per label, matching the batch size of 1 in the input
        // shape.
        float[][] results = new float[1][];
        for (int i = 0; i < results.length; i++) {
            results[i] = new float[this.labels.length];
        }
        synchronized (this) {
            // The shape {1, width, height, channels} is passed to interpreter.resizeInput before run on
            // every call. Holding the lock keeps the three calls of one classify together.
            int inputIndex = this.interpreter.getInputIndex(this.inputName);
            this.interpreter.resizeInput(inputIndex, new int[]{1, this.width, this.height, this.channels});
            this.interpreter.run(byteBuffer, results);
        }
        // Example: scores {0.8, 0.2} give index 0, which yields PredictResult("Cropable", 0.8)
        // with ALL_LABELS; the confidence is the raw output value.
        int index = this.argmaxBatch(results)[0];
        return new PredictResult(this.labels[index], results[0][index]);
    }

    /**
     * Инициализация классификатора
     *
     * @param context   контекст приложения
     * @param modelPath путь в assets модели
     * @param labels    список меток классов модели
     * @param imageWidth    ширина входного изображения
     * @param imageHeight   высота входного изображения
     * @param channels   количество каналов
     * @param quantized true если модель квантована
     */
    public ImageClassifier(Context context,
                           String modelPath,
                           String[] labels,
                           int imageWidth,
                           int imageHeight,
                           int channels,
                           String inputName,
                           boolean quantized) throws IOException {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(modelPath, "modelPath");
        Intrinsics.checkParameterIsNotNull(labels, "labels");
        Intrinsics.checkParameterIsNotNull(inputName, "inputName");

        this.modelPath = modelPath;
        this.labels = labels;
        this.width = imageWidth;
        this.height = imageHeight;
        this.channels = channels;
        this.inputName = inputName;
        this.quantized = quantized;
        this.bytesPerChannel = this.quantized ? 1 : 4;
        Interpreter.Options options = new Interpreter.Options();
        options.setNumThreads(1);
        options.setUseNNAPI(false);
        // An IOException from reading the asset propagates to the caller; NeuralNetworkInitializer
        // turns it into a null classifier.
        ByteBuffer model = this.loadModelFile(context);
        this.interpreter = new Interpreter(model, options);
    }

}
