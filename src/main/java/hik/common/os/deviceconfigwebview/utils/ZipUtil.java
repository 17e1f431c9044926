/*
 * Extracts a zip archive with zip4j and reports progress to an IZipCallback. unzip checks both
 * paths and sets the password only for an encrypted archive when one is given. It then extracts
 * and starts a Timer that polls the progress monitor every 300 ms. Start, progress and finish
 * events from the timer reach the callback through one static main-looper Handler, while path and
 * exception failures call onFinish(false) directly on the calling thread.
 */
package hik.common.os.deviceconfigwebview.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ezpm.strings.StringUtils;
import net.lingala.zip4j.ZipFile;

import java.util.Timer;
import java.util.TimerTask;

import net.lingala.zip4j.progress.ProgressMonitor;

/**
 * zip工具类
 */
public class ZipUtil {

  private static final int WHAT_START = 100;
  private static final int WHAT_FINISH = 101;
  private static final int WHAT_PROGRESS = 102;
  private static final int WHAT_ERROR = 103;

  /**
   * Runs on the main looper, so callbacks may touch the UI. msg.obj must be an IZipCallback for
   * every known what code.
   */
  private static final Handler mUIHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      if (msg == null) {
        return;
      }
      switch (msg.what) {
        case WHAT_START:
          IZipCallback callback = (IZipCallback) msg.obj;
          callback.onStart();
          break;
        case WHAT_FINISH:
          callback = (IZipCallback) msg.obj;
          callback.onFinish(true);
          break;
        case WHAT_PROGRESS:
          callback = (IZipCallback) msg.obj;
          int process = msg.arg1;
          callback.onProgress(process);
          break;
        case WHAT_ERROR:
          callback = (IZipCallback) msg.obj;
          callback.onFinish(false);
          break;
        default:
          break;
      }

    }
  };

  public static Handler getHandler() {
    return mUIHandler;
  }

  private static void timerMsg(IZipCallback callback, ZipFile zipArchive) {
    // With no callback, nothing is posted and no Timer is started.
    if (callback == null) {
      return;
    }

    mUIHandler.obtainMessage(WHAT_START, callback).sendToTarget();

    final ProgressMonitor progressState = zipArchive.getProgressMonitor();
    Timer timer = new Timer();

    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        // Progress is posted before the result check, so the last tick sends a percent message
        // before the finish message.
        getHandler().obtainMessage(WHAT_PROGRESS, progressState.getPercentDone(), 0, callback).sendToTarget();
        ProgressMonitor.Result result = progressState.getResult();
        if(result == ProgressMonitor.Result.SUCCESS) {
          getHandler().obtainMessage(WHAT_FINISH, callback).sendToTarget();
          // Cancelling both the task and the Timer ends the Timer's background thread.
          this.cancel();
          timer.cancel();
        } else if(result == ProgressMonitor.Result.ERROR || result == ProgressMonitor.Result.CANCELLED) {
          getHandler().obtainMessage(WHAT_ERROR, callback).sendToTarget();
          this.cancel();
          timer.cancel();
        }
      }
    }, 0, 300L);
  }

  public static void unzip(String inPath, String unzipDir, String password, IZipCallback callback) {
    if (!StringUtils.isNonEmpty(inPath)) {
      if (callback != null) {
        callback.onFinish(false);
      }
      return;
    }
    if (!StringUtils.isNonEmpty(unzipDir)) {
      if (callback != null) {
        callback.onFinish(false);
      }
      return;
    }
    try {
      //检测文件是否有效
      ZipFile zipArchive = new ZipFile(inPath);
      //检测文件是否需要密码
      if (zipArchive.isEncrypted() && StringUtils.isNonEmpty(password)) {
          zipArchive.setPassword(password.toCharArray());
      }
      zipArchive.extractAll(unzipDir);
      timerMsg(callback, zipArchive);
    } catch (Exception e) {
      if (callback != null) {
        callback.onFinish(false);
      }
    }
  }
}
