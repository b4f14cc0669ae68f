/*
 * Describes a recognition session. recognize turns a Bitmap into Blocks of Lines of Symbols and
 * reports progress, errors and warnings through a ProgressCallback; recognizeFile takes a file
 * path and returns plain text with an int array. getListener exposes a ResultListener that
 * receives LanguageCode values.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.mitavik.mobile.rtr.Language;

import java.io.IOException;

public interface OcrSession {
  Block[] recognize(Bitmap bitmap, ProgressCallback listener);
  TextResult recognizeFile(String imageFile) throws OcrEngine.LicenseException, IOException;

  void setLanguage(String lang);

  void close();

  OcrSession.ResultListener getListener();

  public interface ProgressCallback {
    void onProgress(int progress);

    void onError(Exception ex);

    boolean onWarning(int pageIndex, OcrSession.RecognitionWarning warning);
  }

  public static enum RecognitionWarning {
    RecognitionIsSlow,
    ProbablyLowQualityImage,
    ProbablyWrongLanguage,
    WrongLanguage,
    TextTooSmall
  }

  public static final class TextResult {
    /**
     * Stores the given array as wordOffsets directly, without copying, so later changes made by
     * the caller show through.
     */
    public TextResult(String text, int[] wordSeparatorsInUTF8Text) {
      this.text = text;
      this.wordOffsets = wordSeparatorsInUTF8Text;
    }

    public final String text;
    public final int[] wordOffsets;
  }

  public static final class Block {
    public final Line[] lines;

    /**
     * Block, Line and Symbol have package-private constructors, so only code in this package
     * builds the result tree.
     */
    Block(Line[] lines) {
      this.lines = lines;
    }
  }

  public static final class Line {
    public final String text;
    public final Point[] corners;
    public final Rect bounds;
    public final OcrSession.Symbol[] symbols;

    /**
     * Parameter order is text, bounds, corners, symbols, unlike the field order; bounds must be
     * passed before corners.
     */
    Line(String text, Rect bounds, Point[] corners, OcrSession.Symbol[] symbols) {
      this.text = text;
      this.bounds = bounds;
      this.corners = corners;
      this.symbols = symbols;
    }
  }

  public static final class Symbol {
    public final int codePoint;
    public final Rect bounds;
    public final Point[] corners;
    public final int flags;
    public final int confidence;

    /**
     * confidence comes second, before bounds and corners, and flags comes last.
     */
    Symbol(int codePoint, int confidence, Rect bounds, Point[] corners, int flags) {
      this.codePoint = codePoint;
      this.confidence = confidence;
      this.corners = corners;
      this.bounds = bounds;
      this.flags = flags;
    }
  }

  public interface ResultListener {
    void setLanguages(Language... languages);
  }
}
