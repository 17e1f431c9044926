package hik.common.os.hiplayer.player.sdk;

import hik.common.os.hiplayer.player.stream.HiWalkieStream;

/**
 * Plain stand-in for the player SDK's two-way talk (the native player library is not in the
 * project): the talk opens on the stream it is given and carries no sound. start and stop report
 * success on the main thread after the call returns.
 */
public class HiWalkie {

    private IHiWalkieCallback mCallback;
    private HiWalkieStream mStream;

    public HiWalkie() {
    }

    public void setHiWalkieCallback(IHiWalkieCallback callback) {
        mCallback = callback;
    }

    public void start(HiWalkieStream stream) {
        mStream = stream;
        final IHiWalkieCallback callback = mCallback;
        HiPlayerStandIn.post(() -> {
            if (callback != null) {
                callback.didFinishStart(this, null);
            }
        });
    }

    public void stop() {
        if (mStream == null) {
            return;
        }
        mStream = null;
        final IHiWalkieCallback callback = mCallback;
        HiPlayerStandIn.post(() -> {
            if (callback != null) {
                callback.didFinishStop(this, null);
            }
        });
    }
}
