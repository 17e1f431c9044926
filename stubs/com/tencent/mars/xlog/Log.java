/*
 * A small replacement for Tencent Mars xlog (com.tencent.mars.xlog), written for this project
 * from its callers: the static logging front. Every call goes to Xlog, which writes to logcat
 * while the console is open and to the log file once Xlog.open has run.
 */
package com.tencent.mars.xlog;

import android.os.Process;

public class Log {

    /** Levels 0 to 5 are verbose, debug, info, warning, error and fatal; this one logs nothing. */
    public static final int LEVEL_NONE = 6;

    static final int LEVEL_VERBOSE = 0;
    static final int LEVEL_DEBUG = 1;
    static final int LEVEL_INFO = 2;
    static final int LEVEL_WARNING = 3;
    static final int LEVEL_ERROR = 4;
    static final int LEVEL_FATAL = 5;

    private static volatile Xlog impl;

    public static void setLogImp(Xlog imp) {
        impl = imp;
    }

    /** The writer set by setLogImp, or null before it. */
    public static Xlog getImpl() {
        return impl;
    }

    /** Entries below this level are dropped, by Log and by Xlog alike. */
    public static void setLevel(int level, boolean jni) {
        Xlog.level = level;
    }

    /** Whether entries are also written to logcat. */
    public static void setConsoleLogOpen(boolean open) {
        Xlog.consoleOpen = open;
    }

    public static void appenderFlush() {
        Xlog.flush();
    }

    /** Both ways write the buffered entries out before returning. */
    public static void appenderFlushSync(boolean isSync) {
        Xlog.flush();
    }

    public static void appenderClose() {
        Xlog.close();
    }

    public static void v(String tag, String msg) {
        log(LEVEL_VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        log(LEVEL_DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(LEVEL_INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(LEVEL_WARNING, tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        log(LEVEL_WARNING, tag, msg + '\n' + android.util.Log.getStackTraceString(tr));
    }

    public static void e(String tag, String msg) {
        log(LEVEL_ERROR, tag, msg);
    }

    public static void printErrStackTrace(String tag, Throwable tr, String msg) {
        log(LEVEL_ERROR, tag, msg + '\n' + android.util.Log.getStackTraceString(tr));
    }

    private static void log(int level, String tag, String msg) {
        Xlog.write(level, tag, "", "", 0, Process.myPid(), Thread.currentThread().getId(), msg);
    }
}
