/*
 * Handler callback that picks one of two static message handlers by an integer chosen at
 * construction. The chosen handler's boolean result is returned unchanged.
 */
package ezpm.handlers;

import android.os.Handler;
import android.os.Message;

import hik.common.os.playersdk.stream.local.v2.AbsIPDevicePlayer;
import hik.common.os.playersdk.stream.np.AbsNPDevicePlayer;

public final class MessageDispatcher implements Handler.Callback {
  /**
   * Selector fixed at construction: 0 picks the IP-device handler, and any other value picks the
   * NP-device handler.
   */
  public final int kind;

  public MessageDispatcher(int kind) {
    this.kind = kind;
  }

  @Override
  public final boolean handleMessage(Message message) {
    // Per the Handler.Callback contract, returning true stops Handler from also running its own
    // handleMessage.
    switch (kind) {
      case 0:
        return AbsIPDevicePlayer.handleOperateMessage(message);
      default:
        return AbsNPDevicePlayer.handleOperateMessage(message);
    }
  }
}
