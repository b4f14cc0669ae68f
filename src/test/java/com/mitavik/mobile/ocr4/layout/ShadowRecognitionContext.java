// Stands in for the OCR engine's native library, which can't be had: Robolectric binds RecognitionContext's native
// methods here (robolectric.properties). The image pushed by the context, or the luma of a video frame turned upright
// by its orientation, is handed to Debian's tesseract ("tesseract <image> stdout tsv"), and its words come back as text
// blocks, lines and characters with their rectangles, or as one text area a line. The frame merger's confidence grows
// with each frame in a row that reads the same, up to stable. Text is translated by Debian's apertium, with the pair
// that the translation dictionary's data names ("Menu_EN-ES").
package com.mitavik.mobile.ocr4.layout;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.graphics.Rect;

import com.mitavik.mobile.ocr4.FrameMergerResult;
import com.mitavik.mobile.ocr4.FullTextFrameMergerResult;
import com.mitavik.mobile.ocr4.RecognitionContext;
import com.mitavik.mobile.ocr4.RecognitionManager;
import com.mitavik.mobile.ocr4.ShadowDataArray;
import com.mitavik.mobile.rtr.Apertium;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Holds one image at a time. width and rows size the gray luma array that initFineImage with
 * pushFineImageChunk, or loadVideoFrame, fill. region limits which words count, and merged with
 * sameFrames keeps the last frame's areas for the merger.
 */
@Implements(RecognitionContext.class)
public class ShadowRecognitionContext {
    /**
     * Attribute given to every character of a word whose tesseract confidence is below
     * UNCERTAIN_BELOW_CONFIDENCE.
     */
    private static final int UNCERTAIN = 0x00010000;
    private static final int UNCERTAIN_BELOW_CONFIDENCE = 60;
    private int width;
    private byte[] gray;
    private int rows;
    private int[] region;
    private MocrTextAreasOnPhoto merged;
    /**
     * Length of the current run of frames whose text matched; it restarts at 1 when the text
     * changes.
     */
    private int sameFrames;
    /**
     * Text of the translation dictionary's data; it must be set by nativeSetTranslationDictionary
     * before nativeTranslateText is called.
     */
    private String dictionary;

    /**
     * Native setup always reports success, so the context can be created with no native library
     * present.
     */
    @Implementation
    protected boolean tryToInstantiateNativeContext() {
        return true;
    }

    /**
     * Languages, patterns and dictionaries are accepted and ignored; no language option is passed
     * to tesseract.
     */
    @Implementation
    protected boolean nativeSetLanguages(int[] languageIdsArray) {
        return true;
    }

    @Implementation
    protected boolean nativeSetPatterns(long patterns, long cjk, long korean, long hanja, long user) {
        return true;
    }

    @Implementation
    protected boolean nativeSetDictionaries(long[] paramsHandles) {
        return true;
    }

    @Implementation
    protected void nativeSetTranslationDictionary(long pointerToArray) {
        // The data's bytes are read as UTF-8 text, and nativeTranslateText later takes the
        // language pair from it.
        dictionary = new String(ShadowDataArray.data(pointerToArray), StandardCharsets.UTF_8);
    }

    @Implementation
    protected Object nativeTranslateText(String original, RecognitionManager.InternalTranslationResult translationResult) throws IOException {
        // Takes what follows the first underscore and splits it on hyphens: "Menu_EN-ES" gives
        // "EN" and "ES". With no underscore, indexOf gives -1 and the whole string is split; with
        // no hyphen, pair[1] throws. translationResult is left untouched.
        String[] pair = dictionary.substring(dictionary.indexOf('_') + 1).split("-");
        return Apertium.translate(pair[0], pair[1], original);
    }

    @Implementation
    protected boolean initFineImage(int imageWidth, int imageHeight, int imageResolution) {
        // Allocates one gray byte per pixel and resets the row count and region; the resolution is
        // ignored.
        width = imageWidth;
        gray = new byte[imageWidth * imageHeight];
        rows = 0;
        region = null;
        return true;
    }

    @Implementation
    protected boolean pushFineImageChunk(int height, int[] argbChunkOfPixels) {
        // Each chunk holds height full rows of ARGB pixels, written after the rows pushed so far.
        // A byte is the plain mean of red, green and blue, with alpha ignored: 0xFF336699 gives
        // (51+102+153)/3 = 102.
        for (int i = 0; i < height * width; i++) {
            int p = argbChunkOfPixels[i];
            gray[rows * width + i] = (byte) (((p >> 16 & 255) + (p >> 8 & 255) + (p & 255)) / 3);
        }
        rows += height;
        return true;
    }

