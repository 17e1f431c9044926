/*
 * Extracts a zip archive with zip4j and reports start, progress and result to an IZipCallback on
 * the main thread. unzip checks the paths, sets a password when needed and extracts; timerMsg then
 * polls the archive's ProgressMonitor on a Timer thread and posts messages to a main-looper
 * Handler, which turns each message code into the matching callback call. Validation and
 * extraction failures skip the handler and call onFinish(false) directly on the caller's thread.
 */
package hik.common.os.commonresourceupdate.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ezpm.strings.StringUtils;
import net.lingala.zip4j.ZipFile;

import java.util.Timer;
import java.util.TimerTask;

import net.lingala.zip4j.progress.ProgressMonitor;

/**
 * ZipUtil
 */
public class ZipUtil {
    
    
    private static final int WHAT_START = 100;
    private static final int WHAT_FINISH = 101;
    private static final int WHAT_PROGRESS = 102;
    private static final int WHAT_ERROR = 103;
    
    /**
     * Bound to the main looper, so every callback it makes runs on the UI thread; msg.obj carries
     * the callback and, for progress, arg1 carries the percent done.
     */
    private static final Handler mUIHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    case WHAT_START:
                        IZipCallback start = (IZipCallback) msg.obj;
                        start.onStart();
                        break;
                    case WHAT_FINISH: {
                        IZipCallback finish = (IZipCallback) msg.obj;
                        finish.onFinish(true);
                        break;
                    }
                    case WHAT_PROGRESS: {
                        IZipCallback progress = (IZipCallback) msg.obj;
                        progress.onProgress(msg.arg1);
                        break;
                    }
                    case WHAT_ERROR: {
                        IZipCallback error = (IZipCallback) msg.obj;
                        error.onFinish(false);
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    };
    
    /**
     * 计时器去查询解压或者压缩的进度
     */
    private static void timerMsg(final IZipCallback callback, ZipFile zipFile) {
        // Without a callback there is nothing to report, so no messages are sent and no timer is
        // started.
        if (callback == null) {
            return;
        }
        
        mUIHandler.obtainMessage(WHAT_START, callback).sendToTarget();
        final ProgressMonitor progressState = zipFile.getProgressMonitor();
        final Timer timer = new Timer();
        
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // A progress message is posted on every tick before the result is checked, so the
                // last tick sends progress and then finish or error.
                mUIHandler.obtainMessage(WHAT_PROGRESS, progressState.getPercentDone(), 0, callback).sendToTarget();
                ProgressMonitor.Result result = progressState.getResult();
                
                if (result == ProgressMonitor.Result.SUCCESS) {
                    mUIHandler.obtainMessage(WHAT_FINISH, callback).sendToTarget();
                    // Stops this task, then ends the timer and its thread.
                    cancel();
                    timer.cancel();
                } else if (result == ProgressMonitor.Result.ERROR ||
                        result == ProgressMonitor.Result.CANCELLED) {
                    // Error and cancellation both map to onFinish(false); any other result keeps
                    // polling on the next tick.
                    mUIHandler.obtainMessage(WHAT_ERROR, callback).sendToTarget();
                    cancel();
                    timer.cancel();
                }
            }
        };
        
        // The first poll runs at once, then every 300 ms until a final result cancels the timer.
        timer.schedule(timerTask, 0, 300);
    }
    
    /**
     * 解压zip文件
     *
     * @param zipPath  zip文件路径
     * @param destPath 目标路径
     * @param password zip文件的密码，如果没有传null或者""
     */
    public static void unzip(String zipPath, String destPath,
            String password, IZipCallback callback)
    {
        if (!StringUtils.isNonEmpty(zipPath) || !StringUtils.isNonEmpty(destPath)) {
            if (callback != null) {
                callback.onFinish(false);
            }
            return;
        }
        
        try {
            ZipFile zipFile = new ZipFile(zipPath);
            // The password is set only for encrypted archives given a non-empty password.
            if (zipFile.isEncrypted() && StringUtils.isNonEmpty(password)) {
                zipFile.setPassword(password.toCharArray());
            }
            
            zipFile.extractAll(destPath);
            // Polling starts only after extractAll returns, and an exception from it skips the
            // start message entirely.
            timerMsg(callback, zipFile);
        } catch (Exception e) {
            if (callback != null) {
                callback.onFinish(false);
            }
        }
    }
}
