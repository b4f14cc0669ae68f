/*
 * Loads a TensorFlow Lite model from the app's assets into a direct native-order buffer and builds
 * an Interpreter from it during construction. The model input's shape, channel count, labels,
 * input name and quantization flag are kept alongside the interpreter. Callers can use
 * bytesPerChannel to size input buffers.
 */
package com.mitavik.mobile.gallery.data.source.custom

import android.content.Context
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.tensorflow.lite.Interpreter

class NeuralNetwork(
    context: Context,
    val modelPath: String,
    val labels: Array<String>,
    val inputWidth: Int,
    val inputHeight: Int,
    numChannels: Int,
    val inputName: String,
    val isQuantized: Boolean
) {
    /**
     * Assigned only in init, after the whole model file has been read.
     */
    var interpreter: Interpreter
    val numChannels: Int

    // Size of one input value: one byte for quantized models, four for float models
    var bytesPerChannel: Int = if (isQuantized) 1 else 4

    init {
        val options = Interpreter.Options()
        options.a = 1
        options.b = false

        val assetManager = context.assets
        val modelInputStream = assetManager.open(modelPath)
        try {
        // available() sets both the copy stream's starting capacity and the direct buffer's size,
        // so the later put needs every model byte to fit in that size.
        val available = modelInputStream.available()

        val byteArrayOutputStream = ByteArrayOutputStream(available)
        val buffer = ByteArray(1024)
        var len: Int
        // Copies the asset in 1024-byte chunks until read returns -1 at end of stream; the actual
        // count read each time sets how much is written.
        while (modelInputStream.read(buffer).also { len = it } != -1) {
            byteArrayOutputStream.write(buffer, 0, len)
        }

        val byteBuffer = ByteBuffer.allocateDirect(
            available
        )
        // The model goes into a direct buffer in the platform's native byte order, which is the
        // form the Interpreter constructor reads a model from.
        byteBuffer.order(ByteOrder.nativeOrder())
        byteBuffer.put(byteArrayOutputStream.toByteArray())


        interpreter = Interpreter(byteBuffer, options)
        } finally {
            modelInputStream.close()
        }

        // Stored after the model loads, so a failed load leaves no half-built object.
        this.numChannels = numChannels
    }

}
