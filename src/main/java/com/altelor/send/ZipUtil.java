/*
 * Packs the top-level regular files of a directory into zip archives named from the current
 * millisecond, placed in a target directory. The size-limited zipFolder opens an archive through
 * getNewZipOutputStream. Before each file it asks the ZipFileWithZipOutputStream holder whether
 * adding that file would pass maxSize, and if so it finishes that stream and opens a new archive.
 * The two-argument zipFolder writes every file into a single archive and returns its path. Both go
 * through zipFiles, which skips subdirectories and stores entries by bare file name. Errors are
 * printed rather than thrown.
 */
package com.altelor.send;

import com.altelor.send.other.ZipFileWithZipOutputStream;
import com.altelor.util.ToolUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    private static final String TAG = "ZipUtil";

    /**
     * create a new zipOutputStream
     *
     * @param targetPath target directory path of the zip file
     * @return zip file with its ZipOutputStream
     */
    private static ZipFileWithZipOutputStream getNewZipOutputStream(String targetPath) {

        ZipFileWithZipOutputStream zipFileWithZipOutputStream;
        // These stay null if creating the file or the stream fails, so the returned holder reports
        // isValid false and callers skip writing.
        ZipOutputStream zipOutputStream = null;
        File zipFile = null;
        // Two calls within the same millisecond build the same path, so a name that already exists
        // is built again until the timestamp moves on.
        String zipFilePath = targetPath + File.separator + getZipFileName();
        while (new File(zipFilePath).exists()) {

            zipFilePath = targetPath + File.separator + getZipFileName();
        }

        try {
            zipFile = new File(zipFilePath);

            boolean result = false;
            // A file that exists by this point is deleted and created anew. result stays false
            // when either step fails, which leaves the stream null.
            if (!zipFile.exists()) {

                result = zipFile.createNewFile();
            } else {

                if (zipFile.delete()) {

                    result = zipFile.createNewFile();
                }
            }

            if (result) {

                // The stream is opened only after createNewFile succeeded, so every valid holder
                // points at a file this call created.
                zipOutputStream = new ZipOutputStream(new FileOutputStream(zipFile));
            }


        } catch (IOException e) {
            e.printStackTrace();
        }

        zipFileWithZipOutputStream = new ZipFileWithZipOutputStream(zipFile, zipOutputStream);

        return zipFileWithZipOutputStream;
    }

    /**
     * create a zip file name
     *
     * @return zipFileName
     */
    private static String getZipFileName() {

        String zipFileName;

        // The pattern yields 17 digits down to the millisecond, so names sort in creation order.
        // The result is "android_" followed by those digits and ".zip".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
        Date curDateFormat = new Date();
        String fileName = dateFormat.format(curDateFormat);
        zipFileName = "android_" + fileName + ".zip";

        return zipFileName;
    }


    /**
     * create the zip directory next to the log path
     *
     * @param logPath log path
     * @param needLog {@code true} for the log zip directory, {@code false} for the crash zip directory
     * @return zip directory full path
     */
    public static String getZipFilePath(File logPath, boolean needLog) {

        String zipFilePath;

        File zipPath;
        if (needLog) {

            // The zip directory is a sibling of logPath. For example, logPath /a/b/log gives
            // /a/b/logZip, or /a/b/crashZip when needLog is false.
            zipPath = new File(logPath.getParent() + "/logZip");
        } else {

            zipPath = new File(logPath.getParent() + "/crashZip");
        }

        if (!zipPath.exists()) {

            // mkdirs also creates any missing parent directories.
            zipPath.mkdirs();
        }

        zipFilePath = zipPath.getAbsolutePath();

        return zipFilePath;
    }

    /**
     * check that the source path is a non-empty directory
     *
     * @param filePath source file path
     * @return {@code true} if valid{@code false} if otherwise
     */
    private static boolean isValidSourceFilePath(String filePath) {

        boolean isValid = false;

        if (ToolUtils.isEmptyCharSequence(filePath)) {

            return false;
        }

        File file = new File(filePath);

        if (file.exists() && file.isDirectory()) {

            // list() returns null when the directory can't be read, and that counts as invalid.
            // Any entry makes the path valid, subdirectories included.
            String[] list = file.list();

            if (list != null && list.length > 0) {

                isValid = true;
            }
        }

        return isValid;
    }

    /**
     * finish & close zipOutputStream
     *
     * @param zipOutputStream specified ZipOutputStream
     */
    private static void releaseZipOutputStream(ZipOutputStream zipOutputStream) {

        if (zipOutputStream != null) {

            try {

                // finish writes the archive's central directory. close is still attempted in
                // finally when finish fails, so the file handle is released either way.
                zipOutputStream.finish();
            } catch (IOException e) {

                e.printStackTrace();
            } finally {

                try {

                    zipOutputStream.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * zip specified file
     *
     * @param fileDirectory  specified file`s parent directory path
     * @param entryName      zipEntryName
     * @param zipOutputStream zip stream - ZipOutputStream
     */
    private static void zipFiles(String fileDirectory, String entryName, ZipOutputStream
            zipOutputStream) {

        // A null stream comes from a holder whose archive could not be opened. The file is then
        // skipped.
        if (zipOutputStream == null) {

            return;
        }

        // entryName is the bare file name, so every entry sits at the archive root with no folder
        // structure.
        File srcFile = new File(fileDirectory + "/" + entryName);

        // Directories and paths that don't exist are passed over without an entry.
        if (srcFile.isFile()) {

            ZipEntry zipEntry = new ZipEntry(entryName);

            FileInputStream inputStream = null;

            try {

                inputStream = new FileInputStream(srcFile);

                // The input is opened before the entry starts, so a file that can't be opened adds
                // no entry. closeEntry in finally then has no open entry to end.
                zipOutputStream.putNextEntry(zipEntry);

                int len;
                // A 1 MiB buffer is allocated for each file copied.
                byte[] buf = new byte[1024*1024];

                while ((len = inputStream.read(buf)) != -1) {

                    zipOutputStream.write(buf, 0, len);
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {

                try {
                    // The entry is ended even after a read error, keeping whatever bytes were
                    // written, so the next file can start its own entry.
                    zipOutputStream.closeEntry();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (inputStream != null) {

                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * zip specified folder
     *
     * @param sourcePath source file path
     * @param targetPath target file path
     * @param maxSize    max size in bytes of a single zip file
     */
    public synchronized static void zipFolder(String sourcePath, String targetPath, long maxSize) {

        if (!isValidSourceFilePath(sourcePath)) {

            return;
        }

        if (ToolUtils.isEmptyCharSequence(targetPath)) {

            return;
        }

        // The first archive is opened before any file is looked at. If it can't be opened, nothing
        // is written.
        ZipFileWithZipOutputStream zipFileWithZipOutputStream = getNewZipOutputStream(targetPath);

        if (!zipFileWithZipOutputStream.isValid()) {

            return;
        }


        File sourceFile = new File(sourcePath);
        String[] list = sourceFile.list();

        if (list != null && list.length > 0) {

            for (String aList : list) {

                // This runs before each file, the first included. The holder answers false while
                // the archive is still empty on disk. Otherwise it compares the archive's current
                // length plus the next file's raw length against maxSize. For example, with
                // maxSize 10 MB, an archive of 8 MB and a 3 MB file give 11 MB > 10 MB, so the
                // current archive is closed first.
                if (zipFileWithZipOutputStream.isZipFileMoreThanMaxSize(maxSize, sourcePath + "/" + aList)) {

                    releaseZipOutputStream(zipFileWithZipOutputStream.getZipOutputStream());

                    // If the new archive can't be opened, isValid is false. Its length of 0
                    // prevents any further rollover, so the remaining files are skipped.
                    zipFileWithZipOutputStream = getNewZipOutputStream(targetPath);
                }

                if (zipFileWithZipOutputStream.isValid()) {

                    zipFiles(sourcePath, aList, zipFileWithZipOutputStream.getZipOutputStream());
                }
            }
        }

        // Finishes and closes whichever archive is open last.
        releaseZipOutputStream(zipFileWithZipOutputStream.getZipOutputStream());
    }

    /**
     * Writes every top-level file of sourcePath into one new archive in targetPath, with no size
     * limit. Returns the archive's path, or null on empty arguments, a missing or empty source, or
     * an IOException.
     */
    public synchronized static String zipFolder(String sourcePath, String targetPath) {

        if (sourcePath == null || "".equals(sourcePath) || targetPath == null || "".equals(targetPath)) {

            return null;
        }

        String zipFilePath;

        // There is no collision loop here, unlike the size-limited variant. An existing regular
        // file with this name is kept, and FileOutputStream then truncates it.
        String zipFileName = targetPath + File.separator + getZipFileName();
        zipFilePath = zipFileName;
        ZipOutputStream zipOutputStream = null;

        try {

            File zipFile = new File(zipFileName);

            if (!zipFile.exists()) {

                zipFile.createNewFile();
            } else {

                // A directory with this name is deleted, which File.delete only does when it is
                // empty, and replaced by a file.
                if (zipFile.isDirectory()) {

                    if (zipFile.delete()) {

                        zipFile.createNewFile();
                    }
                }
            }

            zipOutputStream = new ZipOutputStream(new FileOutputStream(zipFile));

            File file = new File(sourcePath);

            if (!file.exists()) {

                // Returning null here still runs the finally block, which closes the stream.
                return null;
            }

            String[] list = file.list();

            if (list == null || list.length <= 0) {

                return null;
            }

            for (String aList : list) {

                zipFiles(sourcePath, aList, zipOutputStream);
            }

            // finish is called explicitly so that an error writing the central directory is caught
            // below and turns the result into null.
            zipOutputStream.finish();

        } catch (FileNotFoundException e) {

            zipFilePath = null;
            e.printStackTrace();
        } catch (IOException e) {

            zipFilePath = null;
            e.printStackTrace();
        } finally {

            if (zipOutputStream != null) {

                try {
                    zipOutputStream.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }

        // Null is returned when an IOException was caught.
        return zipFilePath;
    }
}