    @Implementation
    protected boolean loadVideoFrame(ByteBuffer nv21Buffer, int offset, int frameWidth, int frameHeight, int orientation, int resolution) {
        width = frameWidth;
        rows = frameHeight;
        gray = new byte[width * rows];
        // Only the first width*height bytes after offset are copied, which is the Y plane of NV21;
        // the chroma is dropped. array() needs a heap-backed buffer.
        System.arraycopy(nv21Buffer.array(), offset, gray, 0, gray.length);
        region = null;
        // Turns the image 90 degrees clockwise once per quarter of orientation, mod 4: 90 gives
        // one turn, 270 gives three and 360 gives none. A negative orientation gives a count of
        // zero or less, so there is no turn.
        for (int turn = 0; turn < orientation / 90 % 4; turn++) {
            byte[] turned = new byte[gray.length];
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < width; x++) {
                    // Source row y becomes column rows-1-y, and old columns become rows. With
                    // width 3 and rows 2, pixel (0,0) goes to index 0*2+1 = 1, the right end of
                    // the new top row.
                    turned[x * rows + rows - 1 - y] = gray[y * width + x];
                }
            }
            gray = turned;
            // Width and height swap after each turn.
            width = rows;
            rows = turned.length / width;
        }
        return true;
    }

    @Implementation
    protected Object nativeFindTextOnImage(boolean fastMode) throws IOException {
        MocrTextAreasOnPhoto areas = new MocrTextAreasOnPhoto();
        // Recognises the whole image whatever fastMode is. Each line becomes one area, whose
        // quadrangle holds the line rectangle's corners clockwise from top-left.
        for (MocrTextBlock block : ((MocrLayout) nativeRecognizeTextOnImage()).getTextBlocks()) {
            for (MocrTextLine line : block.getTextLines()) {
                MocrTextAreaOnPhoto area = new MocrTextAreaOnPhoto();
                Rect r = line.getRect();
                area.setQuadrangleVertex(0, r.left, r.top);
                area.setQuadrangleVertex(1, r.right, r.top);
                area.setQuadrangleVertex(2, r.right, r.bottom);
                area.setQuadrangleVertex(3, r.left, r.bottom);
                ReflectionHelpers.callInstanceMethod(area, "setText", from(MocrTextLine.class, line));
                ReflectionHelpers.callInstanceMethod(areas, "addTextArea", from(MocrTextAreaOnPhoto.class, area));
            }
        }
        return areas;
    }

    @Implementation
    protected void nativeFullTextFrameMergerAddTextAreas(MocrTextAreasOnPhoto areas, int frameId) {
        // A frame counts as the same when its areas' texts, each followed by a newline, equal the
        // previous frame's. Three equal frames and then a changed one give 1, 2, 3, 1. frameId is
        // ignored, and only the newest areas are kept.
        sameFrames = merged != null && textOf(merged).equals(textOf(areas)) ? sameFrames + 1 : 1;
        merged = areas;
    }

    private static String textOf(MocrTextAreasOnPhoto areas) {
        StringBuilder text = new StringBuilder();
        for (MocrTextAreaOnPhoto area : areas.getTextAreas()) {
            text.append(area.getText()).append('\n');
        }
        return text.toString();
    }

    @Implementation
    protected FullTextFrameMergerResult nativeFullTextFrameMergerGetResultAsAreasOnPhoto() {
        FullTextFrameMergerResult result = ReflectionHelpers.callConstructor(FullTextFrameMergerResult.class);
        // Status is 0 when nothing has been merged or the last frame had no areas. Otherwise it is
        // the run length capped at MCS_Stable's ordinal, so each repeated frame raises it one step
        // until stable.
        int status = merged == null || merged.getTextAreas().isEmpty() ? 0
                : Math.min(sameFrames, FrameMergerResult.MergeConfidenceStatus.MCS_Stable.ordinal());
        // The run length also fills the third merger field; the remaining fields are zero.
        ReflectionHelpers.callInstanceMethod(FrameMergerResult.class, result, "setMergerResult", from(int.class, status),
                from(int.class, 0), from(int.class, sameFrames), from(int.class, 0), from(int.class, 0));
        ReflectionHelpers.callInstanceMethod(result, "setAreasOnPhoto", from(MocrTextAreasOnPhoto.class, merged));
        return result;
    }

    @Implementation
    protected void nativeSetImageRegion(int[] rectArray) {
        // Read by inRegion in groups of four ints as left, top, right and bottom. It stays until
        // initFineImage or loadVideoFrame clears it.
        region = rectArray;
    }

    @Implementation
    protected Object nativeRecognizeTextOnImageRegion() throws IOException {
        // Runs the same full-image recognition; readWords then drops the words that fall outside
        // the region.
        return nativeRecognizeTextOnImage();
    }

    @Implementation
    protected Object nativeRecognizeTextOnImage() throws IOException {
        // Writes gray as a binary PGM (P5, width, rows, maximum 255) to a temp file. The finally
        // block deletes the file even when tesseract or parsing throws.
        File image = File.createTempFile("ocr", ".pgm");
        try {
            try (OutputStream out = new FileOutputStream(image)) {
                out.write(("P5\n" + width + " " + rows + "\n255\n").getBytes(StandardCharsets.US_ASCII));
                out.write(gray);
            }
            // Only standard output is read, so a tesseract run that prints nothing yields an empty
            // layout.
            Process tesseract = new ProcessBuilder("tesseract", image.getPath(), "stdout", "tsv").start();
            MocrLayout layout = new MocrLayout();
            try (BufferedReader tsv = new BufferedReader(new InputStreamReader(tesseract.getInputStream(), StandardCharsets.UTF_8))) {
                readWords(tsv, layout);
            }
            return layout;
        } finally {
            image.delete();
        }
    }

    // TSV columns: level page block paragraph line word left top width height confidence text; level 5 is a word.
    private void readWords(BufferedReader tsv, MocrLayout layout) throws IOException {
        // Words come in tesseract's order. A block starts when the block number changes, and a
        // line starts when the block.paragraph.line key changes, so only consecutive rows are
        // grouped together.
        String lineKey = null;
        String blockKey = null;
        MocrTextBlock block = null;
        MocrTextLine line = null;
        String row;
        while ((row = tsv.readLine()) != null) {
            String[] f = row.split("\t");
            // Skips the header row, rows that are not words and words with blank text.
            if (f.length < 12 || !f[0].equals("5") || f[11].trim().isEmpty()) {
                continue;
            }
            int left = Integer.parseInt(f[6]);
            int top = Integer.parseInt(f[7]);
            Rect word = new Rect(left, top, left + Integer.parseInt(f[8]), top + Integer.parseInt(f[9]));
            // A word outside every region is dropped before it can open a block or line, so
            // filtered words leave no empty blocks.
            if (!inRegion(word)) {
                continue;
            }
            if (!f[2].equals(blockKey)) {
                blockKey = f[2];
                block = new MocrTextBlock();
                layout.addTextBlock(block);
            }
            if (!(f[2] + "." + f[3] + "." + f[4]).equals(lineKey)) {
                lineKey = f[2] + "." + f[3] + "." + f[4];
                line = new MocrTextLine();
                // The line rectangle starts as a copy of its first word's rectangle and later
                // grows by union with each further word.
                line.setRect(new Rect(word));
                block.addTextLine(line);
                block.addRegionRect(line.getRect());
            } else {
                // A space character spans from the line's right edge so far to the new word's left
                // edge, and is added before the union widens the line: right 50 and word left 58
                // give a space at 50..58.
                line.addCharacter(new MocrCharacter(' ', 0, new Rect(line.getRect().right, word.top, word.left, word.bottom), 0));
                line.getRect().union(word);
            }
            // A confidence below 60 marks every character of the word: 59.9 is uncertain, 60 is
            // not.
            int attributes = Float.parseFloat(f[10]) < UNCERTAIN_BELOW_CONFIDENCE ? UNCERTAIN : 0;
            String text = f[11];
            for (int i = 0; i < text.length(); i++) {
                // Cuts the word box into slices by integer division, so the slices meet the word's
                // edges exactly: left 10, width 10 and three characters give 10..13, 13..16 and
                // 16..20.
                int charLeft = word.left + word.width() * i / text.length();
                int charRight = word.left + word.width() * (i + 1) / text.length();
                line.addCharacter(new MocrCharacter(text.charAt(i), 0, new Rect(charLeft, word.top, charRight, word.bottom), attributes));
            }
        }
    }

    private boolean inRegion(Rect word) {
        if (region == null) {
            // With no region, every word counts.
            return true;
        }
        // Each rectangle takes four ints, and a trailing group of fewer than four is ignored. A
        // word counts when its centre lies inside any rectangle, with the right and bottom edges
        // excluded.
        for (int k = 0; k + 3 < region.length; k += 4) {
            if (new Rect(region[k], region[k + 1], region[k + 2], region[k + 3]).contains(word.centerX(), word.centerY())) {
                return true;
            }
        }
        return false;
    }
}
