/*
 * Click listener that forwards a click on an editable toolbar button to one of four adapter
 * delegate handlers chosen by classId. Values 0 and 1 go to the landscape and portrait more-button
 * delegates, 2 goes to the landscape shortcut delegate, and any other value goes to the portrait
 * shortcut delegate. Each handler receives the stored button and the clicked view.
 */
package app.toolbar;

import android.view.View;

import hik.common.os.videoplayer.view.maintoolbar.MoreButtonLandAdapterDelegate;
import hik.common.os.videoplayer.view.maintoolbar.MoreButtonPortAdapterDelegate;
import hik.common.os.videoplayer.view.maintoolbar.ShortcutButtonLandAdapterDelegate;
import hik.common.os.videoplayer.view.maintoolbar.ShortcutButtonPortAdapterDelegate;
import hik.common.os.videoplayer.view.tools.ICustomEditableButton;

public final class MoreShortcutClickListener
  implements View.OnClickListener
{
  // Selects which adapter delegate handles the click.
  public final int classId;
  /**
   * The button passed unchanged to whichever delegate handles the click.
   */
  public final ICustomEditableButton button;
  
  public MoreShortcutClickListener(ICustomEditableButton button, int classId)
  {
    this.classId = classId;
    this.button = button;
  }
  
  @Override
  public final void onClick(View view)
  {
    switch (classId)
    {
    case 0: 
      MoreButtonLandAdapterDelegate.onButtonClick(button, view);
      return;
    case 1: 
      MoreButtonPortAdapterDelegate.onButtonClick(button, view);
      return;
    case 2: 
      ShortcutButtonLandAdapterDelegate.handleButtonClick(button, view);
      return;
    default: 
      ShortcutButtonPortAdapterDelegate.handleButtonClick(button, view);
      return;
    }
  }
}
