/*
 * Hands a successful scan's result to an ImageUtils handler, together with the result-points view,
 * bitmap and scan callback fixed at construction. Kind 0 selects the one-dimensional handler.
 * Every other kind selects the two-dimensional handler.
 */
package ezpm.qrcode;

import android.graphics.Bitmap;

import ezpm.tasks.SuccessListener;

import hik.common.os.hcc.qrcode.callback.ScanCallback;
import hik.common.os.hcc.qrcode.utils.ImageUtils;
import hik.common.os.hcc.qrcode.view.ScanResultPointsView;

import java.util.List;

public final class QrScanSuccessCallback implements SuccessListener {
    public final ScanCallback callback;
    public final Bitmap bitmap;

    public final ScanResultPointsView view;

    public final int kind;

    /**
     * The arguments come in a different order from the fields: view first and kind last.
     */
    public QrScanSuccessCallback(ScanResultPointsView scanView, Bitmap bitmap, ScanCallback callback, int kind) {
        this.kind = kind;
        this.view = scanView;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 0:
                ScanCallback cb = this.callback;
                // The result is cast to List unchecked, so a non-list result throws
                // ClassCastException before any handler runs.
                List list = (List) result;
                ImageUtils.handleOneDResults(view, bitmap, cb, list);
                break;
            default:
                ScanCallback cb2 = this.callback;
                List list2 = (List) result;
                ImageUtils.handleTwoDResults(view, bitmap, cb2, list2);
        }

    }
}
