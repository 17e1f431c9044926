package hik.common.os.hiplayer.player.sdk;

/**
 * Plain stand-in for the player SDK's broadcast (the native player library is not in the
 * project). The program starts no broadcast; the type is what IHiBroadcastCallback reports on.
 */
public class HiBroadcast {

    public HiBroadcast() {
    }
}
