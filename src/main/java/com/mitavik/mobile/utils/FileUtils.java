/*
 * Helpers for file-scheme Uris on Android: scheme checks, MIME type lookup, size, existence,
 * copying, recursive deletion, filename sanitising, and granting Uri access to the activities that
 * can handle an Intent. Most Uri-taking methods first run isFileUri and then work on a
 * java.io.File built from uri.getPath(). exists, getLength and both copy methods throw
 * IllegalArgumentException for other schemes, while deleteFiles just skips them. The two copy
 * overloads chain: the Uri-to-Uri version opens the source stream and hands it to the
 * stream-to-Uri version, which does the actual writing.
 */
package com.mitavik.mobile.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.sylavan.twinkle.utils.ApplicationUtils;
import com.sylavan.twinkle.utils.TextUtilsExt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.regex.Pattern;

public class FileUtils
{
    public static final int BUFFER_SIZE_1K = 1024;
    /**
     * 32 * 1024 = 32768 bytes, the chunk size used by the copy loop.
     */
    public static final int BUFFER_SIZE_32K = BUFFER_SIZE_1K * 32;
    private static final String TAG = "FileUtils";
    /**
     * Matches any single / \ ? % * : | " < or > character; cleanupFilename removes every match.
     */
    private static final Pattern RESERVED_FILENAME_CHARS = Pattern.compile("[\\/\\\\?%*:|\"<>]");

    private FileUtils()
    {
    }

