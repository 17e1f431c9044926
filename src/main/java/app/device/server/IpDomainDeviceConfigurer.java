/*
 * Supplies two reactive steps bound to one site device. The accept method takes the device's
 * IP-domain info bean and applies it through DeviceServer.applyIpDomainConfig. It then builds an
 * IPDomainDeviceModel from the bean's credentials and ports plus the site device's port, name and
 * address, and caches that model under the device serial. The apply method turns a Boolean into an
 * observable: true triggers uploadTimeSyncStatus for the serial, and false emits FALSE.
 */
package app.device.server;

import android.text.TextUtils;

import hik.business.os.convergence.feature.device.add.model.IPDomainDeviceModel;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.model.bean.IPDomainDeviceInfoBean;
import hik.business.os.convergence.model.repository.RepositoryManager;

import ezpm.util6.CommonUtils2;

public final class IpDomainDeviceConfigurer implements io.reactivex.functions.Consumer, io.reactivex.functions.Function {
    public final DeviceServer deviceServer;
    public final SiteDeviceModel siteDeviceModel;

    public IpDomainDeviceConfigurer(DeviceServer deviceServer, SiteDeviceModel siteDeviceModel) {
        this.deviceServer = deviceServer;
        this.siteDeviceModel = siteDeviceModel;
    }

    @Override
    public final void accept(Object obj) {
        String ip;
        IPDomainDeviceInfoBean iPDomainDeviceInfoBean = (IPDomainDeviceInfoBean) obj;
        // A null bean skips both the config step and the cache write.
        if (iPDomainDeviceInfoBean != null) {
            DeviceServer.applyIpDomainConfig(this.deviceServer, this.siteDeviceModel, iPDomainDeviceInfoBean);
            IPDomainDeviceModel iPDomainDeviceModel = new IPDomainDeviceModel();
            iPDomainDeviceModel.setDeviceUserName(iPDomainDeviceInfoBean.getUsername());
            iPDomainDeviceModel.setDeviceUserPassword(iPDomainDeviceInfoBean.getPassword());
            // Ports are stored as text, so String.valueOf renders a port of 8080 as "8080". The
            // HTTPS port below is handled the same way.
            iPDomainDeviceModel.setDeviceHttpPort(String.valueOf(iPDomainDeviceInfoBean.getHttpPort()));
            iPDomainDeviceModel.setDeviceHttpEnable(iPDomainDeviceInfoBean.isHttpEnable());
            iPDomainDeviceModel.setDeviceHttpsEnable(iPDomainDeviceInfoBean.isHttpsEnable());
            iPDomainDeviceModel.setDeviceHttpsPort(String.valueOf(iPDomainDeviceInfoBean.getHttpsPort()));
            iPDomainDeviceModel.setDevicePort(this.siteDeviceModel.getPort());
            iPDomainDeviceModel.setDeviceName(this.siteDeviceModel.getDeviceName());
            ip = this.siteDeviceModel.getIp();
            // Fall back to the resolved host address when the stored address is not an IP.
            if (!CommonUtils2.isValidIpAddress(ip)) {
                ip = this.siteDeviceModel.getParseHostIP();
                // When no resolved address exists, the stored non-IP value, such as a domain name,
                // is kept, so an empty parse result never becomes the address.
                if (TextUtils.isEmpty(ip)) {
                    ip = this.siteDeviceModel.getIp();
                }
            }
            iPDomainDeviceModel.setDeviceAddress(ip);
            // The key is the serial from the site model, not anything taken from the bean.
            RepositoryManager.getInstance().cacheIPDomainDeviceInfo(this.siteDeviceModel.getDeviceSerial(), iPDomainDeviceModel);
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Unboxing throws a NullPointerException if the input is null.
        if (((Boolean) obj).booleanValue()) {
            return this.deviceServer.uploadTimeSyncStatus(this.siteDeviceModel.getDeviceSerial());
        }
        // Both outcomes are observables; without the upload, FALSE is emitted at once.
        return io.reactivex.Observable.just(Boolean.FALSE);
    }
}
