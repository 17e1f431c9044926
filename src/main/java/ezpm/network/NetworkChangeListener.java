/*
 * Reacts to network changes by logging them, queuing a provider task and scheduling one delayed
 * refresh on the main thread. onNetworkChanged acts only when the state differs or the interface
 * changed. When neither a wlan nor an eth interface exists, it clears discovered SADP devices at
 * once, then posts pendingRefresh five seconds later. The scheduled flag allows at most one post
 * while it stays true. refreshNetworkState separately runs a device refresh on the io scheduler
 * once callbacks are registered.
 */
package ezpm.network;

import android.os.Handler;
import android.os.Looper;

import app.webview2.DeviceAccessManager;
import ezpm.device.DeviceRefreshTask;
import ezpm.launcher.ActivityLauncher;
import ezpm.cache2.DeviceNavigator;
import app.log.Logger2;
import ezpm.provider.ProviderFactory;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import ezpm.task.TaskRunner;
import ezpm.ui.DispatchRunnable;
import ezpm.util6.CommonUtils2;
import hik.pm.business.sadp.sdk.SadpServer;

import java.util.ArrayList;

import kotlin.Lazy;

public final class NetworkChangeListener implements NetworkChangeCallback2 {
    /**
     * Must be assigned before the first qualifying change, since this is the runnable handed to
     * mainHandler.
     */
    public DispatchRunnable pendingRefresh;
    /**
     * Set after a refresh is posted; while true, later changes still log and queue the provider
     * task but post nothing.
     */
    public boolean scheduled;
    private static final String TAG = "NetworkChangeListener";
    /**
     * Static and bound to the main looper, so the delayed refresh runs on the UI thread for every
     * instance.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Does nothing until DeviceAccessManager.callbacksRegistered is set. The refresh runs on the
     * io scheduler, not the caller's thread.
     */
    public static void refreshNetworkState() {
        if (!DeviceAccessManager.callbacksRegistered) {
            return;
        }
        // defer builds the refresh source only at subscription, so the work runs on an io thread;
        // the first subscriber argument receives items and the second receives errors.
        Observable.defer(new DeviceRefreshTask(2))
                .subscribeOn(Schedulers.io())
                .subscribe(new ActivityLauncher(4), new DeviceNavigator(4));
    }

    public final void onNetworkChanged(NetworkState last, NetworkState current, boolean interfaceChanged) {
        Logger2.debug(TAG, "Net onChange last: " + last);
        Logger2.debug(TAG, "Net onChange current: " + current);
        Logger2.debug(TAG, "Net onChange InterfaceOnChange: " + interfaceChanged);
        // Example: equal states with interfaceChanged false skip everything, while equal states
        // with interfaceChanged true still proceed.
        if (!last.equals(current) || interfaceChanged) {
            Logger2.debug(TAG, "Net onChange");
            Lazy sessionLazy = NetworkSnapshotReporter.Companion.getSessionLazy();
            TaskRunner.run(new ProviderFactory(27));
            if(!this.scheduled) {
                DispatchRunnable runnable = this.pendingRefresh;
                ArrayList wlan = CommonUtils2.findNetworkInterfaces("wlan");
                ArrayList eth = CommonUtils2.findNetworkInterfaces("eth");
                // Clearing is immediate rather than waiting for the delayed refresh, and happens
                // only when both interface lists are empty.
                if(wlan.isEmpty() && eth.isEmpty()) {
                    Logger2.debug(TAG, "wifi&eth isEmpty immediately clear All sadp Device");
                    SadpServer.getInstance().clearAll();
                }
                Handler handler = mainHandler;
                // Removing first keeps a single pending copy of the runnable on the queue.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 5000L);
                this.scheduled = true;
            }
        }
    }
}
