/*
 * Turns a File into a content Uri through FileProvider under the given authority, so it can be
 * passed wherever a (File) -> Uri function is expected.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.support.v4.content.FileProvider
import java.io.File

internal class FileToContentUriMapper(
    private val context: Context,
    private val authority: String
) : (File) -> Uri {
    override fun invoke(file: File): Uri = toContentUri(file)

    fun toContentUri(file: File): Uri = FileProvider.getUriForFile(context, authority, file)
}
