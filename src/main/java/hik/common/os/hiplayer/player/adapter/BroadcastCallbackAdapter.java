/*
 * Relays broadcast events to a wrapped IHiBroadcastCallback on the Android main thread. Each of
 * the three interface methods posts a Runnable to a Handler bound to the main looper, and that
 * Runnable forwards the same arguments to the current callback. Events posted through one Handler
 * run in the order they were posted.
 */
package hik.common.os.hiplayer.player.adapter;

import android.os.Handler;
import android.os.Looper;

import hik.common.os.hiplayer.error.HiPlayerError;
import hik.common.os.hiplayer.log.SDKLog;
import hik.common.os.hiplayer.player.sdk.HiBroadcast;
import hik.common.os.hiplayer.player.sdk.IHiBroadcastCallback;

public class BroadcastCallbackAdapter implements IHiBroadcastCallback {

    private static final String TAG = "BroadcastCallbackAdapter";
    /**
     * Read when each posted Runnable runs, not when it is posted. A callback swapped in or cleared
     * through setCallback therefore also changes delivery of events already queued, and null
     * silently drops them.
     */
    private IHiBroadcastCallback mCallback;
    private Handler mHandler;

    public BroadcastCallbackAdapter(IHiBroadcastCallback callback) {
        mCallback = callback;
        // Binding to the main looper makes delivery happen on the UI thread whatever thread
        // invokes the interface methods.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void didFinishStart(final HiBroadcast broadcast, final HiPlayerError error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishStart(broadcast, error);
                }
            }
        });
    }

    @Override
    public void didFinishStop(final HiBroadcast broadcast, final HiPlayerError error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    // The log line runs on the main thread and only when a callback is set.
                    SDKLog.d(TAG,"broadcast = " + broadcast + ",didFinishStop error = " + error);
                    mCallback.didFinishStop(broadcast, error);
                }
            }
        });
    }

    @Override
    public void didFinishStreamFail(final String taskID, final HiPlayerError error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.didFinishStreamFail(taskID, error);
                }
            }
        });
    }

    public void setCallback(IHiBroadcastCallback callback) {
        mCallback = callback;
    }
}
