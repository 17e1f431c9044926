/*
 * View click listener for the landscape walkie type dialog that routes each click to a static
 * dialog handler chosen by classId. Value 0 goes to the device entry, 1 to the channel entry, and
 * any other value to close; the dialog and clicked view are passed through unchanged.
 */
package app.walkie.dialog;

import android.view.View;

import hik.common.os.videoplayer.view.walkie.OSVPWalkieTypeLandDialog;

public final class WalkieTypeLandClickListener
  implements View.OnClickListener
{
  // Selects which dialog click handler is called.
  public final int classId;
  public final OSVPWalkieTypeLandDialog dialog;
  
  public WalkieTypeLandClickListener(OSVPWalkieTypeLandDialog dialog, int classId)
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
      OSVPWalkieTypeLandDialog.onDeviceClicked(dialog, view);
      return;
    case 1: 
      OSVPWalkieTypeLandDialog.onChannelClicked(dialog, view);
      return;
    default: 
      OSVPWalkieTypeLandDialog.onCloseClicked(dialog, view);
      return;
    }
  }
}
