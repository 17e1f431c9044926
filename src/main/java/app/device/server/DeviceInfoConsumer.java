/*
 * Serves two roles around one SiteDeviceModel. As a consumer it parses a host string into the
 * model's parsed host IP and port. As a pair function it caches a channel list and device info in
 * RepositoryManager under the device serial.
 */
package app.device.server;

import android.text.TextUtils;

import app.functional.Consumer1;
import app.functional.PairFunction;
import app.log.Logger2;
import ezpm.util6.CommonUtils2;

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.model.bean.device.DeviceInfoFromOblatix;
import hik.business.os.convergence.model.repository.RepositoryManager;

import java.util.List;

public final class DeviceInfoConsumer implements PairFunction, Consumer1 {
    public final SiteDeviceModel siteDevice;

    public DeviceInfoConsumer(SiteDeviceModel siteDevice) {
        this.siteDevice = siteDevice;
    }

    @Override
    public void accept(Object o) {
        String devicePro = (String) o;
        final boolean isIp = CommonUtils2.isValidIpAddress(devicePro);
        if (isIp) {// 需要获取ip:port

            // On the IP branch the string is split on ':', so "host:8000" stores "host" as IP and
            // "8000" as port.
            if (!TextUtils.isEmpty(devicePro) && devicePro.contains(":")) {
                String deviceIp = devicePro.split(":")[0];
                String devicePort = devicePro.split(":")[1];
                SiteDeviceModel.setParseHostIP(this.siteDevice, deviceIp);
                SiteDeviceModel.setParseHostPort(this.siteDevice, devicePort);
            } else {
                // An IP string with no ':' leaves the model's host fields untouched.
                return;// 失败
            }
        } else {
            // A non-IP string is stored whole as the host, with the port defaulted to "80".
            SiteDeviceModel.setParseHostIP(this.siteDevice, devicePro);
            SiteDeviceModel.setParseHostPort(this.siteDevice, "80");
        }
    }

    @Override
    public Object apply(Object o, Object o2) {
        List channelBeanList = (List) o;
        DeviceInfoFromOblatix deviceInfoFromOblatix = (DeviceInfoFromOblatix) o2;
        SiteDeviceModel siteDeviceModel = this.siteDevice;
        // The channel list is cached only when proxy type is not 1; device info is cached in every
        // case.
        if (siteDeviceModel.getProxyType() != 1)
            RepositoryManager.getInstance().cacheChannelBeanList(siteDeviceModel.getDeviceSerial(), channelBeanList);
        RepositoryManager.getInstance().cacheEZDeviceInfo(siteDeviceModel.getDeviceSerial(), deviceInfoFromOblatix);
        Logger2.debug("requestChannelListOnBackByGroup", "success");

        // Returns true after caching, so downstream zip results carry no data.
        return true;
    }
}
