package hik.common.os.hiplayer.player.sdk;

import hik.common.os.hiplayer.error.HiPlayerError;

/**
 * Events of a two-way talk (the player SDK stand-in; see HiWalkie).
 */
public interface IHiWalkieCallback {

    void didFinishStart(HiWalkie walkie, HiPlayerError error);

    void didFinishStop(HiWalkie walkie, HiPlayerError error);
}
