/*
 * One-argument function on a play fragment. For mode0 0 it passes a WindowGravity to the gravity
 * double-click handler; any other mode unboxes a Boolean for the long-press speed handler.
 */
package ezpm.playview;

import hik.common.os.videoplayer.view.playview.OSVPPlayFragment;
import hik.common.os.videoplayer.widget.windowgroup.WindowGravity;

import kotlin.jvm.functions.Function1;

public final class PlayFragmentFunction
  implements Function1
{
  public final OSVPPlayFragment fragment;
  public final int mode0;
  
  public PlayFragmentFunction(OSVPPlayFragment paramOSVPPlayFragment, int paramInt)
  {
    mode0 = paramInt;
    fragment = paramOSVPPlayFragment;
  }
  
  public final Object invoke(Object paramObject)
  {
    switch (mode0)
    {
    case 0:
      return OSVPPlayFragment.onGravityDoubleClick(fragment, (WindowGravity)paramObject);
    default:
      // A null argument throws here on unboxing, before the fragment handler is called.
      boolean bool = ((Boolean)paramObject).booleanValue();
      return OSVPPlayFragment.onLongPressSpeedChanged(fragment, bool);
    }
  }
}
