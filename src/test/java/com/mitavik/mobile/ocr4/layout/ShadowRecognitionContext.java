// Stands in for the OCR engine's native library, which can't be had: Robolectric binds RecognitionContext's native
// methods here (robolectric.properties). The image pushed by the context is handed to Debian's tesseract
// ("tesseract <image> stdout tsv"), and its words come back as text blocks, lines and characters with their rectangles.
package com.mitavik.mobile.ocr4.layout;

import android.graphics.Rect;

import com.mitavik.mobile.ocr4.RecognitionContext;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

@Implements(RecognitionContext.class)
public class ShadowRecognitionContext {
    private static final int UNCERTAIN = 0x00010000;
    private static final int UNCERTAIN_BELOW_CONFIDENCE = 60;
    private int width;
    private byte[] gray;
    private int rows;
    private int[] region;

    @Implementation
    protected boolean tryToInstantiateNativeContext() {
        return true;
    }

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
    protected boolean initFineImage(int imageWidth, int imageHeight, int imageResolution) {
        width = imageWidth;
        gray = new byte[imageWidth * imageHeight];
        rows = 0;
        region = null;
        return true;
    }

    @Implementation
    protected boolean pushFineImageChunk(int height, int[] argbChunkOfPixels) {
        for (int i = 0; i < height * width; i++) {
            int p = argbChunkOfPixels[i];
            gray[rows * width + i] = (byte) (((p >> 16 & 255) + (p >> 8 & 255) + (p & 255)) / 3);
        }
        rows += height;
        return true;
    }

    @Implementation
    protected void nativeSetImageRegion(int[] rectArray) {
        region = rectArray;
    }

    @Implementation
    protected Object nativeRecognizeTextOnImageRegion() throws IOException {
        return nativeRecognizeTextOnImage();
    }

    @Implementation
    protected Object nativeRecognizeTextOnImage() throws IOException {
        File image = File.createTempFile("ocr", ".pgm");
        try {
            try (OutputStream out = new FileOutputStream(image)) {
                out.write(("P5\n" + width + " " + rows + "\n255\n").getBytes(StandardCharsets.US_ASCII));
                out.write(gray);
            }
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
        String lineKey = null;
        String blockKey = null;
        MocrTextBlock block = null;
        MocrTextLine line = null;
        String row;
        while ((row = tsv.readLine()) != null) {
            String[] f = row.split("\t");
            if (f.length < 12 || !f[0].equals("5") || f[11].trim().isEmpty()) {
                continue;
            }
            int left = Integer.parseInt(f[6]);
            int top = Integer.parseInt(f[7]);
            Rect word = new Rect(left, top, left + Integer.parseInt(f[8]), top + Integer.parseInt(f[9]));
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
                line.setRect(new Rect(word));
                block.addTextLine(line);
                block.addRegionRect(line.getRect());
            } else {
                line.addCharacter(new MocrCharacter(' ', 0, new Rect(line.getRect().right, word.top, word.left, word.bottom), 0));
                line.getRect().union(word);
            }
            int attributes = Float.parseFloat(f[10]) < UNCERTAIN_BELOW_CONFIDENCE ? UNCERTAIN : 0;
            String text = f[11];
            for (int i = 0; i < text.length(); i++) {
                int charLeft = word.left + word.width() * i / text.length();
                int charRight = word.left + word.width() * (i + 1) / text.length();
                line.addCharacter(new MocrCharacter(text.charAt(i), 0, new Rect(charLeft, word.top, charRight, word.bottom), attributes));
            }
        }
    }

    private boolean inRegion(Rect word) {
        if (region == null) {
            return true;
        }
        for (int k = 0; k + 3 < region.length; k += 4) {
            if (new Rect(region[k], region[k + 1], region[k + 2], region[k + 3]).contains(word.centerX(), word.centerY())) {
                return true;
            }
        }
        return false;
    }
}
