/*
 * A frame recognition task made by OcrEngine.createTask: OcrOverlayView recognizes the frames it is given
 * in the languages set here and hands the text areas it finds, with their corners and character styles,
 * to the Callback.
 */
package unnamed;

import android.graphics.Point;

import com.mitavik.mobile.rtr.Language;

public interface RecognitionListener extends FrameRecognizer {
    void setLanguages(Language... languages);

    interface Callback extends FrameRecognizer.ErrorListener {
        void onFrameProcessed(TextArea[] textAreas, FrameRecognizer.Stability stability, FrameRecognizer.FrameWarning warning);
    }

    final class TextArea {
        public final String text;
        public final Point[] corners;
        public final CharStyle[] styles;

        public TextArea(String text, Point[] corners, CharStyle[] styles) {
            this.text = text;
            this.corners = corners;
            this.styles = styles;
        }
    }

    final class CharStyle {
        public final int color;
        public final int backgroundColor;
        public final Point[] corners;

        public CharStyle(int color, int backgroundColor, Point[] corners) {
            this.color = color;
            this.backgroundColor = backgroundColor;
            this.corners = corners;
        }
    }
}
