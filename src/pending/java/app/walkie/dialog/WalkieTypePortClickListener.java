/*
 * View click listener for the portrait walkie type dialog that routes each click to a static
 * dialog handler chosen by classId. Value 0 goes to the NVR layout, 1 to the IPC layout, and any
 * other value to the cancel button; the dialog and clicked view are passed through unchanged.
 */
package app.walkie.dialog;

import android.view.View;

import hik.common.os.videoplayer.view.walkie.OSVPWalkieTypePortDialog;

public final class WalkieTypePortClickListener
  implements View.OnClickListener
{
  // Selects which dialog click handler is called.
  public final int classId;
  public final OSVPWalkieTypePortDialog dialog;
  
  public WalkieTypePortClickListener(OSVPWalkieTypePortDialog dialog, int classId)
  {
    this.classId = classId;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    switch (classId)
    {
    case 0: 
      OSVPWalkieTypePortDialog.onNvrLayoutClick(dialog, view);
      return;
    case 1: 
      OSVPWalkieTypePortDialog.onIpcLayoutClick(dialog, view);
      return;
    default: 
      OSVPWalkieTypePortDialog.onCancelButtonClick(dialog, view);
      return;
    }
  }
}
