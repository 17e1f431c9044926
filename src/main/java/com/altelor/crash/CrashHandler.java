/*
 * Catches uncaught exceptions process-wide, writes the app version, the Build fields and the stack
 * trace into a new timestamped file, and once that file is written, kills the process. init
 * installs this object as the default handler and keeps the handler it replaced. On a crash,
 * uncaughtException calls handleException, which runs collectDeviceInfo and then
 * saveCrashInfo2File; that method builds the text with logCrash and gets the target file from
 * checkFile. The crashSaved flag carries the write result back to uncaughtException, and unInit
 * puts the earlier handler back.
 */
package com.altelor.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.altelor.send.other.LogBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Crash 捕获并写入
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String ENCODE_TYPE = "utf-8";
    private static final String TAG = CrashHandler.class.getSimpleName();
    private static final int SLEEP_TIME = 500;
    /**
     * Handler that was the default before init, or null before init and after unInit; while it is
     * null, uncaughtException writes nothing and goes straight to killing the process.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Filled by collectDeviceInfo and read by logCrash; entries persist across calls, and a
     * repeated key overwrites its value rather than adding a second line.
     */
    private Map<String, String> infos = new HashMap<String, String>();
    /**
     * Yields 17 digits from year to milliseconds and is used for both the entry time and the file
     * name.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
    private Context context;

    /**
     * Root directory set by init and cleared by unInit; while it is null, handleException returns
     * false and nothing is written.
     */
    public String crashFilePath;
    private boolean crashSaved;

    public CrashHandler(Context context) {
        this.context = context;
    }

    /**
     * Must run before a crash can be written. The current default is read before it is replaced so
     * it can later be called or restored.
     */
    public void init(String crashFilePath) {
        // 获取系统默认的异常处理类
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 将当前实例设为系统默认的异常处理类
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.crashFilePath = crashFilePath;
    }

    /**
     * Restores the handler that was the default before init, so later crashes no longer reach
     * this object.
     */
    public void unInit() {
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        defaultHandler = null;
        crashFilePath = null;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException runs only when a previous handler exists. If the crash file is written,
        // the process is killed without calling that handler. The handler is used when ex or
        // crashFilePath is null or nothing was written.
        if (defaultHandler != null && !handleException(ex)) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                // Ends the current process by its own pid; a RuntimeException from this call is
                // printed and otherwise ignored.
                android.os.Process.killProcess(android.os.Process.myPid());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false for a null exception or a missing root path, so the crash goes on to the
     * earlier handler; otherwise it returns whether saveCrashInfo2File wrote the file.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        if (crashFilePath == null) {
            return false;
        }
        collectDeviceInfo(context);
        saveCrashInfo2File(ex);

        return crashSaved;
    }

    /**
     * Builds <filepath>/<package>/crashs/ one level at a time with mkdir, so the parent of
     * filepath must already exist, then creates an empty crash file inside it. Returns null when
     * any level can't be made, or when the file is missing at the end, including after
     * createNewFile throws.
     */
    private File checkFile(String filepath) {
        if (filepath == null || "".equals(filepath))
            return null;
        File file = null;
        file = new File(filepath);
        if (!file.exists()) {
            if (!file.mkdir()) {
                return null;
            }
        }
        // The separator is added only if missing, so a root given with or without a trailing slash
        // gives the same path.
        if (!filepath.endsWith("/")) {
            filepath = filepath.concat("/");
        }
        filepath = filepath + context.getPackageName();
        file = new File(filepath);
        if (!file.exists()) {
            if (!file.mkdir()) {
                return null;
            }
        }
        filepath = filepath + "/crashs/";
        file = new File(filepath);
        if (!file.exists()) {
            if (!file.mkdir()) {
                return null;
            }
        }
        // For root /sdcard/logs and package com.example.app, the result is
        // /sdcard/logs/com.example.app/crashs/crash_ followed by 17 digits and .crash.
        filepath = filepath + getSingleCrashName();
        file = new File(filepath);
        if (!file.exists()) {
            try {
                if (!file.createNewFile())
                    return null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(file.exists())
            return file;
        return null;
    }

    private void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            if(pm == null)
                return;
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing versionName is stored as the text "null".
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = String.valueOf(pi.versionCode);
                infos.put("VersionName", versionName);
                infos.put("VersionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            e.getMessage();
        }
        // Every field declared on Build is read by reflection; a field that can't be read or holds
        // null throws inside the loop and is skipped, so the remaining fields are still stored.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                infos.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }
        }
    }

    /**
     * Builds the text first and asks checkFile for a file afterwards. The file name takes its own
     * timestamp, so it can differ by some milliseconds from timeStr.
     */
    private void saveCrashInfo2File(Throwable ex) {
        LogBean logBean = new LogBean();
        logBean.level = 6;
        logBean.tag = TAG;
        String msg = logCrash(ex);
        logBean.msg = msg;
        Date now = new Date();
        String date = df.format(now);
        logBean.timeStr = date;

        // The frame comes from the current thread's stack, not from ex, so className, func and
        // line describe the handler's own call chain.
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[2];
        logBean.className = stackTraceElement.getClassName();
        logBean.func = stackTraceElement.getMethodName();
        logBean.line = stackTraceElement.getLineNumber();

        crashSaved = false;
        FileOutputStream fileOutputStream = null;
        try {
            File crashFile = checkFile(crashFilePath);
            if (crashFile == null)
                return;
            // The stream opens without append, so a file that already has the same name would be
            // overwritten.
            fileOutputStream = new FileOutputStream(crashFile);
            byte[] res = logBean.toString().getBytes(ENCODE_TYPE);
            fileOutputStream.write(res);
            fileOutputStream.flush();
            crashSaved = true;
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private String getSingleCrashName() {
        Date now = new Date();
        String crashTime = df.format(now);
        return "crash_" + crashTime + ".crash";
    }

    /**
     * Emits one key=value line per infos entry in HashMap order, which is unspecified, followed by
     * the full printed stack trace of ex, including its causes.
     */
    private String logCrash(Throwable ex) {
        StringBuilder sBuilder = new StringBuilder();
        if (infos != null) {
            for (Map.Entry<String, String> entry : infos.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                sBuilder.append(key).append('=').append(value).append('\n');
            }
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        printWriter.close();
        String result = writer.toString();
        sBuilder.append(result);
        return sBuilder.toString();
    }

}
