/*
 * Click listener that carries a play window and an ErrorEntity. Mode picks the diagnose-stream,
 * troubleshooting or optimal-stream handler, and that handler receives the window, the error and
 * the tapped view.
 */
package ezpm.playview;

import android.view.View;

import hik.common.os.errorcode.management.ErrorEntity;
import hik.common.os.videoplayer.view.playview.OSVPPlayWindow;

public final class PlayWindowClickListener
  implements View.OnClickListener
{
  /**
   * Captured at construction and passed unchanged to whichever handler runs.
   */
  public final ErrorEntity error;
  public final int mode;
  public final OSVPPlayWindow window;
  
  public PlayWindowClickListener(OSVPPlayWindow paramOSVPPlayWindow, ErrorEntity paramErrorEntity, int paramInt)
  {
    mode = paramInt;
    window = paramOSVPPlayWindow;
    error = paramErrorEntity;
  }
  
  public final void onClick(View paramView)
  {
    switch (mode)
    {
    case 0:
      OSVPPlayWindow.onDiagnoseStreamClick(window, error, paramView);
      return;
    case 1:
      OSVPPlayWindow.onTroubleShootingClick(window, error, paramView);
      return;
    // Every mode other than 0 and 1 goes to the optimal-stream handler.
    default:
      OSVPPlayWindow.onOptimalStreamClick(window, error, paramView);
      return;
    }
  }
}
