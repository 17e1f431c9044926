/*
 * Runnable posted for the password dialog: mode1 0 focuses the password field and shows the
 * keyboard, and any other value scrolls the dialog to the bottom.
 */
package ezpm.playview;

import hik.common.os.videoplayer.view.playview.OSVPVerifyPwdDialog;

public final class VerifyPwdDialogTask
  implements Runnable
{
  public final OSVPVerifyPwdDialog dialog;
  public final int mode1;
  
  public VerifyPwdDialogTask(OSVPVerifyPwdDialog paramOSVPVerifyPwdDialog, int paramInt)
  {
    mode1 = paramInt;
    dialog = paramOSVPVerifyPwdDialog;
  }
  
  public final void run()
  {
    switch (mode1)
    {
    case 0:
      OSVPVerifyPwdDialog.focusPasswordAndShowKeyboard(dialog);
      return;
    default:
      OSVPVerifyPwdDialog.scrollToBottom(dialog);
      return;
    }
  }
}
