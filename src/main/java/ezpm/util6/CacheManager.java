/*
 * Measures how much disk space is used under a path and records the figures as JSON text. The
 * static helpers walk files recursively to size them, format byte counts as megabytes and delete
 * directory contents. The two scan methods walk three levels below a root. They add every measured
 * size into the shared totalSize counter and each top-level size into directorySize. They write
 * per-entry sizes into cacheResults or sdCardResults and then store that map as JSON in
 * dataResults under "data" or "sdCard". One shared instance is built in the static block. No
 * method here resets its maps or counters, so repeated scans accumulate.
 */
package ezpm.util6;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

public final class CacheManager {
    /**
     * Holds the JSON text of the last scans: key "data" from scanDataDirectory and key "sdCard"
     * from scanSdCardDirectory. Each scan overwrites only its own key.
     */
    public HashMap dataResults;
    /**
     * Per-entry results of scanSdCardDirectory, keyed by top-level name plus a "total" key.
     * Entries are never removed, so names that have left the disk since an earlier scan remain.
     */
    public HashMap sdCardResults;
    /**
     * Per-entry results of scanDataDirectory, kept the same way as sdCardResults.
     */
    public HashMap cacheResults;
    /**
     * Running byte count of every file and entry measured by both scans. Each call adds to it.
     */
    public long totalSize;
    /**
     * Running byte count of the top-level entries of both scans. Each top-level directory is
     * measured by a full recursive walk.
     */
    public long directorySize;

    /**
     * Divides by 1048576 (2^20) and formats with two decimals. US symbols keep the decimal point a
     * '.', so the text can be parsed back. For example, 1572864 bytes gives "1.50", then 1.5, then
     * "1.5MB", and 524288 bytes gives ".50", then "0.5MB".
     */
    public static String formatSize(long size) {
        String s = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(size / 1048576.0d);
        StringBuilder sb = new StringBuilder();
        // Parsing the "#.00" text back to a double drops the trailing zero and restores a leading
        // zero, so 0 bytes gives ".00", then "0.0MB".
        sb.append(Double.parseDouble(s));
        sb.append("MB");
        return sb.toString();
    }

