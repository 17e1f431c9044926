/*
 * One-argument function object that routes to one of six static calls by a kind fixed at
 * construction, always passing the stored control first. Kinds 0 to 4 treat the argument as an
 * IOSVPGlobalPlayCallback and dispatch success, start, stop, resume or pause. Any other kind
 * treats it as an OSVPAccessIsolatedResourceState and applies it through
 * OSVPAccessIsolatedAdapter.
 */
package ezpm.invokers;

import hik.common.os.videoplayer.business.OSVPBasePlayControl;
import hik.common.os.videoplayer.business.OSVPBasePlayControl$2;
import hik.common.os.videoplayer.callback.IOSVPGlobalPlayCallback;
import hik.common.os.videoplayer.view.access.isolated.OSVPAccessIsolatedAdapter;
import hik.common.os.videoplayer.view.access.isolated.OSVPAccessIsolatedResourceState;

import kotlin.jvm.functions.Function1;

public final class PlayControlInvoker implements Function1 {
  /**
   * Chooses the branch in invoke; values above 4 and negative values all fall into the default
   * branch.
   */
  public final int kind;
  public final OSVPBasePlayControl control;

  public PlayControlInvoker(OSVPBasePlayControl control, int kind) {
    this.kind = kind;
    this.control = control;
  }

  @Override
  public final Object invoke(Object obj) {
    // The cast happens inside each branch, so the argument's runtime type must match the kind, or
    // a ClassCastException is thrown. For example, kind 2 with a callback calls
    // dispatchPlayStop(control, callback).
    switch (kind) {
      case 0:
        return OSVPBasePlayControl$2.dispatchPlaySuccess(control, (IOSVPGlobalPlayCallback) obj);
      case 1:
        return OSVPBasePlayControl$2.dispatchPlayStart(control, (IOSVPGlobalPlayCallback) obj);
      case 2:
        return OSVPBasePlayControl$2.dispatchPlayStop(control, (IOSVPGlobalPlayCallback) obj);
      case 3:
        return OSVPBasePlayControl$2.dispatchPlayResume(control, (IOSVPGlobalPlayCallback) obj);
      case 4:
        return OSVPBasePlayControl$2.dispatchPlayPause(control, (IOSVPGlobalPlayCallback) obj);
      default:
        return OSVPAccessIsolatedAdapter.withControlPlayState(
                control,
                (OSVPAccessIsolatedResourceState) obj);
    }
  }
}
