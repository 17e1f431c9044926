/*
 * A small replacement for Tencent Mars xlog (com.tencent.mars.xlog), written for this project
 * from its callers: the log writer. open() starts appending plain-text lines to
 * <logDir>/<prefix>_<yyyyMMdd>.log, and while the console is open every entry also goes to
 * android.util.Log. There is no native library, no cache file and no encryption, so isLoadLib,
 * cacheDir and pubKey are not used.
 */
package com.tencent.mars.xlog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog {

    /** Entries are buffered and written out on flush, close, or when the buffer fills. */
    public static final int AppednerModeAsync = 0;
    /** Every entry is written out at once. */
    public static final int AppednerModeSync = 1;

    private static final int[] PRIORITIES = {
            android.util.Log.VERBOSE, android.util.Log.DEBUG, android.util.Log.INFO,
            android.util.Log.WARN, android.util.Log.ERROR, android.util.Log.ASSERT
    };
    private static final String LEVEL_LETTERS = "VDIWEF";
    private static final Object LOCK = new Object();

    static volatile int level = Log.LEVEL_VERBOSE;
    static volatile boolean consoleOpen = true;

    private static File logDir;
    private static String namePrefix;
    private static boolean syncMode;
    private static long maxFileSize;
    private static Writer writer;
    private static File file;
    private static long fileBytes;

    public static void open(boolean isLoadLib, int level, int mode, String cacheDir, String logDir,
                            String namePrefix, String pubKey) {
        synchronized (LOCK) {
            closeWriter();
            Xlog.level = level;
            Xlog.logDir = new File(logDir);
            Xlog.namePrefix = namePrefix;
            Xlog.syncMode = mode == AppednerModeSync;
        }
    }

    /** Once a file reaches this many bytes, the next entry starts a new one; 0 sets no limit. */
    public void setMaxFileSize(long instance, long size) {
        maxFileSize = size;
    }

    /** Deletes this prefix's files in the log folder that are older than the given seconds. */
    public void setMaxAliveTime(long instance, long seconds) {
        synchronized (LOCK) {
            File[] files = logDir == null ? null : logDir.listFiles();
            if (files == null) {
                return;
            }
            long oldest = System.currentTimeMillis() - seconds * 1000L;
            for (File old : files) {
                if (old.getName().startsWith(namePrefix) && old.lastModified() < oldest && !old.equals(file)) {
                    old.delete();
                }
            }
        }
    }

    public void logV(long instance, String tag, String fileName, String funcName, int line, int pid, long tid, long mainTid, String log) {
        write(Log.LEVEL_VERBOSE, tag, fileName, funcName, line, pid, tid, log);
    }

    public void logD(long instance, String tag, String fileName, String funcName, int line, int pid, long tid, long mainTid, String log) {
        write(Log.LEVEL_DEBUG, tag, fileName, funcName, line, pid, tid, log);
    }

    public void logI(long instance, String tag, String fileName, String funcName, int line, int pid, long tid, long mainTid, String log) {
        write(Log.LEVEL_INFO, tag, fileName, funcName, line, pid, tid, log);
    }

    public void logW(long instance, String tag, String fileName, String funcName, int line, int pid, long tid, long mainTid, String log) {
        write(Log.LEVEL_WARNING, tag, fileName, funcName, line, pid, tid, log);
    }

    public void logE(long instance, String tag, String fileName, String funcName, int line, int pid, long tid, long mainTid, String log) {
        write(Log.LEVEL_ERROR, tag, fileName, funcName, line, pid, tid, log);
    }

    public void logF(long instance, String tag, String fileName, String funcName, int line, int pid, long tid, long mainTid, String log) {
        write(Log.LEVEL_FATAL, tag, fileName, funcName, line, pid, tid, log);
    }

    static void write(int entryLevel, String tag, String fileName, String funcName, int line, int pid, long tid, String log) {
        if (entryLevel < level) {
            return;
        }
        if (consoleOpen) {
            android.util.Log.println(PRIORITIES[entryLevel], tag, log);
        }
        synchronized (LOCK) {
            if (logDir == null) {
                return;
            }
            try {
                Writer out = writerForToday();
                String entry = String.format(Locale.US, "[%c][%s][%d, %d][%s][%s, %s, %d] %s%n",
                        LEVEL_LETTERS.charAt(entryLevel),
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()),
                        pid, tid, tag, fileName, funcName, line, log);
                out.write(entry);
                fileBytes += entry.getBytes(StandardCharsets.UTF_8).length;
                if (syncMode) {
                    out.flush();
                }
            } catch (IOException e) {
                android.util.Log.e("Xlog", "cannot write log file", e);
            }
        }
    }

    static void flush() {
        synchronized (LOCK) {
            try {
                if (writer != null) {
                    writer.flush();
                }
            } catch (IOException e) {
                android.util.Log.e("Xlog", "cannot flush log file", e);
            }
        }
    }

    /** Writes out and closes the file; nothing more is written to a file until open() again. */
    static void close() {
        synchronized (LOCK) {
            closeWriter();
            logDir = null;
        }
    }

    /** The writer of today's file, or of a new numbered one when the size limit is reached. */
    private static Writer writerForToday() throws IOException {
        String base = namePrefix + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (writer != null && file.getName().startsWith(base)
                && (maxFileSize <= 0 || fileBytes < maxFileSize)) {
            return writer;
        }
        closeWriter();
        logDir.mkdirs();
        File next = new File(logDir, base + ".log");
        for (int i = 1; maxFileSize > 0 && next.length() >= maxFileSize; i++) {
            next = new File(logDir, base + "_" + i + ".log");
        }
        file = next;
        fileBytes = next.length();
        writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(next, true), StandardCharsets.UTF_8));
        return writer;
    }

    private static void closeWriter() {
        if (writer == null) {
            return;
        }
        try {
            writer.close();
        } catch (IOException e) {
            android.util.Log.e("Xlog", "cannot close log file", e);
        }
        writer = null;
        file = null;
    }
}
