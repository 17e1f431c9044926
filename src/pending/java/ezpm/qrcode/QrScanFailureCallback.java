/*
 * Routes a scan failure to one of three ImageUtils reporters, passing along the stored scan
 * callback and the exception. The reporter is chosen by a kind value fixed at construction.
 */
package ezpm.qrcode;

import ezpm.tasks.FailureListener;

import hik.common.os.hcc.qrcode.callback.ScanCallback;
import hik.common.os.hcc.qrcode.utils.ImageUtils;

public final class QrScanFailureCallback implements FailureListener {
    public final ScanCallback callback;
    /**
     * Selects the reporter. Only 0 and 1 are named cases; any other value takes the traced-error
     * path.
     */
    public final int kind;

    public QrScanFailureCallback(ScanCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception exception) {
        // Example: kind 0 reports a scan exception and kind 1 a scan failure. Kind 2, or a
        // negative kind, calls reportScanErrorWithTrace.
        switch (this.kind) {
            case 0:
                ImageUtils.reportScanException(this.callback, exception);
                break;
            case 1:
                ImageUtils.reportScanFailure(this.callback, exception);
                break;
            default:
                ImageUtils.reportScanErrorWithTrace(this.callback, exception);
        }

    }
}
