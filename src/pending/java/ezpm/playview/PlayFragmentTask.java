/*
 * Runnable that performs one deferred play-fragment action chosen by mode. Modes 0 to 3 and 5 to 7
 * restart playback after an arrangement, add, exchange, display, update, split or resume change.
 * Mode 4 replays the current page.
 */
package ezpm.playview;

import hik.common.os.videoplayer.view.playview.OSVPPlayFragment;
import hik.common.os.videoplayer.view.playview.OSVPPlayFragment$windowPageChangeListener$1;

public final class PlayFragmentTask
  implements Runnable
{
  public final OSVPPlayFragment fragment;
  public final int mode;
  
  public PlayFragmentTask(OSVPPlayFragment paramOSVPPlayFragment, int paramInt)
  {
    mode = paramInt;
    fragment = paramOSVPPlayFragment;
  }
  
  public final void run()
  {
    switch (mode)
    {
    case 0:
      OSVPPlayFragment.restartPlayAfterArrMode(fragment);
      return;
    case 1:
      OSVPPlayFragment.restartPlayAfterAdd(fragment);
      return;
    case 2:
      OSVPPlayFragment.restartPlayAfterExchange(fragment);
      return;
    case 3:
      OSVPPlayFragment.restartPlayAfterDisplayChange(fragment);
      return;
    case 4:
      OSVPPlayFragment.replayCurPage(fragment);
      return;
    case 5:
      OSVPPlayFragment.restartPlayAfterUpdate(fragment);
      return;
    case 6:
      OSVPPlayFragment.restartPlayAfterSplitChange(fragment);
      return;
    case 7:
      OSVPPlayFragment.restartPlayOnResume(fragment);
      return;
    // Mode 8, and any value outside 0 to 7, goes to the page change listener's static handler,
    // which takes the fragment directly.
    default:
      OSVPPlayFragment$windowPageChangeListener$1.handlePageChange(fragment);
      return;
    }
  }
}
