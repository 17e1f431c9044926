/*
 * File-system helpers that copy, create, delete, measure and check paths, each reporting success
 * as a boolean instead of throwing. copy sends directories to copyDirectory, which recurses and
 * calls copyFile for each regular file. Both rely on ensureDir to create destination directories
 * first. A FileCopyFilter, when given, decides whether an existing destination is replaced.
 * Recursive operations stop at the first failing entry and leave earlier work in place. The size
 * and existence helpers go through toFile, so a blank path counts as absent. existsForPath can
 * also fall back to the content resolver on newer Android versions.
 */
package app.core;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public abstract class FileUtils2 {
    /**
     * A null source fails, and a directory is copied recursively. Anything else goes to copyFile,
     * which fails for a source that does not exist.
     */
    public static boolean copy(File file, File file2, FileCopyFilter fileCopyFilter) {
        if (file == null) {
            return false;
        }
        if (file.isDirectory()) {
            return copyDirectory(file, file2, fileCopyFilter);
        }
        return copyFile(file, file2, fileCopyFilter);
    }

    public static boolean copyDirectory(File file, File file2, FileCopyFilter fileCopyFilter) {
        if (file == null || file2 == null) {
            return false;
        }
        // A trailing separator makes the prefix test compare whole path parts. Source "/a/b" and
        // destination "/a/bc" become "/a/b/" and "/a/bc/", which do not match, so the copy is
        // allowed. Destination "/a/b/c" becomes "/a/b/c/", which starts with "/a/b/", so it is
        // refused, since copying a folder into itself would recurse without end.
        String srcPath = file.getPath() + File.separator;
        String destPath = file2.getPath() + File.separator;
        // ensureDir creates the destination and its parents before any child is written. It fails
        // if the destination exists as a plain file.
        if (destPath.startsWith(srcPath) || !file.exists() || !file.isDirectory() || !ensureDir(file2)) {
            return false;
        }
        File[] listFiles = file.listFiles();
        if (listFiles != null && listFiles.length > 0) {
            // The first child that fails aborts the whole copy. Entries that are neither a file
            // nor a directory are skipped, and an empty or unreadable listing still counts as
            // success.
            for (File file3 : listFiles) {
                File file4 = new File(new StringBuilder(destPath).append(file3.getName()).toString());
                if (!file3.isFile()) {
                    if (file3.isDirectory() && !copyDirectory(file3, file4, fileCopyFilter)) {
                        return false;
                    }
                } else if (!copyFile(file3, file4, fileCopyFilter)) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    public static boolean copyFile(File file, File file2, FileCopyFilter fileCopyFilter) {
        // Needs two different, non-null paths, and the source must be an existing regular file;
        // anything else returns false.
        if (file != null && file2 != null && !file.equals(file2) && file.exists() && file.isFile()) {
            if (file2.exists()) {
                // A filter that answers false keeps the existing destination and reports success.
                // With a null filter the destination is always replaced.
                if (fileCopyFilter != null && !fileCopyFilter.shouldReplace(file, file2)) {
                    return true;
                }
                // The old destination is deleted before writing, and the write uses append false,
                // so a failed delete stops the copy before any bytes are written.
                if (!file2.delete()) {
                    return false;
                }
            }
            if (!ensureDir(file2.getParentFile())) {
                return false;
            }
            try {
                String absolutePath = file2.getAbsolutePath();
                FileInputStream fileInputStream = new FileInputStream(file);
                // The stream write is utilcode's FileIOUtils.writeFileFromIS.
                return FileIOUtils.writeFileFromIS(toFile(absolutePath), fileInputStream, false);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * An existing file is deleted and then recreated empty. Missing parent directories are created
     * first.
     */
    public static boolean createFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists() && !file.delete()) {
            return false;
        }
        if (ensureDir(file.getParentFile())) {
            try {
                return file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public static boolean ensureDir(File file) {
        // An existing path is accepted only if it is a directory. A missing one is created along
        // with its parents.
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    public static boolean delete(File file) {
        if (file == null) {
            return false;
        }
        if (file.isDirectory()) {
            return deleteDirectory(file);
        }
        // A path that does not exist counts as deleted, so the result is true.
        return !file.exists() || (file.isFile() && file.delete());
    }

    /**
     * A missing path counts as already deleted, while a plain file is refused. Children are
     * removed depth-first, so the directory itself is deleted only once it is empty.
     */
    public static boolean deleteDirectory(File file) {
        File[] listFiles;
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory() && (listFiles = file.listFiles()) != null && listFiles.length > 0) {
            for (File file2 : listFiles) {
                if (file2.isFile()) {
                    if (!file2.delete()) {
                        return false;
                    }
                } else if (file2.isDirectory() && !deleteDirectory(file2)) {
                    return false;
                }
            }
        } else if (!file.isDirectory()) {
            return false;
        }
        return file.delete();
    }

    /**
     * Adds up the lengths of all files in the tree; the directory entries themselves add nothing.
     * A null argument throws NullPointerException on the first call.
     */
    public static long sizeOf(File file) {
        long sizeOf;
        if (!file.exists()) {
            return 0L;
        }
        if (file.isDirectory()) {
            long j = 0;
            File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (File file2 : listFiles) {
                    if (file2.isDirectory()) {
                        sizeOf = sizeOf(file2);
                    } else {
                        sizeOf = file2.length();
                    }
                    j += sizeOf;
                }
                return j;
            }
            return j;
        }
        return 0L;
    }

    public static File toFile(String str) {
        // Blank input yields null, which the callers shown treat as absent (utilcode's StringUtils.isSpace: null or
        // whitespace only).
        if (StringUtils.isSpace(str)) {
            return null;
        }
        return new File(str);
    }

    public static long getLength(String str) {
        File file;
        if (str.matches("[a-zA-z]+://[^\\s]*")) {
            HttpURLConnection openConnection = null;
            try {
                openConnection = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(new URL(str)
                        .openConnection());
                // Asking for the identity encoding keeps the response uncompressed, so the content
                // length is the real byte count. That length is -1 when the server sends none.
                openConnection.setRequestProperty("Accept-Encoding", "identity");
                openConnection.connect();
                if (openConnection.getResponseCode() == 200) {
                    return openConnection.getContentLength();
                }
                return -1;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (openConnection != null) {
                    openConnection.disconnect();
                }
            }
        }
        // For an existing regular file this returns its length. A blank, missing or directory path
        // returns -1.
        if (((file = toFile(str)) == null || !file.exists() || !file.isFile()) ? false : true) {
            return file.length();
        }
        return -1L;
    }

    /**
     * A blank path returns 0 and a directory returns its recursive total. An existing file returns
     * its length, and anything else returns -1.
     */
    public static long getSize(String str) {
        File file = toFile(str);
        if (file == null) {
            return 0L;
        }
        if (file.isDirectory()) {
            return sizeOf(file);
        }
        if (file.exists() && file.isFile()) {
            return file.length();
        }
        return -1L;
    }

    public static boolean existsAnywhere(File file) {
        if (file.exists()) {
            return true;
        }
        return existsForPath(file.getAbsolutePath());
    }

    public static boolean existsForPath(String str) {
        File file = toFile(str);
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return true;
        }
        // From API 29 the string is also parsed as a Uri and opened read-only through the
        // application's ContentResolver. Getting a descriptor means the target exists, and it
        // still counts as existing if closing the descriptor fails.
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                Uri parse = Uri.parse(str);
                Context f = AppUtils2.getApp();
                AssetFileDescriptor openAssetFileDescriptor = f.getContentResolver().openAssetFileDescriptor(parse, "r");
                if (openAssetFileDescriptor == null) {
                    return false;
                }
                try {
                    openAssetFileDescriptor.close();
                    return true;
                } catch (IOException ignored) {
                    return true;
                }
            } catch (FileNotFoundException ignored) {
                return false;
            }
        }
        return false;
    }

    static {
        System.getProperty("line.separator");
        DEFAULT_TYPE = 0;
    }

    public static final int DEFAULT_TYPE;
}
