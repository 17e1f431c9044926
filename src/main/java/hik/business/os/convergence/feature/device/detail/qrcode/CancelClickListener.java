/*
 * Cancels the given QR code dialog on any click; cancel also dismisses it and runs any cancel
 * listener set.
 */
package hik.business.os.convergence.feature.device.detail.qrcode;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
  public final QRCodeDialog dialog;

  public CancelClickListener(QRCodeDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.cancel();
  }
}
