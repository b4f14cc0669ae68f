/*
 * Describes frame-by-frame recognition: images are submitted as bytes, frames are added with
 * sizes, a row stride and a Rect, and stop ends the run. FrameListener gets start, result and stop
 * events and returns a String per frame.
 */
package unnamed;

import android.graphics.Rect;

public interface FrameRecognizer {
  void submitImage(byte[] image);
  void addFrame(int sizeX, int sizeY, int bytesPerRow, Rect rect);

  void stop();

  public interface ErrorListener {
    void onError(Exception exception);
    void onImage(byte[] bytes);
  }

  public interface FrameListener {
    void onStart();

    void onResult(String text, String extra);

    String recognizeFrame(int sizedX, int sizedY, int bytesPerRow, Rect rect, byte[] bytes, int bytesPerPixel);

    void onStop();
  }

  public static enum FrameWarning {
    TextTooSmall
  }

  public static enum Stability {
    NotReady,
    Tentative,
    Verified,
    Available,
    TentativelyStable,
    Stable
  }
}
