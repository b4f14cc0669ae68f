/*
 * A predicate that accepts only Uris whose scheme equals "file".
 */
package unnamed

import android.net.Uri

internal object FileUriFilter : (Uri) -> Boolean {
    override fun invoke(uri: Uri): Boolean = isFileUri(uri)

    fun isFileUri(uri: Uri) = "file" == uri.scheme
}
