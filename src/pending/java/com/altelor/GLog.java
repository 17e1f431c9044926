/*
 * Singleton front end for a native logging library. It validates setup input, opens file logging
 * through Xlog, installs Java and native crash capture, and hands uploads to an UploadServer. init
 * stores the Context and root path that every later step reads, so it must succeed before
 * initWriteLogger, startCrashMonitoring or the upload methods can do anything useful. Logs go
 * under <root>/<package>/logs and crash files under <root>/<package>/crashs. terminate closes the
 * writers and crash capture, and removeAllLogFiles deletes the whole root. The setup methods
 * report results as codes from 400 to 404.
 */
package com.altelor;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.altelor.crash.CrashHandler;
import com.altelor.send.FileUtils;
import com.altelor.send.SendLogCallback;
import com.altelor.send.UploadServer;
import com.altelor.util.ToolUtils;
import com.altelor.xlog.Log;
import com.altelor.xlog.Xlog;

import java.io.File;

public final class GLog {
    static {
        // The three native libraries load once, when the class is first initialized; if any of
        // them is missing, an UnsatisfiedLinkError stops GLog from initializing at all.
        System.loadLibrary("stlport_shared");
        System.loadLibrary("altelor");
        System.loadLibrary("marsxlogC");
    }

    private GLog() {

    }

    /**
     * Holder idiom: mInstance is created the first time getInstance touches this class, and the
     * JVM's class initialization guarantees that happens only once.
     */
    public static class singletonHolder {
        public static GLog mInstance = new GLog();

        private singletonHolder() {

        }
    }

    public static GLog getInstance() {
        return singletonHolder.mInstance;
    }

    /**
     * These flags make repeated setup calls return 400 without running again. terminate clears
     * isInitWrite and isInitCrash but never isInit, so init can't run a second time.
     */
    private boolean isInit;
    private boolean isInitWrite;
    private boolean isInitCrash;

    private Context mContext;
    private String logFilePath;
    /**
     * Holds only 0 to 5, or 6 for any value outside that range; setLogLevel sets it.
     */
    private int mLogLevel = 0;
    /**
     * Remembered so that initWriteLogger applies the latest console choice after it opens the
     * appender.
     */
    private boolean enableLogcat;
    private InnerGLog mInnerGLog;

    private String cachePath = null;

    //同步开关
    private boolean appenderModeBoolean = false;

    /**
     * 异常信息记录
     */
    private CrashHandler mCrashHandler = null;

    private static final String TAG = "GLogConfig";
    /**
     * 10 MiB, which is 10,485,760 bytes; it is both the upper bound and the fallback in
     * setMaxFileSize.
     */
    private static final long MAX_FILE_SIZE = 1024 * 1024 * 10;

    /**
     * These static wrappers forward to Log, whose implementation is switched to Xlog by
     * initWriteLogger or enableConsoleLogger.
     */
    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void f(String tag, String msg) {
        Log.f(tag, msg);
    }

    private boolean ExistSDCard() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * @param mContext     请传入 Application 或 activity的 context
     * @param logFilePath  日志根目录
     * @param maxLiveHours 日志文件存活时间,单位：小时。 0 < maxLiveHours <= 240
     * @return 400 成功，401 Context为空，402 日志文件夹目录为空，403 没有SD卡，404 存活时间不在范围内
     */
    public int init(Context mContext, String logFilePath, long maxLiveHours) {
        // The checks run in a fixed order, so with a null context and an empty path the result is
        // 401. A repeated call returns 400 even when its arguments are invalid. If the live time
        // is out of range, for example 0 or 241, nothing is stored and the result is 404.
        if (isInit) {
            return 400;
        }
        if (mContext == null) {
            return 401;
        }
        if (!ExistSDCard()) {
            return 403;
        }
        if (TextUtils.isEmpty(logFilePath)) {
            return 402;
        }
        if (setKMaxLogLiveTime(maxLiveHours) == 404) {
            return 404;
        }
        this.mContext = mContext;
        this.logFilePath = logFilePath;
        mInnerGLog = new InnerGLog();
        mInnerGLog.init(this.mContext);
        // Resets the limit to 10 MiB on every successful init, so a smaller size set earlier is
        // lost and must be set again after init.
        setMaxFileSize(MAX_FILE_SIZE);
        isInit = true;
        return 400;
    }


    /**
     * 初始化日志系统，不设置日志文件存活时间
     *
     * @param mContext
     * @param logFilePath 日志根目录
     * @return 400 成功，401 Context为空，402 日志文件夹目录为空，403 没有SD卡
     */
    public int init(Context mContext, String logFilePath) {
        if (isInit) {
            return 400;
        }
        if (mContext == null) {
            return 401;
        }
        if (!ExistSDCard()) {
            return 403;
        }
        if (TextUtils.isEmpty(logFilePath)) {
            return 402;
        }
        this.mContext = mContext;
        this.logFilePath = logFilePath;
        mInnerGLog = new InnerGLog();
        mInnerGLog.init(this.mContext);
        setMaxFileSize(MAX_FILE_SIZE);
        isInit = true;
        return 400;
    }


