/*
 * Same action as the cancel listener: a click on the attached view cancels the QR code dialog,
 * which also dismisses it.
 */
package hik.business.os.convergence.feature.device.detail.qrcode;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final QRCodeDialog dialog;

    public CloseClickListener(QRCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
      dialog.cancel();
    }
}
