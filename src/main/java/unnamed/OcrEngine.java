/*
 * Abstract entry point for text recognition: open delegates to OcrEngineImpl with the app Context
 * and a license file name, and the engine it returns creates recognition sessions and
 * callback-driven tasks. LicenseException reports license failures.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;

public abstract class OcrEngine {

  public static OcrEngine open(Context context, String licenseFileName)
      throws IOException, OcrEngine.LicenseException {
    return OcrEngineImpl.createEngine(context, licenseFileName);
  }

  public abstract OcrSession createSession();

  public abstract RecognitionListener createTask(RecognitionListener.Callback onResultAvailable);

  public static final class LicenseException extends Exception {
    LicenseException() {
    }

    LicenseException(String message) {
      super(message);
    }

    LicenseException(Throwable cause) {
      super(cause);
    }
  }
}
