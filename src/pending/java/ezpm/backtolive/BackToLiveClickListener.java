/*
 * Click listener for a back-to-live page: mode 0 sends the tap to the playback handler and any
 * other mode to the preview handler.
 */
package ezpm.backtolive;

import android.view.View;

import hik.common.os.videoplayer.view.backtoplay.BackToLivePage;

public final class BackToLiveClickListener
  implements View.OnClickListener
{
  public final BackToLivePage page;
  /**
   * Only 0 is told apart; every other value selects preview.
   */
  public final int mode;
  
  public BackToLiveClickListener(BackToLivePage paramBackToLivePage, int paramInt)
  {
    mode = paramInt;
    page = paramBackToLivePage;
  }
  
  public final void onClick(View paramView)
  {
    switch (mode)
    {
    case 0:
      BackToLivePage.onBackToPlaybackClick(page, paramView);
      return;
    default:
      BackToLivePage.onBackToPreviewClick(page, paramView);
      return;
    }
  }
}
