/*
 * Defers creating a device player until invoke runs: kind 0 passes the stored PlayerParam to the
 * playback factory, any other kind passes it to the preview factory, and each call runs the
 * factory anew.
 */
package app.player;

import hik.common.os.playersdk.hiplayer.base.BaseHiDevicePlaybackPlayer;
import hik.common.os.playersdk.hiplayer.base.BaseHiDevicePreviewPlayer;
import hik.common.os.playersdk.param.abs.PlayerParam;

import kotlin.jvm.functions.Function0;

public final class PlayerFactory implements Function0 {
    public final int kind;
    public final PlayerParam playerParam;

    public PlayerFactory(PlayerParam playerParam, int kind) {
        this.kind = kind;
        this.playerParam = playerParam;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return BaseHiDevicePlaybackPlayer.createPlayer(playerParam);
            default:
                return BaseHiDevicePreviewPlayer.createPlayer(playerParam);
        }
    }
}
