package unnamed;

import android.net.Uri;

final class FileUriFilter extends Lambda implements Function1 {
    public static final FileUriFilter fileUriFilter = new FileUriFilter();

    public final boolean isFileUri(Uri uri) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        return Intrinsics.areEqual("file", uri.getScheme());
    }

    FileUriFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object uri) {
        return isFileUri((Uri) uri);
    }

}