    /**
     * Deletes everything inside file, depth first, but leaves file itself in place. If file is a
     * plain file or an unreadable directory, listFiles gives null and nothing happens.
     */
    public static void deleteRecursive(File file) {
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File file2 : listFiles) {
                if (file2.isDirectory()) {
                    // The children are emptied first because File.delete removes a directory only
                    // when it is empty.
                    deleteRecursive(file2);
                    try {
                        file2.delete();
                    } catch (Exception unused) {
                    }
                } else if (file2.exists()) {
                    // For a plain file, the recursive call finds no listing and returns at once,
                    // so only the delete below acts.
                    deleteRecursive(file2);
                    try {
                        // File.delete reports failure by returning false, and that result is
                        // ignored. The catch only handles thrown exceptions, such as a denied
                        // security check.
                        file2.delete();
                    } catch (Exception unused) {
                    }
                }
            }
        }
    }

    /**
     * Returns the recursive size of a directory or the length of a file in bytes, and returns 0 if
     * measuring throws.
     */
    public static long getPathSize(String path) {
        File file = new File(path);
        try {
            if (file.isDirectory()) {
                return getDirSize(file);
            }
            return getFileSize(file);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns the length in bytes, or 0 when the file is missing or cannot be opened for reading,
     * because opening the stream throws before the length is read.
     */
    public static long getFileSize(File file) {
        long size = 0;
        try {
            if (file.exists()) {
                FileInputStream fileInputStream = new FileInputStream(file);
                size = file.length();
                fileInputStream.close();
            }
        } catch (Exception unused) {
        }
        return size;
    }

    /**
     * Sums the sizes of all descendants at any depth. If listFiles returns null, as for an
     * unreadable directory, the loop throws and the catch returns 0.
     */
    public static long getDirSize(File file) {
        long size = 0;
        try {
            for (File file2 : file.listFiles()) {
                size += file2.isDirectory() ? getDirSize(file2) : getFileSize(file2);
            }
        } catch (Exception unused) {
        }
        return size;
    }

    /**
     * Scans three levels under path. Each top-level entry becomes a key in cacheResults: a file
     * maps to its formatted size, and a directory maps to a JSON string of its children. results
     * is cacheResults itself, so entries from earlier scans stay in it and are written out again.
     */
    public final void scanDataDirectory(String path) {
        HashMap results = this.cacheResults;
        new HashMap();
        // Null when path is missing or not a directory. The walk is then skipped, but results is
        // still written under "data" below.
        File[] listFiles = new File(path).listFiles();
        if (listFiles != null) {
            // An exception anywhere in the walk ends it early. Entries and counter increments made
            // before the exception stay in place.
            try {
                long total = 0;
                long topFileSize = 0;
                for (File file : listFiles) {
                    if (file.isDirectory()) {
                        // Collects the second-level entries of one top-level directory. It is
                        // stored only if something in it passes the 1 MB mark.
                        HashMap dirMap = new HashMap();
                        long dirTotal = 0;
                        File[] listFiles2 = file.listFiles();
                        if (listFiles2 != null) {
                            long childFileSize = 0;
                            for (File file2 : listFiles2) {
                                if (file2.isDirectory()) {
                                    HashMap subDirMap = new HashMap();
                                    HashMap entryMap = new HashMap();
                                    File[] listFiles3 = file2.listFiles();
                                    long subDirTotal = 0;
                                    if (listFiles3 != null) {
                                        // Holds the size of one third-level entry at a time. It is
                                        // reset after being added to the totals, so each entry is
                                        // measured on its own.
                                        long entrySize = 0;
                                        for (File file3 : listFiles3) {
                                            if (file3.isDirectory()) {
                                                entrySize += getDirSize(file3);
                                                // Only entries strictly above 1048576 bytes are
                                                // listed by name, but smaller ones still count in
                                                // every total. For example, 1.5 MB is listed as
                                                // "1.5MB" and 0.9 MB is not listed.
                                                if (((double) entrySize) / 1048576.0d > 1.0d) {
                                                    entryMap.put("total", formatSize(entrySize));
                                                    // A third-level directory becomes a JSON object that
                                                    // holds only its "total". The reused entryMap is
                                                    // overwritten before each serialization, so each
                                                    // copy carries that entry's size. The replace
                                                    // removes every backslash from the text, including
                                                    // those Gson puts before the quotes of nested JSON
                                                    // strings.
                                                    subDirMap.put(file3.getName(), GsonUtils.GSON.toJson(entryMap).replace("\\", ""));
                                                }
                                            } else {
                                                entrySize += getFileSize(file3);
                                                if (((double) entrySize) / 1048576.0d > 1.0d) {
                                                    subDirMap.put(file3.getName(), formatSize(entrySize));
                                                }
                                            }
                                            // Each third-level size feeds four sums: the instance
                                            // totalSize, this second-level directory, this
                                            // top-level directory and the scan total.
                                            this.totalSize += entrySize;
                                            subDirTotal += entrySize;
                                            dirTotal += entrySize;
                                            total += entrySize;
                                            if (entrySize != 0) {
                                                entrySize = 0;
                                            }
                                        }
                                    }
                                    if (((double) subDirTotal) / 1048576.0d > 1.0d) {
                                        subDirMap.put("total", formatSize(subDirTotal));
                                    }
                                    // A second-level directory is left out when none of its
                                    // entries and not its own total passes 1 MB.
                                    if (!subDirMap.isEmpty()) {
                                        dirMap.put(file2.getName(), GsonUtils.GSON.toJson(subDirMap).replace("\\", ""));
                                    }
                                } else {
                                    // A second-level file counts in the totals at any size but is
                                    // listed only when it is above 1 MB.
                                    long fileSize = childFileSize + getFileSize(file2);
                                    this.totalSize += fileSize;
                                    dirTotal += fileSize;
                                    total += fileSize;
                                    if (fileSize != 0 && ((double) fileSize) / 1048576.0d > 1.0d) {
                                        dirMap.put(file2.getName(), formatSize(fileSize));
                                    }
                                    childFileSize = 0;
                                }
                            }
                        }
                        if (((double) dirTotal) / 1048576.0d > 1.0d) {
                            dirMap.put("total", formatSize(dirTotal));
                        }
                        if (!dirMap.isEmpty()) {
                            // Each value in results is a JSON string, so the final JSON below
                            // nests strings rather than objects.
                            results.put(file.getName(), GsonUtils.GSON.toJson(dirMap).replace("\\", ""));
                        }
                        // directorySize comes from a second full walk with getDirSize, separate
                        // from the sums gathered above.
                        this.directorySize += topFileSize + getDirSize(file);
                    } else {
                        // Top-level files are listed at any non-zero size, unlike deeper entries,
                        // which need more than 1 MB.
                        long fileSize2 = topFileSize + getFileSize(file);
                        this.totalSize += fileSize2;
                        this.directorySize += fileSize2;
                        total += fileSize2;
                        if (fileSize2 != 0) {
                            results.put(file.getName(), formatSize(fileSize2));
                        }
                    }
                    topFileSize = 0;
                }
                String totalKey = "total";
                double d = (double) total;
                // The scan total is written under "total" only when it is above 1 MB. Otherwise a
                // "total" value from an earlier scan stays in the map.
                if (d / 1048576.0d > 1.0d) {
                    results.put(totalKey, formatSize(total));
                }
            } catch (Exception unused) {
            }
        }
        // The whole accumulated map is serialized here without removing backslashes, so the nested
        // JSON strings keep their escaped quotes.
        this.dataResults.put("data", GsonUtils.GSON.toJson((Object) results));
    }

    /**
     * Same three-level scan as scanDataDirectory, but rooted at the parent of path. It fills
     * sdCardResults and stores the result in dataResults under "sdCard".
     */
    public final void scanSdCardDirectory(String path) {
        HashMap results = this.sdCardResults;
        // For example, "/storage/emulated/0/Android" splits into "", "storage", "emulated", "0"
        // and "Android". The loop rebuilds "/storage/emulated/0". Split drops trailing empty
        // strings, so a path ending in "/" loses its last real segment.
        String[] split = path.split("/");
        StringBuilder sb = new StringBuilder();
        // Rebuild the path without its last segment
        for (int i = 0; i < split.length - 1; i++) {
            sb.append(split[i]);
            // Stops before adding a slash after the last kept segment, so the parent path has no
            // trailing slash.
            if (i == split.length - 2) {
                break;
            }
            sb.append("/");
        }
        // Null when the parent path is missing or not a directory. The walk is then skipped, but
        // results is still written under "sdCard" below.
        File[] listFiles = new File(sb.toString()).listFiles();
        if (listFiles != null) {
            // Walks the tree exactly as scanDataDirectory does, but writes into sdCardResults. Its
            // sizes also go into the shared totalSize and directorySize, and an exception ends the
            // walk early.
            try {
                long total = 0;
                long topFileSize = 0;
                for (File file : listFiles) {
                    if (file.isDirectory()) {
                        HashMap dirMap = new HashMap();
                        long dirTotal = 0;
                        File[] listFiles2 = file.listFiles();
                        if (listFiles2 != null) {
                            long childFileSize = 0;
                            for (File file2 : listFiles2) {
                                if (file2.isDirectory()) {
                                    HashMap subDirMap = new HashMap();
                                    HashMap entryMap = new HashMap();
                                    File[] listFiles3 = file2.listFiles();
                                    long subDirTotal = 0;
                                    if (listFiles3 != null) {
                                        long entrySize = 0;
                                        for (File file3 : listFiles3) {
                                            if (file3.isDirectory()) {
                                                entrySize += getDirSize(file3);
                                                if (((double) entrySize) / 1048576.0d > 1.0d) {
                                                    entryMap.put("total", formatSize(entrySize));
                                                    subDirMap.put(file3.getName(), GsonUtils.GSON.toJson(entryMap).replace("\\", ""));
                                                }
                                            } else {
                                                entrySize += getFileSize(file3);
                                                if (((double) entrySize) / 1048576.0d > 1.0d) {
                                                    subDirMap.put(file3.getName(), formatSize(entrySize));
                                                }
                                            }
                                            this.totalSize += entrySize;
                                            subDirTotal += entrySize;
                                            dirTotal += entrySize;
                                            total += entrySize;
                                            if (entrySize != 0) {
                                                entrySize = 0;
                                            }
                                        }
                                    }
                                    if (((double) subDirTotal) / 1048576.0d > 1.0d) {
                                        subDirMap.put("total", formatSize(subDirTotal));
                                    }
                                    if (!subDirMap.isEmpty()) {
                                        dirMap.put(file2.getName(), GsonUtils.GSON.toJson(subDirMap).replace("\\", ""));
                                    }
                                } else {
                                    long fileSize = childFileSize + getFileSize(file2);
                                    this.totalSize += fileSize;
                                    dirTotal += fileSize;
                                    total += fileSize;
                                    if (fileSize != 0 && ((double) fileSize) / 1048576.0d > 1.0d) {
                                        dirMap.put(file2.getName(), formatSize(fileSize));
                                    }
                                    childFileSize = 0;
                                }
                            }
                        }
                        if (((double) dirTotal) / 1048576.0d > 1.0d) {
                            dirMap.put("total", formatSize(dirTotal));
                        }
                        if (!dirMap.isEmpty()) {
                            results.put(file.getName(), GsonUtils.GSON.toJson(dirMap).replace("\\", ""));
                        }
                        this.directorySize += topFileSize + getDirSize(file);
                    } else {
                        long fileSize2 = topFileSize + getFileSize(file);
                        this.totalSize += fileSize2;
                        this.directorySize += fileSize2;
                        total += fileSize2;
                        if (fileSize2 != 0) {
                            results.put(file.getName(), formatSize(fileSize2));
                        }
                    }
                    topFileSize = 0;
                }
                String totalKey = "total";
                double d = (double) total;
                if (d / 1048576.0d > 1.0d) {
                    results.put(totalKey, formatSize(total));
                }
            } catch (Exception unused) {
            }
        }
        // Only the "sdCard" key of dataResults is replaced, so a "data" entry from
        // scanDataDirectory stays beside it.
        this.dataResults.put("sdCard", GsonUtils.GSON.toJson((Object) results));
    }

    static {
        // Gives the shared instance empty maps and zero counters before anything can scan with it.
        CacheManager instance = new CacheManager();
        instance.dataResults = new HashMap();
        instance.sdCardResults = new HashMap();
        instance.cacheResults = new HashMap();
        instance.totalSize = 0L;
        instance.directorySize = 0L;
        INSTANCE = instance;
    }

    /**
     * This is the one instance whose maps are set up. An instance from the default constructor has
     * null maps and fails at the first put in either scan.
     */
    public static final CacheManager INSTANCE;
}
