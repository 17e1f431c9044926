/*
 * Click routing for the pad variant of the password dialog: forgot password for 0, confirm for 1,
 * close for any other mode1.
 */
package ezpm.playview;

import android.view.View;

import hik.common.os.videoplayer.view.playview.OSVPPadVerifyPwdDialog;

public final class VerifyPwdDialogClickListener
  implements View.OnClickListener
{
  public final OSVPPadVerifyPwdDialog dialog;
  public final int mode1;
  
  public VerifyPwdDialogClickListener(OSVPPadVerifyPwdDialog paramOSVPPadVerifyPwdDialog, int paramInt)
  {
    mode1 = paramInt;
    dialog = paramOSVPPadVerifyPwdDialog;
  }
  
  public final void onClick(View paramView)
  {
    switch (mode1)
    {
    case 0:
      OSVPPadVerifyPwdDialog.onForgotPasswordClick(dialog, paramView);
      return;
    case 1:
      OSVPPadVerifyPwdDialog.onConfirmClick(dialog, paramView);
      return;
    // Every mode1 besides 0 and 1, for example 2, runs the close handler.
    default:
      OSVPPadVerifyPwdDialog.onCloseClick(dialog, paramView);
      return;
    }
  }
}
