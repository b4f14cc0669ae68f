/*
 * Immutable capture target made of a Uri and an int source. Instances come from
 * Companion.forDirectory, which always sets source 1, or from the public marker constructor, which
 * accepts any source.
 */
package unnamed;

import android.net.Uri;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CaptureParams {
    private final Uri uri;
    private final int source;
    public static final CaptureParams.Companion Companion = new CaptureParams.Companion((DefaultConstructorMarker)null);

    public final Uri getUri() {
        return this.uri;
    }

    public final int getSource() {
        return this.source;
    }

    private CaptureParams(Uri uri, int source) {
        this.uri = uri;
        this.source = source;
    }

    public CaptureParams(Uri uri, int source, DefaultConstructorMarker marker) {
        this(uri, source);
    }

    public static final class Companion {
        private final CaptureParams create(Uri uri, int source) {
            return new CaptureParams(uri, source, (DefaultConstructorMarker)null);
        }

        public final CaptureParams forDirectory(Uri directoryUri) {
            Intrinsics.checkParameterIsNotNull(directoryUri, "directoryUri");
            // A null directoryUri throws here. Otherwise the result carries that Uri and source 1.
            return this.create(directoryUri, 1);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
