/*
 * Turns a file URI into a File built from its path. The shared instance is one step of the
 * selection-to-URI sequence.
 */
package unnamed;

import android.net.Uri;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FileUriToFile extends Lambda implements Function1 {
    public static final FileUriToFile toFileMapper = new FileUriToFile();

    /**
     * A URI without a path makes the File constructor throw NullPointerException.
     */
    public final File toFile(Uri uri) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        return new File(uri.getPath());
    }

    FileUriToFile() {
        super(1);
    }

    @Override
    public Object invoke(Object uri) {
        return toFile((Uri) uri);
    }

}
