/*
 * Zero-argument function that AboutFragment's lazy versionInfo delegate runs to fetch a
 * VersionInfo from the Toothpick root scope; invoke simply forwards to provideVersionInfo.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.data.version.VersionInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import toothpick.Toothpick;

final class VersionInfoFactory extends Lambda implements Function0 {
    public static final VersionInfoFactory INSTANCE = new VersionInfoFactory();

    VersionInfoFactory() {
        // The arity of 0 matches invoke, which takes no arguments.
        super(0);
    }

    public final VersionInfo provideVersionInfo() {
        return Toothpick.openScope("ROOT_SCOPE").getInstance(VersionInfo.class);
    }

    @Override
    public Object invoke() {
        return provideVersionInfo();
    }
}
