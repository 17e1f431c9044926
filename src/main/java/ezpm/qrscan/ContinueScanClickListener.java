/*
 * On a dialog click, resumes barcode scanning through BarScanner, then dismisses the dialog if one
 * was passed.
 */
package ezpm.qrscan;

import android.content.DialogInterface;

import hik.common.os.scanqrcode.BarScanner;

public final class ContinueScanClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BarScanner.INSTANCE.continueScan();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
