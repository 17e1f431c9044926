/*
 * Restart handler for AutoCountdownDialog. Through the OnFinishCallback in the dialog data, it
 * reaches a DeviceResetHelper, marks it as resetting, copies remainSeconds into its retryCount and
 * reposts its pending runnable on the helper's handler. Finally it stops the dialog's own
 * countdown without closing the dialog.
 */
package ezpm.dialog10;

import android.os.Handler;
import android.view.View;

import axiom2.extdev.ui.MultiTaskRunnable;
import app.device.setup.DeviceResetHelper;
import app.device.setup.OnFinishCallback;

import hik.business.os.convergence.component.widget.dialog.AutoCountdownDialog;

/**
 * 重新开始倒计时：重置计数并重新投递倒计时任务，然后结束对话框的当前倒计时。
 */
public final class CountdownRestartClickListener implements View.OnClickListener {

    public final AutoCountdownDialog owner;

    public CountdownRestartClickListener(AutoCountdownDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AutoCountdownDialog dialog = this.owner;
        CountdownSettings data = dialog.dialogData;

        OnFinishCallback callback = data.timer;
        // With no timer set, the helper is untouched and only the countdown is stopped.
        if (callback != null) {
            DeviceResetHelper owner = callback.owner;
            owner.resetting = true;
            int seconds = data.remainSeconds;      // 重置剩余秒数
            Handler handler = owner.handler;
            owner.retryCount = seconds;
            // The runnable is created on the first click and reused on later ones.
            if (owner.pendingRequest == null) {
                owner.pendingRequest = new MultiTaskRunnable(owner, 7);
            }
            Runnable runnable = owner.pendingRequest;
            // Removing before posting leaves at most one queued copy, so repeated clicks do not
            // stack runs.
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }

        // getClass() throws NullPointerException if dialogData is null; otherwise the countdown
        // stops and the dialog stays open.
        dialog.dialogData.getClass();
        dialog.dismissCountdown();
    }
}
