package ezpm.device;

import android.net.NetworkCapabilities;

import com.hikvision.hikconnect.axiom2.http.bean.RemotePermissionCapResp;

import app.log.Logger2;
import app.model.DeviceCapStore;
import netutil.NetworkUtils;
import ezpm.network.NetworkStatusMonitor;
import io.reactivex.Observable;
import app.upgrade2.AppUpgradeManager;

import hik.pm.business.sadp.sdk.SadpServer;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs one of several unrelated jobs chosen by kind when called. Any kind other than 2, 3 and 6
 * takes the same path as 6, the app update check.
 */
public final class DeviceRefreshTask
        implements Callable {

    public final int kind;

    public DeviceRefreshTask(int kind) {
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            // kind 0: its body stands inline in DeviceCompatibilityManager.getCacheData (fromCallable { getCacheDataFromFile() }); nothing builds it
            // kind 1: its body stands inline in DeviceCompatibilityManager.requestCapabilityMapping (fromCallable { true }); nothing builds it
            case 2:
                NetworkUtils networkUtils = NetworkStatusMonitor.networkUtils;
                // SADP discovery runs only if some active network has Wi-Fi or Ethernet transport.
                // With none, or an empty list, an empty result is returned instead.
                ArrayList activeNetworks = (ArrayList) NetworkUtils.getNetworkCapabilitiesList();
                int i = 0;
                while (true) {
                    if (i >= activeNetworks.size()) {
                        Logger2.debug("NetworkChangeListener", "No LAN network, skip SADP refresh");
                        return Observable.empty();
                    }
                    NetworkCapabilities networkCapabilities = (NetworkCapabilities) activeNetworks.get(i);
                    // transport 1 is Wi-Fi, 3 is Ethernet
                    if (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(3)) {
                        break;
                    }
                    i++;
                }
                return SadpServer.getInstance().discoverAll();
            case 3:
                // Stores a new default capability response and returns that same instance.
                RemotePermissionCapResp remotePermissionCapResp = new RemotePermissionCapResp();
                DeviceCapStore.INSTANCE.saveCap(RemotePermissionCapResp.class, remotePermissionCapResp);
                return remotePermissionCapResp;
            // kind 4: its body stands inline in SmartAddCameraUseCase.onDeviceFound (fromCallable { "" }); nothing builds it
            // kind 5: its body stands inline in SadpWorker.onReleaseResource (fromCallable { SADP_Clearup() }); nothing builds it
            case 6:
                return AppUpgradeManager.getInstance().checkAppUpdate();
            default:
                return AppUpgradeManager.getInstance().checkAppUpdate();
        }
    }
}
