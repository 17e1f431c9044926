/*
 * Observer bound to a play fragment; each mode expects a different value type. Mode 0 expects a
 * Boolean for floating-window exchange; the others expect a display, split or arrangement mode
 * enum. The value is cast or unboxed before the handler runs, so the observed type must match the
 * mode.
 */
package ezpm.playview;

import androidx.lifecycle.Observer;

import hik.common.os.videoplayer.view.playview.OSVPPlayFragment;
import hik.common.os.videoplayer.widget.windowgroup.WindowArrMode;
import hik.common.os.videoplayer.widget.windowgroup.WindowDisplayMode;
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode;

public final class PlayFragmentObserver
  implements Observer
{
  public final OSVPPlayFragment fragment;
  public final int mode;
  
  public PlayFragmentObserver(OSVPPlayFragment paramOSVPPlayFragment, int paramInt)
  {
    mode = paramInt;
    fragment = paramOSVPPlayFragment;
  }
  
  public final void onChanged(Object paramObject)
  {
    switch (mode)
    {
    case 0:
      // A null value throws on unboxing, before the handler is reached.
      boolean bool = ((Boolean)paramObject).booleanValue();
      OSVPPlayFragment.onExchangeFloatingWindow(fragment, bool);
      return;
    case 1:
      OSVPPlayFragment.onWindowDisplayModeChanged(fragment, (WindowDisplayMode)paramObject);
      return;
    case 2:
      OSVPPlayFragment.onWindowSplitModeChanged(fragment, (WindowSplitMode)paramObject);
      return;
    // Mode 3, and any other unlisted value, reads the value as a WindowArrMode.
    default:
      OSVPPlayFragment.onWindowArrModeChanged(fragment, (WindowArrMode)paramObject);
      return;
    }
  }
}
