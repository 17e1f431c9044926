/*
 * Extracts zip archives with zip4j and reports progress to an IZipCallback on the main thread.
 * unzip checks both paths, sets a password when the archive is encrypted and runs extractAll.
 * timerMsg then posts a start event and polls the archive's ProgressMonitor on a Timer. A shared
 * main-looper Handler turns each message code into a callback call. Failures before polling call
 * onFinish(false) directly on the caller's thread.
 */
package hik.common.os.flutterwebviewupdate.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ezpm.strings.StringUtils;
import net.lingala.zip4j.ZipFile;

import java.util.Timer;
import java.util.TimerTask;

import net.lingala.zip4j.progress.ProgressMonitor;

public class ZipUtil {


    private static final int WHAT_START = 100;
    private static final int WHAT_FINISH = 101;
    private static final int WHAT_PROGRESS = 102;
    private static final int WHAT_ERROR = 103;

    /**
     * Bound to the main looper, so callbacks run on the UI thread. msg.obj always carries the
     * IZipCallback, and arg1 carries the percent for progress messages.
     */
    private static final Handler mUIHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }

            switch (msg.what) {
                case WHAT_START:
                    ((IZipCallback) msg.obj).onStart();
                    break;
                case WHAT_PROGRESS:
                    ((IZipCallback) msg.obj).onProgress(msg.arg1);
                    break;
                case WHAT_FINISH:
                    ((IZipCallback) msg.obj).onFinish(true);
                    break;
                case WHAT_ERROR:
                    ((IZipCallback) msg.obj).onFinish(false);
                    break;
                default:
            }
        }
    };

    /**
     * Polls the archive's progress every 300 ms and reports it to the callback on the main thread.
     */
    private static void timerMsg(final IZipCallback callback, ZipFile zipArchive) {
        // With no callback no Timer is created, so nothing is polled.
        if (callback == null) {
            return;
        }

        mUIHandler.obtainMessage(WHAT_START, callback).sendToTarget();

        final ProgressMonitor progressMonitor = zipArchive.getProgressMonitor();
        final Timer timer = new Timer();
        // Runs at once and then every 300 ms. Each tick posts progress before checking the result,
        // so the last progress message arrives before the finish event. Any other result keeps
        // polling. Cancelling both the task and the timer ends the timer thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mUIHandler.obtainMessage(WHAT_PROGRESS, progressMonitor.getPercentDone(), 0, callback).sendToTarget();

                ProgressMonitor.Result result = progressMonitor.getResult();
                if (result == ProgressMonitor.Result.SUCCESS) {
                    mUIHandler.obtainMessage(WHAT_FINISH, callback).sendToTarget();
                    this.cancel();
                    timer.cancel();
                } else if (result == ProgressMonitor.Result.ERROR || result == ProgressMonitor.Result.CANCELLED) {
                    mUIHandler.obtainMessage(WHAT_ERROR, callback).sendToTarget();
                    this.cancel();
                    timer.cancel();
                }
            }
        }, 0, 300);
    }


    public static void unzip(String zipPath, String targetPath, String psw, final IZipCallback callback) {
        // Either path empty or null gives onFinish(false) synchronously, with no start event.
        if (!(StringUtils.isNonEmpty(zipPath) && StringUtils.isNonEmpty(targetPath))) {
            if (callback != null) {
                callback.onFinish(false);
            }
            return;
        }

        try {
            ZipFile zipArchive = new ZipFile(zipPath);
            // The password is set only when the archive is encrypted and psw is non-empty. An
            // encrypted archive without one fails in extractAll and lands in the catch.
            if (zipArchive.isEncrypted()) {
                if (StringUtils.isNonEmpty(psw)) {
                    zipArchive.setPassword(psw.toCharArray());
                }
            }
            zipArchive.extractAll(targetPath);
            timerMsg(callback, zipArchive);
        } catch (Exception e) {
            // Any exception reports failure on the caller's thread, and no polling starts.
            if (callback != null) {
                callback.onFinish(false);
            }
        }
    }

}
