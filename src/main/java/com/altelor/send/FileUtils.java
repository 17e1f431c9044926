package com.altelor.send;

import java.io.File;

/**
 * File helpers of the log uploader.
 */
public class FileUtils {

    /**
     * Deletes a file or a directory with everything below it. Returns whether it is gone
     * afterwards (true also when it did not exist).
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteDir(child);
                }
            }
        }
        return dir.delete();
    }
}
