/*
 * Runs one of two follow-up steps for a sample-stream layout, posting either success or a restart,
 * chosen by the kind code set at construction.
 */
package app.filelist;

import com.cydalin.debug.SampleStreamLayout;
import com.cydalin.debug.SampleStreamLayout$startDownload$1;

public final class SampleStreamDownloadRunnable implements Runnable {
    public final int kind;
    public final SampleStreamLayout layout;

    public SampleStreamDownloadRunnable(SampleStreamLayout layout, int i) {
        this.kind = i;
        this.layout = layout;
    }

    @Override
    public final void run() {
        // Only kind 0 posts success; any other value posts a restart.
        switch (this.kind) {
            case 0:
                SampleStreamLayout$startDownload$1.postSuccess(this.layout);
                return;
            default:
                SampleStreamLayout$startDownload$1.postRestart(this.layout);
                return;
        }
    }
}
