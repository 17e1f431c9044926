/*
 * A thread whose run method is chosen by a mode fixed at construction. The no-argument constructor
 * gives mode 2 and the thread-group constructor gives mode 3, while the runnable constructor takes
 * its mode from the caller. Mode 2 waits, then either uploads the app-launch logs for the current
 * activity or clears a per-installer flag. Mode 3 idles at low priority until it is interrupted.
 * Mode 0 runs the supplied runnable and swallows any Throwable, and every other mode runs it
 * normally.
 */
package app.core;

import android.app.Activity;

import app.callback6.AccountPrefs;
import app.torvarex.AppHelper;
import app.dialog.LaunchLogUploader;
import app.support.SupportRouteHandler;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.common.os.usersubmitlog.xlog.UserSubmitLog;

public final class WorkerThread2 extends Thread {
    public final int mode;

    public WorkerThread2() {
        this.mode = 2;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                try {
                    super.run();
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 2:
                try {
                    // The upload happens 20 seconds after the thread starts. Any exception,
                    // including an interruption during the sleep, ends the thread silently.
                    Thread.sleep(20000L);
                    Activity currentActivity = AppHelper.getInstance().getCurrentActivity();
                    if (currentActivity != null) {
                        UserSubmitLog.INSTANCE.uploadCurrentAppLaunchLogs(currentActivity, new LaunchLogUploader(), (kotlin.jvm.functions.Function1) new SupportRouteHandler(1));
                        return;
                    } else {
                        // With no current activity, the flag stored under the installer id plus a
                        // fixed suffix is set to false.
                        AccountPrefs.getInstance().setFlag(LoginServer.getInstance().getInstallerEntity().getInstallerId() + "_uploadCurrentAppLaunchLogsV21150", false);
                        return;
                    }
                } catch (Exception ignored) {
                    return;
                }
            case 3:
                // Lowest-priority thread that just waits until it is interrupted.
                android.os.Process.setThreadPriority(19);
                // wait() needs this thread's own monitor. The endless loop waits again after any
                // wakeup, so only an interrupt ends the thread.
                synchronized (this) {
                    try {
                        while (true) {
                            wait();
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
                return;
            default:
                super.run();
                return;
        }
    }

    public WorkerThread2(Runnable runnable, String str, int i) {
        super(runnable, str);
        this.mode = i;
    }

    public WorkerThread2(ThreadGroup threadGroup, String str) {
        super(threadGroup, str);
        this.mode = 3;
    }
}
