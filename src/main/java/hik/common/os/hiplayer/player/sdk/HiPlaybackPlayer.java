package hik.common.os.hiplayer.player.sdk;

import android.view.TextureView;

import hik.common.os.hiplayer.error.HiPlayerError;
import hik.common.os.hiplayer.player.stream.HiPlaybackStream;

/**
 * Plain stand-in for the player SDK's playback player (the native player library is not in the
 * project): it opens the stream it is given on its window and shows no picture. start, pause,
 * resume and changePlaySpeed report success, stop reports the end of playback; a download gets no
 * data and reports that it did not succeed. Each callback comes on the main thread after the call
 * returns.
 */
public class HiPlaybackPlayer {

    private final TextureView mWindow;
    private final HiPlayerDisplayControl mDisplayControl = new HiPlayerDisplayControl();
    private IHiPlaybackPlayerCallback mCallback;
    private IHiStreamDebugDelegateCallback mDebugCallback;
    private HiPlaybackStream mPlayingStream;
    private int mPlaySpeed;

    /**
     * A player without a window, for downloads.
     */
    public HiPlaybackPlayer() {
        this(null);
    }

    public HiPlaybackPlayer(TextureView window) {
        mWindow = window;
    }

    public IHiPlaybackPlayerCallback getHiPlaybackPlayerCallback() {
        return mCallback;
    }

    public void setHiPlaybackPlayerCallback(IHiPlaybackPlayerCallback callback) {
        mCallback = callback;
    }

    public void setHiStreamDebugDelegateCallback(IHiStreamDebugDelegateCallback callback) {
        mDebugCallback = callback;
    }

    public HiPlayerDisplayControl getDisplayControl() {
        return mDisplayControl;
    }

    public HiPlaybackStream getPlayingStream() {
        return mPlayingStream;
    }

    /**
     * Signed speed: 0 normal, 2/4/8 fast, -2/-4/-8 slow.
     */
    public int getPlaySpeed() {
        return mPlaySpeed;
    }

    public void start(boolean hardDecodeFirst, HiPlaybackStream stream) {
        mPlayingStream = stream;
        mPlaySpeed = 0;
        final IHiPlaybackPlayerCallback callback = mCallback;
        HiPlayerStandIn.post(() -> {
            if (callback != null) {
                callback.didFinishStart(this, mWindow, null);
            }
        });
    }

    public void pause() {
        final IHiPlaybackPlayerCallback callback = mCallback;
        HiPlayerStandIn.post(() -> {
            if (callback != null) {
                callback.didFinishPause(this, null);
            }
        });
    }

    public void resume() {
        final IHiPlaybackPlayerCallback callback = mCallback;
        HiPlayerStandIn.post(() -> {
            if (callback != null) {
                callback.didFinishResume(this, null);
            }
        });
    }

    public void changePlaySpeed(int speed) {
        mPlaySpeed = speed;
        final IHiPlaybackPlayerCallback callback = mCallback;
        HiPlayerStandIn.post(() -> {
            if (callback != null) {
                callback.didFinishChangeSpeed(this, null);
            }
        });
    }

    /**
     * Downloads the stream instead of showing it; no data ever arrives, so the download ends
     * without success.
     */
    public void download(boolean hardDecodeFirst, HiPlaybackStream stream) {
        mPlayingStream = stream;
        final IHiStreamDebugDelegateCallback debugCallback = mDebugCallback;
        final IHiPlaybackPlayerCallback callback = mCallback;
        HiPlayerStandIn.post(() -> {
            HiPlayerError error = new HiPlayerError();
            error.setErrorCode(HiPlayerStandIn.ERROR_NO_STREAM);
            error.setErrorModule(HiPlayerStandIn.MODULE);
            error.setErrorDes(HiPlayerStandIn.DES_NO_STREAM);
            if (callback != null) {
                callback.didFinishDownload(this, error);
            }
            if (debugCallback != null) {
                debugCallback.downloadFinish(false);
            }
        });
    }

    public void stop() {
        if (mPlayingStream == null) {
            return;
        }
        mPlayingStream = null;
        final IHiPlaybackPlayerCallback callback = mCallback;
        HiPlayerStandIn.post(() -> {
            if (callback != null) {
                callback.didFinishPlayBack(this, null);
            }
        });
    }

    public void recycle() {
        mPlayingStream = null;
        mCallback = null;
        mDebugCallback = null;
    }
}
