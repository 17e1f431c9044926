/*
 * Runnable that performs one deferred play-window step chosen by windowMode: refresh the cover,
 * show loading, delay showing loading, update the reference rect or hide the cover.
 */
package ezpm.playview;

import hik.common.os.videoplayer.view.playview.OSVPPlayWindow;

public final class PlayWindowTask
  implements Runnable
{
  public final OSVPPlayWindow window;
  public final int windowMode;
  
  public PlayWindowTask(OSVPPlayWindow paramOSVPPlayWindow, int paramInt)
  {
    windowMode = paramInt;
    window = paramOSVPPlayWindow;
  }
  
  public final void run()
  {
    switch (windowMode)
    {
    case 0:
      OSVPPlayWindow.refreshCoverInBackground(window);
      return;
    case 1:
      OSVPPlayWindow.showPlayLoadingView(window);
      return;
    case 2:
      OSVPPlayWindow.runDelayShowPlayLoading(window);
      return;
    case 3:
      OSVPPlayWindow.updateReferenceRect(window);
      return;
    // Mode 4, and any value outside 0 to 3, hides the cover.
    default:
      OSVPPlayWindow.hideCoverForPlayState(window);
      return;
    }
  }
}