    /**
     * 打开日志文件写入。
     *
     * @param loggerName          日志名称，为空时使用 "log"
     * @param appenderModeBoolean true为同步，false为异步
     * @return 400 成功，401 Context为空，402 日志文件夹目录为空
     */
    public int initWriteLogger(String loggerName, boolean appenderModeBoolean) {
        if (isInitWrite) {
            return 400;
        }
        if (mContext == null) {
            return 401;
        }
        if (TextUtils.isEmpty(logFilePath)) {
            return 402;
        }
        // A null or empty name falls back to "log".
        String filePath = loggerName;
        if (TextUtils.isEmpty(loggerName)) {
            filePath = "log";
        }
        // Internal app storage serves as the cache directory, while finished logs go to
        // <root>/<package>/logs.
        cachePath = mContext.getFilesDir() + "/Glog";
        this.appenderModeBoolean = appenderModeBoolean;
        // The two branches differ only in the second argument: 1 when appenderModeBoolean is true
        // (synchronous), 0 otherwise.
        if (appenderModeBoolean) {
            Xlog.appenderOpen(0, 1, cachePath,
                    logFilePath + File.separator + mContext.getPackageName() + File.separator + "logs",
                    filePath,
                    "60976bffe2f0115965fe018cd8af8aa6a9e791d40e422c17ce4c920b811e645c9bd91626e5a89cbdf8ab524367f67ec429599adc3fa842311ff10b23b835916f");
        } else {
            Xlog.appenderOpen(0, 0, cachePath,
                    logFilePath + File.separator + mContext.getPackageName() + File.separator + "logs",
                    filePath,
                    "60976bffe2f0115965fe018cd8af8aa6a9e791d40e422c17ce4c920b811e645c9bd91626e5a89cbdf8ab524367f67ec429599adc3fa842311ff10b23b835916f");
        }
        Log.setLogImp(new Xlog());
        Xlog.setConsoleLogOpen(enableLogcat);
        isInitWrite = true;
        return 400;
    }

    /**
     * 开启捕获异常
     *
     * @return 400 成功，401 Context为空，402 日志文件夹目录为空
     */
    public int startCrashMonitoring() {
        if (isInitCrash) {
            return 400;
        }
        if (mContext == null) {
            return 401;
        }
        if (TextUtils.isEmpty(logFilePath)) {
            return 402;
        }
        // Java exceptions are handled by CrashHandler, which writes to the same
        // <root>/<package>/crashs directory built below, and native crashes are handled by
        // Xlog.openCppCrush. If mkdirs fails, this is only logged, and monitoring is still
        // reported as started.
        mCrashHandler = new CrashHandler(mContext);
        mCrashHandler.init(logFilePath);

        String crashDir = logFilePath + File.separator + mContext.getPackageName() + File.separator + "crashs";
        File crashFile = new File(crashDir);
        if (!crashFile.exists()) {
            if (!crashFile.mkdirs()) {
                Log.d(TAG, "startCrashMonitoring file.mkdirs() is false");
            }
        }
        Xlog.openCppCrush(true, crashDir, mContext.getPackageName());
        isInitCrash = true;
        return 400;
    }

    /**
     * 关闭日志记录和异常捕获
     */
    public void terminate() {
        // Flushing before closing moves buffered entries to disk before the appender shuts.
        if (isInitWrite) {
            Log.appenderFlush(appenderModeBoolean);
            Log.appenderClose();
            isInitWrite = false;
        }
        if (isInitCrash) {
            if (mCrashHandler != null) {
                mCrashHandler.unInit();
            }
            if (mContext != null) {
                // Disabling passes the root path rather than the crashs directory used when
                // enabling.
                Xlog.openCppCrush(false, logFilePath, mContext.getPackageName());
            }
            isInitCrash = false;
        }
        // Runs even when nothing was set up and turns console output off. mInnerGLog and isInit
        // are kept, so uploads still work after terminate.
        enableConsoleLogger(false);
    }

    /**
     * 是否打开logcat日志输出
     *
     * @param enableLogcat 是否打开
     */
    public void enableConsoleLogger(boolean enableLogcat) {
        Log.setLogImp(new Xlog());
        Xlog.setConsoleLogOpen(enableLogcat);
        this.enableLogcat = enableLogcat;
    }

