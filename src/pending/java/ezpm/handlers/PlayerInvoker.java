/*
 * No-argument function object that, when invoked, asks IPDevicePreviewPlayer to create either a
 * talk listener or an operate handler for the stored player.
 */
package ezpm.handlers;

import hik.common.os.playersdk.stream.local.v2.IPDevicePreviewPlayer;

import kotlin.jvm.functions.Function0;

public final class PlayerInvoker implements Function0 {
  /**
   * Fixed at construction: 0 selects createMTalkListener, and every other value selects
   * createOperateHandler.
   */
  public final int kind;
  public final IPDevicePreviewPlayer player;

  public PlayerInvoker(IPDevicePreviewPlayer player, int kind) {
    this.kind = kind;
    this.player = player;
  }

  @Override
  public final Object invoke() {
    // Each invoke calls the static factory again, so repeated calls are not cached here.
    switch (kind) {
      case 0:
        return IPDevicePreviewPlayer.createMTalkListener(player);
      default:
        return IPDevicePreviewPlayer.createOperateHandler(player);
    }
  }
}
