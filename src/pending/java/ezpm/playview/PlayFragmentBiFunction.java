/*
 * Two-argument Kotlin function bound to a play fragment; mode1 decides how the untyped arguments
 * are read. Mode 0 takes a play resource and an Integer position for a window item click. Any
 * other mode treats both arguments as lists for the resources-changed callback.
 */
package ezpm.playview;

import hik.common.os.videoplayer.model.IOSVPPlayResource;
import hik.common.os.videoplayer.view.playview.OSVPPlayFragment;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class PlayFragmentBiFunction
  implements Function2
{
  public final OSVPPlayFragment fragment;
  public final int mode1;
  
  public PlayFragmentBiFunction(OSVPPlayFragment paramOSVPPlayFragment, int paramInt)
  {
    mode1 = paramInt;
    fragment = paramOSVPPlayFragment;
  }
  
  public final Object invoke(Object paramObject1, Object paramObject2)
  {
    switch (mode1)
    {
    case 0:
      IOSVPPlayResource resource = (IOSVPPlayResource)paramObject1;
      // A null position throws NullPointerException on unboxing, before the handler runs.
      int i = ((Integer)paramObject2).intValue();
      return OSVPPlayFragment.onWindowItemClick(fragment, resource, i);
    default:
      List list1 = (List)paramObject1;
      List list2 = (List)paramObject2;
      return OSVPPlayFragment.onPlayResourcesChanged(fragment, list1, list2);
    }
  }
}
