/*
 * Dialog button listener bound to a walkie component. A classId of 0 calls the talk-end cancel
 * handler and any other value calls the talk-end dismiss handler; each receives the component, the
 * dialog and the clicked button index.
 */
package app.walkie.dialog;

import android.content.DialogInterface;

import hik.common.os.videoplayer.view.walkie.OSVPWalkieComp;

public final class WalkieDialogClickListener
  implements DialogInterface.OnClickListener
{
  // Selects which dialog button handler is called.
  public final int classId;
  public final OSVPWalkieComp comp;
  
  public WalkieDialogClickListener(OSVPWalkieComp comp, int classId)
  {
    this.classId = classId;
    this.comp = comp;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    switch (classId)
    {
    case 0: 
      OSVPWalkieComp.onTalkEndCancel(comp, dialog, which);
      return;
    default: 
      OSVPWalkieComp.onTalkEndDismiss(comp, dialog, which);
      return;
    }
  }
}
