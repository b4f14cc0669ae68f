/*
 * Concrete engine over the OCR library. createEngine loads the native library, wraps the app's
 * assets as the only data source, reads the license file from that same source and creates the
 * native Engine. The instance keeps the Context, Engine and data source, and passes itself, not
 * the Engine, to the RecognizerImpl sessions and OcrOverlayView tasks it creates.
 */
package unnamed;

import android.content.Context;

import com.mitavik.mobile.ocr4.AssetDataSource;
import com.mitavik.mobile.ocr4.BadLicenseException;
import com.mitavik.mobile.ocr4.DataSource;
import com.mitavik.mobile.ocr4.Engine;
import com.mitavik.mobile.ocr4.FileLicense;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class OcrEngineImpl extends OcrEngine {
  private Engine engine;
  private DataSource dataSource;
  private Context context;
  private String licenseFile = null;

  private OcrEngineImpl(Context context, Engine engine, DataSource dataSource) {
    this.context = context;
    this.engine = engine;
    this.dataSource = dataSource;
  }

  static OcrEngine createEngine(Context context, String licenseFileName)
      throws IOException, OcrEngine.LicenseException {
    // A null license name fails before the native library is loaded; a null context fails only
    // later, at getAssets, after loading.
    if (licenseFileName == null) {
      throw new IllegalArgumentException("Argument 'licenseFileName' is null");
    } else {
      Engine.loadNativeLibrary();
      AssetDataSource dataSource = new AssetDataSource(context.getAssets());
      List<DataSource> dataSources = new ArrayList<>();
      dataSources.add(dataSource);
      FileLicense license = new FileLicense(dataSource, licenseFileName);

      try {
        Engine engine = Engine.createInstance(context, dataSources, license);
        return new OcrEngineImpl(context, engine, dataSource);
      } catch (BadLicenseException e) {
        throw new OcrEngine.LicenseException(e.getMessage());
      }
    }
  }

  @Override
  public OcrSession createSession() {
    return new RecognizerImpl(this);
  }

  @Override
  public RecognitionListener createTask(RecognitionListener.Callback handler) {
    // A null handler is rejected here instead of failing later inside the task.
    if (handler == null) {
      throw new IllegalArgumentException("Argument 'callback' is null");
    } else {
      return new OcrOverlayView(context, this, handler);
    }
  }

  @Override
  protected void finalize() throws Throwable {
  }

  /**
   * Package-private, so the native Engine is reachable only from code in this package.
   */
  Engine getEngine() {
    return this.engine;
  }
}
