/*
 * On a dialog button click, passes the stored file name and bitmap to handleScanResult together
 * with false and null, ignoring both the dialog and the button pressed.
 */
package ezpm.qrscan;

import android.content.DialogInterface;
import android.graphics.Bitmap;

public final class SaveClickListener implements DialogInterface.OnClickListener {
    public final QrCodeHandler callback;
    public final String fileName;
    public final Bitmap bitmap;

    public SaveClickListener(QrCodeHandler handler, String fileName, Bitmap bitmap) {
        this.callback = handler;
        this.fileName = fileName;
        this.bitmap = bitmap;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.callback.handleScanResult(this.fileName, this.bitmap, false, null);
    }
}
