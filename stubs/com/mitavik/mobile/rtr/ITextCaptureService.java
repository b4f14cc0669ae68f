// Stands in for the real-time recognition SDK's text capture interface, which can't be had.
package com.mitavik.mobile.rtr;

import android.graphics.Point;

public interface ITextCaptureService extends IRecognitionService {

    final class CharInfo {
        public final int Color;
        public final int BackgroundColor;
        public final Point[] Quadrangle;

        public CharInfo(int color, int backgroundColor, Point[] quadrangle) {
            Color = color;
            BackgroundColor = backgroundColor;
            Quadrangle = quadrangle;
        }
    }

    final class TextLine {
        public final String Text;
        public final Point[] Quadrangle;
        public final CharInfo[] CharInfo;

        public TextLine(String text, Point[] quadrangle, CharInfo[] charInfo) {
            Text = text;
            Quadrangle = quadrangle;
            CharInfo = charInfo;
        }
    }

    interface Callback extends IRecognitionService.Callback {
        void onFrameProcessed(TextLine[] lines, ResultStabilityStatus status, Warning warning);
    }

    interface ExtendedSettings {
        boolean isRecognitionEnabled();

        void setRecognitionEnabled(boolean value);

        boolean isFrameMergingEnabled();

        void setFrameMergingEnabled(boolean value);

        boolean isCJKVerticalTextEnabled();

        void setCJKVerticalTextEnabled(boolean value);

        void setNamedProperty(String name, Object value);
    }

    void setRecognitionLanguage(Language... languages);

    void setTranslationDictionary(String translationDictionaryName);

    ExtendedSettings getExtendedSettings();
}
