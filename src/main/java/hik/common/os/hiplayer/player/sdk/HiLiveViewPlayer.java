package hik.common.os.hiplayer.player.sdk;

import android.view.TextureView;

import hik.common.os.hiplayer.player.stream.HiLiveViewStream;

/**
 * Plain stand-in for the player SDK's live-view player (the native player library is not in the
 * project): it opens the stream it is given on its first window and shows no picture. start and
 * changeStreamSmooth report success, stop reports the end of play; each callback comes on the
 * main thread after the call returns.
 */
public class HiLiveViewPlayer {

    private final TextureView[] mWindows;
    private final HiPlayerDisplayControl mDisplayControl = new HiPlayerDisplayControl();
    private IHiLiveViewPlayerCallback mCallback;
    private HiLiveViewStream mPlayingStream;

    public HiLiveViewPlayer(TextureView[] windows) {
        mWindows = windows;
    }

    public void setHiLiveViewPlayerCallback(IHiLiveViewPlayerCallback callback) {
        mCallback = callback;
    }

    public HiPlayerDisplayControl getDisplayControl() {
        return mDisplayControl;
    }

    private TextureView window() {
        return mWindows != null && mWindows.length > 0 ? mWindows[0] : null;
    }

    public void start(boolean hardDecodeFirst, HiLiveViewStream stream) {
        mPlayingStream = stream;
        final IHiLiveViewPlayerCallback callback = mCallback;
        final TextureView window = window();
        HiPlayerStandIn.post(() -> {
            if (callback != null) {
                callback.didFinishStart(this, window, null);
            }
        });
    }

    public void changeStreamSmooth(boolean hardDecodeFirst, final HiLiveViewStream stream) {
        mPlayingStream = stream;
        final IHiLiveViewPlayerCallback callback = mCallback;
        final TextureView window = window();
        HiPlayerStandIn.post(() -> {
            if (callback != null) {
                callback.didFinishStreamChanged(this, stream, window, null);
            }
        });
    }

    public void stop() {
        if (mPlayingStream == null) {
            return;
        }
        mPlayingStream = null;
        final IHiLiveViewPlayerCallback callback = mCallback;
        HiPlayerStandIn.post(() -> {
            if (callback != null) {
                callback.didFinishPlay(this, null);
            }
        });
    }

    public void recycle() {
        mPlayingStream = null;
        mCallback = null;
    }
}
