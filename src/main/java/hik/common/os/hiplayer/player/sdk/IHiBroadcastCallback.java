package hik.common.os.hiplayer.player.sdk;

import hik.common.os.hiplayer.error.HiPlayerError;

/**
 * Events of a broadcast (the player SDK stand-in; see HiBroadcast).
 */
public interface IHiBroadcastCallback {

    void didFinishStart(HiBroadcast broadcast, HiPlayerError error);

    void didFinishStop(HiBroadcast broadcast, HiPlayerError error);

    void didFinishStreamFail(String taskID, HiPlayerError error);
}
