/*
 * View click listener that sends a tap to one of three static OSVPPlayWindow handlers chosen by
 * mode1; each handler gets the stored window and the clicked view.
 */
package ezpm.playview;

import android.view.View;

import hik.common.os.videoplayer.view.playview.OSVPPlayWindow;

public final class PlayWindowClickHandler
  implements View.OnClickListener
{
  public final int mode1;
  public final OSVPPlayWindow window;
  
  public PlayWindowClickHandler(OSVPPlayWindow paramOSVPPlayWindow, int paramInt)
  {
    mode1 = paramInt;
    window = paramOSVPPlayWindow;
  }
  
  public final void onClick(View paramView)
  {
    switch (mode1)
    {
    case 0:
      OSVPPlayWindow.onRetryPlayClick(window, paramView);
      return;
    case 1:
      OSVPPlayWindow.onFailureLayoutClick(window, paramView);
      return;
    // Any mode1 besides 0 and 1, for example 2 or -1, runs the SD card init handler.
    default:
      OSVPPlayWindow.onInitSdcardClick(window, paramView);
      return;
    }
  }
}
