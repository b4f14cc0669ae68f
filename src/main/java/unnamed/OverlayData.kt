/*
 * Holds a copy of a recognized text together with all its lines flattened, in block order, into
 * one editable list. Edits go through setText or by reading with getText. toFormattedText writes
 * the list back into the block structure in the same order and formats it.
 */
package unnamed

import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.OcrRecognitionResult

data class OverlayData(val lines: List<RecognizedLine>, private var width: Int, private var height: Int) {

    private lateinit var recognizedText : RecognizedText

    /**
     * This is the only place recognizedText is set, so toFormattedText needs an instance built
     * this way.
     */
    constructor(recognitionResult: OcrRecognitionResult) : this(
            mutableListOf<RecognizedLine>(),
            0,
            0){
        recognizedText = recognitionResult.recognizedText.copy();
        width = recognitionResult.width
        height = recognitionResult.height
        for(textBlock in recognizedText.textBlocks){
            (lines as ArrayList<RecognizedLine>).addAll(textBlock.textLines);
        }
    }

    /**
     * Pieces are split on blank lines and applied by index. Output of getText for three lines
     * splits into four pieces, and the trailing empty piece is ignored.
     */
    fun setText(text: String){
        val splitText = text.split("\n\n")
        for(i in 0..minOf(lines.size, splitText.size) - 1){
            lines[i].value = splitText[i];
        }
    }

    fun getText(): String {
        val builder = StringBuilder()
        for(i in  0..lines.size - 1){
            builder.append(lines[i].value)
            builder.append("\n\n")
        }
        return  builder.toString()
    }

    /**
     * Consumes lines strictly in block-then-line order, matching how the constructor filled the
     * list.
     */
    fun toFormattedText(): String {
        var index = 0 ;
        for(textBlock in recognizedText.textBlocks){
            for(textline in  textBlock.textLines) {
                textline.value = lines[index++].value;
            }
        }
        val textFormatter = DefaultTextFormatter()
        val safeAdapter = recognizedText.toSafeResult()
        return textFormatter.format(safeAdapter.safeOcrResult, safeAdapter.recognitionLanguages).text
    }

    /**
     * Unlike getText, separates lines with single newlines, which setText would not split apart.
     */
    fun toJoinedText(): String {
        val builder = StringBuilder()
        for(i in  0..lines.size - 1){
            builder.append(lines[i].value)
            builder.append("\n")
        }
        return  builder.toString()
    }

    companion object

}