    /**
     * Grants read and write access to the Intent's data Uri to the package of each activity that
     * resolves the Intent with MATCH_DEFAULT_ONLY, so it has to run before the Intent is started;
     * when ApplicationUtils.hasLollipop() is false it does nothing.
     */
    public static void checkPermissions(@NonNull Context context, @NonNull Intent intent)
    {
        if (ApplicationUtils.hasLollipop())
        {
            Uri uri = intent.getData();
            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList)
            {
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }

        }
    }

    public static boolean isFileUri(@NonNull Uri uri)
    {
        String scheme = uri.getScheme();
        // The emptiness check comes first, so startsWith is only reached for a non-empty scheme.
        return !TextUtilsExt.isEmpty(scheme) && scheme.startsWith(ContentResolver.SCHEME_FILE);
    }

    @Nullable
    public static String getMimeType(Context context, @NonNull Uri uri)
    {
        return getMimeType(context.getContentResolver(), uri);
    }

    @Nullable
    public static String getMimeType(@NonNull ContentResolver resolver, @NonNull Uri uri)
    {
        // The resolver's answer is used as is for every scheme; the extension fallback below only
        // runs for file Uris where it came back empty.
        String mimeType = resolver.getType(uri);

        if (TextUtilsExt.equals(ContentResolver.SCHEME_FILE, uri.getScheme()) && TextUtilsExt.isEmpty(mimeType))
        {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            extension = TextUtilsExt.toLowerCase(extension);
            if (TextUtilsExt.isEmpty(extension))
            {
                extension = TextUtilsExt.toLowerCase(getExtension(uri.toString()));
            }
            if (!TextUtilsExt.isEmpty(extension))
            {
                mimeType = MimeUtils.guessMimeTypeFromExtension(extension);
            }
        }
        // Stays the resolver's value, possibly null, when no extension could be found.
        return mimeType;
    }

    /**
     * Returns "" when there is no extension: indexOfExtension gives -1, or 0 for a dot at the very
     * start, and the index > 0 check rejects both.
     */
    private static String getExtension(@NonNull String uri)
    {
        String ext = "";
        int index = indexOfExtension(uri);
        if (index > 0)
        {
            ext = uri.substring(index + 1);
        }
        return ext;
    }

    private static int indexOfExtension(@NonNull String filename)
    {
        int extensionPos = filename.lastIndexOf(".");
        int lastUnixPos = indexOfLastSeparator(filename);
        // A dot before the last separator belongs to a directory name, e.g. "/a.b/c" has its dot
        // at 2 and its separator at 4, so the result is -1.
        return lastUnixPos > extensionPos ? -1 : extensionPos;
    }

    private static int indexOfLastSeparator(@NonNull String filename)
    {
        return filename.lastIndexOf(File.separator);
    }

    /**
     * Returns false for null instead of throwing, unlike the other helpers; any non-file scheme
     * still throws.
     */
    public static boolean exists(@Nullable Uri uri) throws IllegalArgumentException
    {
        if (uri == null)
        {
            return false;
        }
        else if (!isFileUri(uri))
        {
            throw new IllegalArgumentException(
                    "Only Uri with content scheme ContentResolver#SHEME_FILE is supported.");
        }

        File file = new File(uri.getPath());
        return file.exists();
    }

    public static String cleanupFilename(@NonNull String filename)
    {
        // Deletes rather than replaces each reserved character, e.g. "a:b?.txt" becomes "ab.txt".
        return RESERVED_FILENAME_CHARS.matcher(filename).replaceAll("");
    }

    /**
     * Gets file size associated with Uri in bytes.
     *
     * @throws IllegalArgumentException if Uri scheme differs to <b>file://</b>.
     */
    public static long getLength(@NonNull Uri uri) throws IllegalArgumentException
    {
        if (!isFileUri(uri))
        {
            throw new IllegalArgumentException(
                    "Only Uri with content scheme ContentResolver#SHEME_FILE is supported.");
        }

        File file = new File(uri.getPath());
        // File.length() returns 0 when the file does not exist, so a 0 result does not tell a
        // missing file from an empty one.
        return file.length();
    }

    /**
     * Copies file associated with {@code from} to {@code to}. {@code from} and {@code to} MUST BOTH have
     * {@link android.content.ContentResolver#SCHEME_FILE} scheme.
     *
     * @return true If file was copied successfully.
     */
    public static boolean copy(@NonNull Uri from, @NonNull Uri to)
    {
        // The scheme check sits outside the try, so a wrong scheme throws instead of returning
        // false.
        if (!isFileUri(from) || !isFileUri(to))
        {
            throw new IllegalArgumentException(
                    "Only Uri with content scheme ContentResolver#SHEME_FILE is supported.");
        }
        InputStream input = null;
        try
        {
            input = new FileInputStream(from.getPath());
            return copy(input, to);
        }
        catch (Exception e)
        {
            // Any exception from opening the source or from the stream overload, including
            // IOException, is logged and turned into false.
            Log.e(TAG, "Failed to copy file from " + from + " to " + to, e);
            return false;
        }
        finally
        {
            StreamUtils.close(input);
        }
    }

    /**
     * Copies specified input to specified file.
     *
     * @param input input stream
     * @param to    Uri expected to be file {@code to.getScheme().equals(ContentResolver.SCHEME_FILE)}
     */
    public static boolean copy(@NonNull InputStream input, @NonNull Uri to) throws IOException
    {
        if (!isFileUri(to))
        {
            throw new IllegalArgumentException(
                    "Only Uri with content scheme ContentResolver#SHEME_FILE is supported.");
        }
        OutputStream output = null;
        boolean result = false;
        // The stream overload closes input in its finally block even though the caller opened it,
        // so the caller must not use the stream afterwards. It returns false without writing when
        // the parent directory or the target file cannot be created; IOExceptions from creating,
        // reading or writing propagate.
        File toFile = new File(to.getPath());
        final File toParent = toFile.getParentFile();
        try
        {
            // Short-circuit: mkdirs and createNewFile only run when the directory or file is
            // missing.
            boolean directoryCreated = toParent.exists() || toParent.mkdirs();
            boolean fileCreated = toFile.exists() || toFile.createNewFile();
            if (directoryCreated && fileCreated)
            {
                // FileOutputStream truncates an existing file, so earlier contents are replaced
                // rather than appended to.
                output = new FileOutputStream(toFile);
                byte[] buffer = new byte[BUFFER_SIZE_32K];
                int size; //get the size & read the data
                // read returns -1 at end of stream, which ends the loop; each pass writes only the
                // size bytes actually read.
                while ((size = input.read(buffer)) > 0)
                {
                    output.write(buffer, 0, size);  //write the data to the new file
                }
                // Set only after the whole stream is written; an exception skips it and propagates
                // once both streams are closed.
                result = true;
            }
        }
        finally
        {
            StreamUtils.close(input);
            StreamUtils.close(output);
        }
        return result;
    }

    /**
     * Deletes the file or directory tree behind each file-scheme Uri and logs how many top-level
     * entries were deleted out of the list size; Uris with other schemes are skipped but still
     * counted in that total.
     */
    public static void deleteFiles(@NonNull List<Uri> uris)
    {
        int count = 0;
        for (Uri uri : uris)
        {
            if (FileUtils.isFileUri(uri))
            {
                if (deleteFilesRecursive(new File(uri.getPath())))
                {
                    ++count;
                }
            }
        }
        Log.i(TAG, "Deleted " + count + " files of " + uris.size());
    }

    private static boolean deleteFilesRecursive(@NonNull File fileOrDirectory)
    {
        // Children are deleted first because File.delete() fails on a non-empty directory; their
        // results are ignored, so one undeletable child makes the directory's own delete return
        // false.
        if (fileOrDirectory.isDirectory())
        {
            File[] children = fileOrDirectory.listFiles();
            if (children != null)
            {
                for (File child : children)
                {
                    deleteFilesRecursive(child);
                }
            }
        }
        return fileOrDirectory.delete();
    }

}
