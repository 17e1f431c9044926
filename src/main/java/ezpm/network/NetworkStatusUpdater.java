/*
 * Function0 that re-evaluates network status on the shared NetworkStatusMonitor and refreshes its
 * watcher. When the connected state changed or the update is forced, it recomputes the listening
 * flag, hands it to a ZeroArgDispatch task if the watcher is disabled, and queues a provider task.
 * Whenever the monitor exists it finishes with watcher.refresh(); it returns Unit.
 */
package ezpm.network;

import ezpm.callbacks.ZeroArgDispatch;
import app.log.Logger2;
import netutil.NetworkUtils;
import ezpm.provider.ProviderFactory;
import ezpm.task.TaskRunner;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NetworkStatusUpdater implements Function0 {
    public final boolean connectedChanged;
    public final boolean forced;

    public NetworkStatusUpdater(boolean connectedChanged, boolean forced) {
        this.connectedChanged = connectedChanged;
        this.forced = forced;
    }

    @Override
    public final Object invoke() {
        NetworkUtils networkUtils = NetworkStatusMonitor.networkUtils;
        NetworkStatusMonitor networkStatusMonitor = NetworkStatusMonitor.instance;
        // A null instance means initialization has not finished, so only a log line is written and
        // nothing is refreshed.
        if (networkStatusMonitor == null) {
            Logger2.debug("登录初始化", "NetworkStatus对象为空了,还没初始化完成");
        } else {
            NetworkWatcher watcher = networkStatusMonitor.getWatcher();
            if (this.connectedChanged || this.forced) {
                // True only when both states equal 2 and listening was false, so two consecutive
                // qualifying calls set it true, then false.
                boolean listening = NetworkUtils.getActiveNetworkState() == 2
                        && NetworkUtils.getEthernetState() == 2
                        && !networkStatusMonitor.getListening();

                networkStatusMonitor.setListening(listening);
                if(!watcher.getEnabled()) {
                    Lazy lazy = NetworkSnapshotReporter.Companion.getSessionLazy();
                    ZeroArgDispatch s = new ZeroArgDispatch(listening, networkStatusMonitor, 2);
                    TaskRunner.run(s);
                }

                Lazy lazy = NetworkSnapshotReporter.Companion.getSessionLazy();
                TaskRunner.run(new ProviderFactory(27));
            }

            watcher.refresh();
        }

        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
