/*
 * Click listener for the verify code dialog: mode1 0 sends the tap to the negative button handler
 * and any other value to the positive one.
 */
package ezpm.playview;

import android.view.View;

import hik.common.os.videoplayer.view.playview.OSVPVerifCodeDialog;

public final class VerifCodeDialogClickListener
  implements View.OnClickListener
{
  public final OSVPVerifCodeDialog dialog;
  public final int mode1;
  
  public VerifCodeDialogClickListener(OSVPVerifCodeDialog paramOSVPVerifCodeDialog, int paramInt)
  {
    mode1 = paramInt;
    dialog = paramOSVPVerifCodeDialog;
  }
  
  public final void onClick(View paramView)
  {
    switch (mode1)
    {
    case 0:
      OSVPVerifCodeDialog.onNegativeClick(dialog, paramView);
      return;
    default:
      OSVPVerifCodeDialog.onPositiveClick(dialog, paramView);
      return;
    }
  }
}
