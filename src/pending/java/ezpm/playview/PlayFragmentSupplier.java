/*
 * No-argument function on a play fragment: mode0 0 resolves the vibrator and any other value
 * handles a window double click, returning the handler's result.
 */
package ezpm.playview;

import hik.common.os.videoplayer.view.playview.OSVPPlayFragment;

import kotlin.jvm.functions.Function0;

public final class PlayFragmentSupplier
  implements Function0
{
  public final OSVPPlayFragment fragment;
  public final int mode0;
  
  public PlayFragmentSupplier(OSVPPlayFragment paramOSVPPlayFragment, int paramInt)
  {
    mode0 = paramInt;
    fragment = paramOSVPPlayFragment;
  }
  
  public final Object invoke()
  {
    switch (mode0)
    {
    case 0:
      return OSVPPlayFragment.resolveVibrator(fragment);
    default:
      return OSVPPlayFragment.onWindowDoubleClick(fragment);
    }
  }
}
