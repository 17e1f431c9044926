/*
 * On click, calls the builder's negative listener with the dialog and -2, the value of
 * DialogInterface.BUTTON_NEGATIVE, then cancels the dialog; that listener must be set.
 */
package hik.business.os.convergence.feature.device.detail.qrcode;

import android.view.View;

public final class NegativeButtonClickListener implements View.OnClickListener {
  public final QRCodeDialog.Builder builder;

  public final QRCodeDialog dialog;

  public NegativeButtonClickListener(QRCodeDialog.Builder builder, QRCodeDialog dialog) {
    this.builder = builder;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    builder.negativeListener.onClick(dialog, -2);
    dialog.cancel();
  }
}