    /**
     * 设置日志等级，取值 0 到 5，超出范围的设为 6
     *
     * @param logLevel 日志等级
     */
    public void setLogLevel(int logLevel) {
        // For example, 3 is kept, while -1 or 9 become 6.
        if (logLevel >= 0 && logLevel <= 5) {
            this.mLogLevel = logLevel;
        } else {
            this.mLogLevel = 6;
        }
        Log.setLevel(mLogLevel, true);
    }

    /**
     * 同步写入到日志文件
     */
    public void flushCurrentLogFile() {
        Log.appenderFlush(appenderModeBoolean);
    }

    /**
     * 设置日志的有效期，单位为小时，范围 0 < hour <= 240。
     *
     * @param hour 小时
     * @return 400 成功，404 超出范围
     */
    private int setKMaxLogLiveTime(long hour) {
        // The value is converted to seconds, so 48 hours gives 172,800 and 240 gives 864,000.
        if (hour > 0 && hour <= 240) {
            Xlog.setKMaxLogLiveTime(hour * 3600);
        } else {
            return 404;
        }
        return 400;
    }

    /**
     * 一个日志文件最大写入的字节数。设置的值不在范围{@link #MAX_FILE_SIZE}内的，默认为该最大值。
     *
     * @param byteLength 字节
     */
    public void setMaxFileSize(long byteLength) {
        // For example, 0 or 20 MiB fall back to 10 MiB, while 1 MiB is kept.
        if (byteLength > 0 && byteLength <= MAX_FILE_SIZE) {
            Xlog.setMaxFileSize(byteLength);
        } else {
            Xlog.setMaxFileSize(MAX_FILE_SIZE);
        }
    }

    /**
     * Does nothing before a successful init, because mInnerGLog is still null then.
     */
    public void setSecretKey(String StrKey) {
        if (mInnerGLog != null) {
            mInnerGLog.setSecretKey(StrKey);
        }
    }

    public void uploadLogFiles(String uploadInterfaceAddress, SendLogCallback callback) {
        // Flushes first so buffered entries are in the files before they are sent; the flush runs
        // even if init never succeeded.
        Log.appenderFlush(appenderModeBoolean);
        if (mInnerGLog != null) {
            mInnerGLog.uploadAppLog(uploadInterfaceAddress, callback);
        }
    }

    public void upLoadCrashReport(String uploadInterfaceAddress, SendLogCallback callback) {
        if (mInnerGLog != null) {
            mInnerGLog.uploadAppCrash(uploadInterfaceAddress, callback);
        }
    }

    public boolean isAppExistNewCrash() {
        if (mInnerGLog == null) {
            return false;
        }
        if (mContext == null) {
            return false;
        }
        if (TextUtils.isEmpty(logFilePath)) {
            return false;
        }
        // Builds the same <root>/<package>/crashs/ path that CrashHandler writes to, and reports
        // true when that directory lists at least one entry of any kind.
        String logFile = logFilePath;
        if (!logFile.endsWith("/")) {
            logFile = logFile.concat("/");
        }
        logFile = new StringBuilder(logFile).append(mContext.getPackageName()).toString();

        String sourcePath = logFile + "/crashs/";
        File file = new File(sourcePath);
        if (file.exists() && file.length() != 0) {
            File[] logFiles = file.listFiles();
            if (logFiles != null && logFiles.length > 0) {
                return true;
            }
        }
        return false;
    }

    public boolean removeAllLogFiles() {
        // terminate runs first so the writers are closed before deletion. The whole root is
        // removed, not just the package subdirectory. Returns true when no root is set or the root
        // doesn't exist, and otherwise returns the result of deleteDir.
        terminate();
        if (!ToolUtils.isEmptyCharSequence(logFilePath)) {
            File directory = new File(logFilePath);
            if (directory.exists()) {
                return FileUtils.deleteDir(directory);
            }
        }
        return true;
    }

    /**
     * A non-static inner class, so it reads the outer logFilePath at each call. Its init is
     * private and is called only from GLog.init. Both upload methods call
     * UploadServer.uploadAppLog with the same root and differ only in the last argument: true for
     * logs, false for crashes.
     */
    public class InnerGLog {
        public UploadServer mUploadServer = null;

        private void init(Context ctx) {
            mUploadServer = new UploadServer(ctx);
        }

        public void setSecretKey(String StrKey) {
            if (mUploadServer != null) {
                mUploadServer.setSecretKey(StrKey);
            }
        }

        public void uploadAppLog(String uploadInterfaceAddress, SendLogCallback callback) {
            if (mUploadServer != null) {
                mUploadServer.uploadAppLog(uploadInterfaceAddress, callback, logFilePath, true);
            }
        }

        public void uploadAppCrash(String uploadInterfaceAddress, SendLogCallback callback) {
            if (mUploadServer != null) {
                mUploadServer.uploadAppLog(uploadInterfaceAddress, callback, logFilePath, false);
            }
        }
    }
}
