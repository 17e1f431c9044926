/*
 * Click listener for the password verification dialog that maps mode1 0 to forgot password, 1 to
 * confirm and every other value to close.
 */
package ezpm.playview;

import android.view.View;

import hik.common.os.videoplayer.view.playview.OSVPVerifyPwdDialog;

public final class VerifyPwdDialogClickHandler
  implements View.OnClickListener
{
  public final OSVPVerifyPwdDialog dialog;
  public final int mode1;
  
  public VerifyPwdDialogClickHandler(OSVPVerifyPwdDialog paramOSVPVerifyPwdDialog, int paramInt)
  {
    mode1 = paramInt;
    dialog = paramOSVPVerifyPwdDialog;
  }
  
  public final void onClick(View paramView)
  {
    switch (mode1)
    {
    case 0:
      OSVPVerifyPwdDialog.onForgotPasswordClick(dialog, paramView);
      return;
    case 1:
      OSVPVerifyPwdDialog.onConfirmClick(dialog, paramView);
      return;
    // Mode1 2, or any value outside 0 and 1, closes the dialog.
    default:
      OSVPVerifyPwdDialog.onCloseClick(dialog, paramView);
      return;
    }
  }
}
