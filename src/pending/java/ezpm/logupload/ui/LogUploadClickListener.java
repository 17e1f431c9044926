/*
 * Click handler for a LogAutoUploadActivity whose action is fixed by i: 0 runs the activity's copy
 * handler, and any other value runs its back handler. Each handler gets the activity and the
 * clicked view.
 */
package ezpm.logupload.ui;

import android.view.View;

import hik.common.os.usersubmitlog.dev.ui.LogAutoUploadActivity;

public final class LogUploadClickListener
        implements View.OnClickListener {
    public final int i;
    public final LogAutoUploadActivity activity;

    public LogUploadClickListener(final LogAutoUploadActivity activity, final int i) {
        this.i = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (i) {
            default: {
                LogAutoUploadActivity.onBackClick(this.activity, view);
                break;
            }
            case 0: {
                LogAutoUploadActivity.onCopyClick(this.activity, view);
                break;
            }
        }
    }
}
