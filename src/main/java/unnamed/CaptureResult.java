/*
 * Accumulates Uris in insertion order and keeps duplicates.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CaptureResult {
    private final ArrayList<Uri> uris = new ArrayList<>();

    public final void addUri(Uri uri) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        this.uris.add(uri);
    }

    public final int size() {
        return this.uris.size();
    }

    public final List<Uri> getUris() {
        // Returns the internal list itself, so changes made through it alter this result.
        return this.uris;
    }

    @Override
    public String toString() {
        return "CaptureResult[ uris=" + this.uris + " ]";
    }
}
