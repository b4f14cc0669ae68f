// Stands in for the real-time recognition SDK's still-image recognition and translation interface,
// which can't be had.
package com.mitavik.mobile.rtr;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.IOException;

public interface IRecognitionCoreAPI {

    enum Warning { RecognitionIsSlow, ProbablyLowQualityImage, ProbablyWrongLanguage, WrongLanguage, TextTooSmall }

    final class CharInfo {
        public final int Color;
        public final int BackgroundColor;
        public final Rect Rect;
        public final Point[] Quadrangle;
        public final int Attributes;

        public CharInfo(int color, int backgroundColor, Rect rect, Point[] quadrangle, int attributes) {
            Color = color;
            BackgroundColor = backgroundColor;
            Rect = rect;
            Quadrangle = quadrangle;
            Attributes = attributes;
        }
    }

    final class TextLine {
        public final String Text;
        public final Rect Rect;
        public final Point[] Quadrangle;
        public final CharInfo[] CharInfo;

        public TextLine(String text, Rect rect, Point[] quadrangle, CharInfo[] charInfo) {
            Text = text;
            Rect = rect;
            Quadrangle = quadrangle;
            CharInfo = charInfo;
        }
    }

    final class TextBlock {
        public final TextLine[] TextLines;

        public TextBlock(TextLine[] textLines) {
            TextLines = textLines;
        }
    }

    final class TranslationResult {
        public final String TranslatedText;
        public final int[] Mapping;

        public TranslationResult(String translatedText, int[] mapping) {
            TranslatedText = translatedText;
            Mapping = mapping;
        }
    }

    interface TextRecognitionCallback {
        boolean onProgress(int progress, Warning warning);

        void onTextOrientationDetected(int orientation);

        void onError(Exception exception);
    }

    interface ProcessingSettings {
        int getProcessingThreadsCount();

        void setProcessingThreadsCount(int threadsCount);
    }

    interface TextRecognitionSettings {
        void setRecognitionLanguage(Language... languages);

        void setAreaOfInterest(Rect areaOfInterest);
    }

    TextBlock[] recognizeText(Bitmap image, TextRecognitionCallback callback);

    TranslationResult translate(String text) throws Engine.LicenseException, IOException;

    void setTranslationDictionary(String dictionaryName);

    void close();

    ProcessingSettings getProcessingSettings();

    TextRecognitionSettings getTextRecognitionSettings();
}
