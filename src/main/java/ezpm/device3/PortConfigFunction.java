/*
 * Changes a device's port through the JNA SDK binding, starting from the login handle produced by
 * an earlier step. The network config struct is prepared so every nested slot holds an object,
 * written to native memory, filled by the get call, and read back element by element. Either the
 * HTTP port or the device port of every Ethernet entry is then replaced, and the struct is written
 * and sent with the set call. Each exit logs out the handle before returning: an error Observable
 * with the SDK's last error code on failure, or true on success.
 */
package ezpm.device3;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.hls.HlsInterstitialsAdsLoader;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

import com.hikvision.netsdk.HCNetSDK;
import com.sun.jna.ptr.IntByReference;

import app.log.Logger2;
import io.reactivex.Observable;
import ezpm.util3.MiscUtils;
import io.reactivex.functions.Function;

import hik.common.os.hcnetsdk.HCNetSDKByJNA;
import hik.common.os.hcnetsdk.HCNetSDKJNAInstance;
import hik.pm.business.hppfoundation.error.APIException;
import hik.pm.business.hppfoundation.error.ErrorType;

import java.io.IOException;
import java.io.Serializable;

/**
 * For apply, target must be a DeviceApiClient and ip and settingKey must be Strings. A mismatch
 * fails with ClassCastException.
 */
public final class PortConfigFunction implements Function {
    public final Object target;
    public final Object ip;
    /**
     * Only logged, in the port position of the log lines. The value written to the device is port.
     */
    public final int requestId;
    /**
     * Narrowed to short when written, so values above 32767 keep their low 16 bits as a negative
     * short. For example, 65535 becomes -1.
     */
    public final int port;
    /**
     * Compared case-insensitively with "httpPort". Any other value, including null, selects the
     * device-port branch.
     */
    public final Serializable settingKey;

    public PortConfigFunction(Object target, Object ip, int requestId, int port, Serializable settingKey) {
        this.target = target;
        this.ip = ip;
        this.requestId = requestId;
        this.port = port;
        this.settingKey = settingKey;
    }

    @Override
    public final Object apply(Object obj) {
        DeviceApiClient client = (DeviceApiClient) this.target;
        String address = (String) this.ip;
        String key = (String) this.settingKey;
        Integer userId = (Integer) obj;
        client.getClass();
        int i = this.requestId;
        Logger2.debug("setPortByNetSDK", "ip:  " + address + ",port: " + i + ",登录成功");
        HCNetSDKByJNA.NET_DVR_NETCFG_V50 net_dvr_netcfg_v50 = new HCNetSDKByJNA.NET_DVR_NETCFG_V50();
        // Null slots in both nested arrays get fresh objects before the struct's size is taken and
        // its native memory is written.
        for (int i2 = 0; i2 < net_dvr_netcfg_v50.struEtherNet.length; i2++) {
            if (net_dvr_netcfg_v50.struEtherNet[i2] == null) {
                net_dvr_netcfg_v50.struEtherNet[i2] = new HCNetSDKByJNA.NET_DVR_ETHERNET_V30();
            }
        }
        for (int i3 = 0; i3 < net_dvr_netcfg_v50.struRes1.length; i3++) {
            if (net_dvr_netcfg_v50.struRes1[i3] == null) {
                net_dvr_netcfg_v50.struRes1[i3] = new HCNetSDKByJNA.NET_DVR_IPADDR();
            }
        }
        // The size field is set from the struct's own size and written to native memory before the
        // get call uses that memory.
        net_dvr_netcfg_v50.dwSize = net_dvr_netcfg_v50.size();
        net_dvr_netcfg_v50.write();
        IntByReference intByReference = new IntByReference(0);
        if (!HCNetSDKJNAInstance.getInstance().NET_DVR_GetDVRConfig(userId.intValue(), 1015, 1, net_dvr_netcfg_v50.getPointer(), net_dvr_netcfg_v50.size(), intByReference)) {
            int NET_DVR_GetLastError = HCNetSDK.getInstance().NET_DVR_GetLastError();
            HCNetSDKJNAInstance.getInstance().NET_DVR_Logout(userId.intValue());
            return Observable.error(new APIException(NET_DVR_GetLastError, ErrorType.NETSDK));
        }
        // read() refreshes the top-level fields, and the loops below read each nested element
        // again explicitly.
        net_dvr_netcfg_v50.read();
        for (HCNetSDKByJNA.NET_DVR_ETHERNET_V30 net_dvr_ethernet_v30 : net_dvr_netcfg_v50.struEtherNet) {
            if (net_dvr_ethernet_v30 != null) {
                net_dvr_ethernet_v30.read();
            }
        }
        for (HCNetSDKByJNA.NET_DVR_IPADDR net_dvr_ipaddr : net_dvr_netcfg_v50.struRes1) {
            if (net_dvr_ipaddr != null) {
                net_dvr_ipaddr.read();
            }
        }
        // Example: a key of "HTTPPORT" with port 8080 sets only wHttpPortNo to 8080. Any other key
        // writes 8080 into wDVRPort of every non-null Ethernet entry and leaves the HTTP port as
        // read.
        if ("httpPort".equalsIgnoreCase(key)) {
            net_dvr_netcfg_v50.wHttpPortNo = (short) this.port;
        } else {
            for (HCNetSDKByJNA.NET_DVR_ETHERNET_V30 net_dvr_ethernet_v30 : net_dvr_netcfg_v50.struEtherNet) {
                if (net_dvr_ethernet_v30 != null) {
                    net_dvr_ethernet_v30.wDVRPort = (short) this.port;
                    // Each entry is written on its own, so its native memory holds the new port
                    // before the outer write.
                    net_dvr_ethernet_v30.write();
                }
            }
        }
        // The outer write runs after the nested edits, so native memory holds every change when
        // the set call reads the pointer.
        net_dvr_netcfg_v50.write();
        if (!HCNetSDKJNAInstance.getInstance().NET_DVR_SetDVRConfig(userId.intValue(), 1016, 1, net_dvr_netcfg_v50.getPointer(), net_dvr_netcfg_v50.size())) {
            int NET_DVR_GetLastError2 = HCNetSDK.getInstance().NET_DVR_GetLastError();
            Logger2.debug("setPortByNetSDK", MiscUtils.newBuilderParts(i, "ip:  ", address, ",port: ", ",set 失败: ").append(NET_DVR_GetLastError2).toString());
            HCNetSDKJNAInstance.getInstance().NET_DVR_Logout(userId.intValue());
            return Observable.error(new APIException(NET_DVR_GetLastError2, ErrorType.NETSDK));
        }
        Logger2.debug("setPortByNetSDK", MiscUtils.buildFiveParts(i, "ip:  ", address, ",port: ", ",set成功"));
        HCNetSDKJNAInstance.getInstance().NET_DVR_Logout(userId.intValue());
        return Observable.just(Boolean.TRUE);
    }

    // accept (the Consumer role): media3's own HlsInterstitialsAdsLoader listener lambda, merged here by R8; nothing in the program calls it
}
