/*
 * Three-argument function object that passes a start and end Calendar and a camera list, together
 * with the stored control, to a time-range search or query handler, chosen by kind.
 */
package ezpm.invokers;

import hik.common.os.videoplayer.business.OSVPPlaybackControl;

import java.util.Calendar;
import java.util.List;

import kotlin.jvm.functions.Function3;

public final class PlaybackInvoker3 implements Function3 {
  public final int kind;
  public final OSVPPlaybackControl control;

  public PlaybackInvoker3(OSVPPlaybackControl control, int kind) {
    this.kind = kind;
    this.control = control;
  }

  @Override
  public final Object invoke(Object obj, Object obj2, Object obj3) {
    // All three casts run before the switch, so a wrong argument type fails whatever the kind;
    // null arguments pass the casts unchanged.
    Calendar start = (Calendar) obj;
    Calendar end = (Calendar) obj2;
    List cameraList = (List) obj3;
    // Kind 0 calls onTimeRangeSearched, and any other value calls onTimeRangeQueried.
    switch (kind) {
      case 0:
        return OSVPPlaybackControl.onTimeRangeSearched(control, start, end, cameraList);
      default:
        return OSVPPlaybackControl.onTimeRangeQueried(control, start, end, cameraList);
    }
  }
}
