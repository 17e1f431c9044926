/*
 * One-argument function that passes a list of play resources, with the index fixed at
 * construction, to the fragment. Mode2 0 goes to the ready handler and any other value to the
 * updated handler.
 */
package ezpm.playview;

import hik.common.os.videoplayer.view.playview.OSVPPlayFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PlayFragmentListFunction
  implements Function1
{
  public final OSVPPlayFragment fragment;
  public final int index;
  public final int mode2;
  
  /**
   * The middle int is the index and the last int is the mode.
   */
  public PlayFragmentListFunction(OSVPPlayFragment paramOSVPPlayFragment, int paramInt1, int paramInt2)
  {
    mode2 = paramInt2;
    fragment = paramOSVPPlayFragment;
    index = paramInt1;
  }
  
  public final Object invoke(Object paramObject)
  {
    switch (mode2)
    {
    case 0:
      return OSVPPlayFragment.onPlayModeResourcesReady(fragment, index, (List)paramObject);
    default:
      return OSVPPlayFragment.onPlayResourcesUpdated(fragment, index, (List)paramObject);
    }
  }
}
