/*
 * Builds a File from the Uri's path component alone, ignoring its scheme and authority.
 */
package unnamed

import android.net.Uri
import java.io.File

internal object UriToFileMapper : (Uri) -> File {
    override fun invoke(uri: Uri) = toFile(uri)

    fun toFile(uri: Uri) = File(uri.path)
}
