package unnamed;

import android.app.Application;

/** The Application that App builds on; it adds nothing to the platform's. */
public class BaseApplication extends Application {
}
