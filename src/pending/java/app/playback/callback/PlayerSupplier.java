/*
 * Wraps one of two static calls on AbsEzDevicePlaybackPlayer as a Kotlin Function0 bound to a
 * player. Variant 0 calls stopAssistantAndStart, while 1 or any other value calls
 * invokeNextSuccess; invoke returns that call's result.
 */
package app.playback.callback;

import hik.common.os.playersdk.stream.ez.device.abs.AbsEzDevicePlaybackPlayer;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that runs one of two player callbacks, selected by {@code variant}.
 */
public final class PlayerSupplier implements Function0 {
    public final int variant;
    public final AbsEzDevicePlaybackPlayer player;

    public PlayerSupplier(AbsEzDevicePlaybackPlayer player, int variant) {
        this.variant = variant;
        this.player = player;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: return AbsEzDevicePlaybackPlayer.stopAssistantAndStart(player);
            case 1:
            default: return AbsEzDevicePlaybackPlayer.invokeNextSuccess(player);
        }
    }
}
