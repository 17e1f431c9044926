/*
 * Two-argument function object that forwards a list, plus either a Boolean or a second list, to
 * one of four static OSVPPlaybackControl handlers, chosen by kind.
 */
package ezpm.invokers;

import hik.common.os.videoplayer.business.OSVPPlaybackControl;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class PlaybackInvoker2 implements Function2 {
  public final int kind;
  public final OSVPPlaybackControl control;

  public PlaybackInvoker2(OSVPPlaybackControl control, int kind) {
    this.kind = kind;
    this.control = control;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // Cast before the switch, so the first argument must be a List or null for every kind.
    List items = (List) obj;
    // Kinds 0 and 2 expect a Boolean second argument, while kind 1 and any other value expect a
    // List; a mismatched type throws ClassCastException.
    switch (kind) {
      case 0:
        return OSVPPlaybackControl.onListReceived(control, items, (Boolean) obj2);
      case 1:
        return OSVPPlaybackControl.onListsReceived(control, items, (List) obj2);
      case 2:
        return OSVPPlaybackControl.onListUpdated(control, items, (Boolean) obj2);
      default:
        return OSVPPlaybackControl.onListsUpdated(control, items, (List) obj2);
    }
  }
}
