/*
 * Forwards web page events to the batch-add activity. When the page finishes loading, it posts a
 * WebPageTask with mode 0 after 100 ms. An action event makes the activity exit the page.
 */
package app.batchadd.web;

import android.os.Handler;

import app.ui.manualadd.MultiCallback;
import ezpm.webresource.ActionListener;
import ezpm.webresource.PageFinishedListener;

import hik.business.os.convergence.feature.device.batchadd.DeviceBatchAddActivity;

public final class BatchAddCallback implements PageFinishedListener, ActionListener {
    public final DeviceBatchAddActivity activity;

    public BatchAddCallback(DeviceBatchAddActivity deviceBatchAddActivity) {
        this.activity = deviceBatchAddActivity;
    }

    @Override
    public void onPageFinished() {
        MultiCallback multiCallback = DeviceBatchAddActivity.sHost;
        // new Handler() binds to the calling thread's Looper, so this callback must run on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new WebPageTask(this.activity, 0), 100L);
    }

    @Override
    public void onAction() {
        MultiCallback multiCallback = DeviceBatchAddActivity.sHost;
        this.activity.exitPage();
    }
}
