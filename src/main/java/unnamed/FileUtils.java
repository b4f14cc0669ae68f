/*
 * Helpers for file-scheme URIs: deleting files and directory trees, copying a stream into a file,
 * checking whether a file exists, and guessing a MIME type when the content resolver reports none.
 * Methods that touch the filesystem accept only URIs that pass isFileScheme. deleteFiles skips
 * other URIs, while writeStreamToFile and isFileExists throw IllegalArgumentException. The
 * extension helpers take the text after the last dot that follows the last path separator.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.mitavik.mobile.utils.MimeUtils;
import com.mitavik.mobile.utils.StreamUtils;
import com.sylavan.twinkle.utils.TextUtilsExt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

public class FileUtils {

    /**
     * Deletes each file-scheme URI's path, recursing into directories, and logs how many top-level
     * paths were removed. Other URIs are skipped without notice.
     */
    public static void deleteFiles(List<Uri> uris) {
        int deletedFilesCount = 0;
        for (Uri uri : uris) {
            if (isFileScheme(uri)) {
                File toDelete = new File(uri.getPath());
                // Only an entry whose own delete succeeded is counted. A directory counts once
                // whatever its contents, and it is not counted if any child remains.
                deletedFilesCount += deleteRecursively(toDelete)
                        ? 1
                        : 0;
            }
        }
        Logger.info("FileUtils", "Deleted " + deletedFilesCount + " files of");
    }


    /**
     * Returns the resolver's type. Only for file URIs with no reported type does it fall back to a
     * guess from the extension, and the result can still be null or empty when nothing matches.
     */
    public static String getMimeType(ContentResolver resolver, Uri contentUri) {
        String mimeType = resolver.getType(contentUri);
        if (TextUtilsExt.equals(ContentResolver.SCHEME_FILE, contentUri.getScheme())
                && TextUtilsExt.isEmpty(mimeType)) {
            String fileExtension = TextUtilsExt.toLowerCase(MimeTypeMap.getFileExtensionFromUrl(contentUri.toString()));

            // If MimeTypeMap yields no extension, the local dot-based parser is tried; getFileName
            // returns the text after the last dot, that is, the extension.
            if (TextUtilsExt.isEmpty(fileExtension)) {
                fileExtension = TextUtilsExt.toLowerCase(getFileName(contentUri.toString()));
            }
            if (!TextUtilsExt.isEmpty(fileExtension)) {
                mimeType = MimeUtils.guessMimeTypeFromExtension(fileExtension);
            }
        }

        return mimeType;
    }


    /**
     * Copies the stream into the file at the URI's path, first creating any missing parent
     * directories and the file; an existing file is overwritten. Returns false only when the
     * directory or file cannot be created; read and write failures propagate as IOException. Both
     * streams are closed on every path, including the input stream passed in by the caller.
     */
    public static boolean writeStreamToFile(InputStream in, Uri uri) throws IOException {
        if (!isFileScheme(uri)) {
            throw new IllegalArgumentException("Only Uri with content scheme ContentResolver#SHEME_FILE is supported.");
        }

        File resultFile = new File(uri.getPath());
        File parentDirectory = resultFile.getParentFile();

        FileOutputStream out = null;
        try {
            // Because of short-circuiting, mkdirs runs only when the directory does not exist yet.
            boolean parentDirectoryExists = (parentDirectory.exists() || parentDirectory.mkdirs());
            boolean resultFileCreated = (resultFile.exists() || resultFile.createNewFile());

            if (!parentDirectoryExists || !resultFileCreated) {
                return false;
            }

            out = new FileOutputStream(resultFile);
            byte[] buffer = new byte[32 * 1024];
            int len;
            // Copies in 32 KiB chunks until read signals end of stream with -1.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return true;
        } finally {
            // The finally block also runs on the early false return, so the input stream is closed
            // even when nothing was written.
            StreamUtils.close(in);
            StreamUtils.close(out);
        }
    }


    /**
     * Returns the text after the final dot in the last path segment, or an empty string if there
     * is none. "/a/b.tar.gz" gives "gz"; "/a.b/c" gives "" because the separator comes after the
     * dot; a dot at index 0 also gives "".
     */
    private static String getFileName(String fileUri) {
        String fileName = "";
        int lastDotIndex = lastDotIndex(fileUri);
        if (lastDotIndex > 0) {
            fileName = fileUri.substring(lastDotIndex + 1);
        }
        return fileName;
    }

    /**
     * Returns -1 when the last separator comes after the last dot, so a dot in a directory name is
     * ignored.
     */
    private static int lastDotIndex(String fileUri) {
        int lastDotIndex = fileUri.lastIndexOf(".");
        int lastSeparatorIndex = lastSeparatorIndex(fileUri);
        return lastSeparatorIndex > lastDotIndex ? -1 : lastDotIndex;
    }

    private static int lastSeparatorIndex(String fileUri) {
        return fileUri.lastIndexOf(File.separator);
    }

    /**
     * Deletes children depth-first so that a directory is empty before its own delete. Child
     * results are ignored, and only the given file's delete result is returned. If listFiles
     * returns null, only the delete itself is attempted.
     */
    private static boolean deleteRecursively(File file) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }

        return file.delete();
    }

    public static boolean isFileScheme(Uri uri) {
        String scheme = uri.getScheme();
        // Uses startsWith, so any scheme that begins with the file scheme text also passes.
        return !TextUtils.isEmpty(scheme) && scheme.startsWith(ContentResolver.SCHEME_FILE);
    }

    /**
     * Returns false for a null URI or for any failure while resolving the path, such as a null
     * path, but throws for a non-file scheme.
     */
    public static boolean isFileExists(final Uri uri) throws IllegalArgumentException {
        if (uri == null) {
            return false;
        }
        if (!isFileScheme(uri)) {
            throw new IllegalArgumentException("Only Uri with content scheme ContentResolver#SHEME_FILE is supported.");
        }
        try {
            return new File(Objects.requireNonNull(uri.getPath())).exists();
        } catch (Exception ignored) {
        }
        return false;
    }

}
