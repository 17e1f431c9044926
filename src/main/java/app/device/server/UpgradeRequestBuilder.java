/*
 * Acts as a stream step that turns an incoming serial string into a V3 device-upgrade request and
 * returns the cloud API call for it. The request always carries one device entry, built from the
 * serial given at construction, with keepAx2Cfg set. Stored alarm-host credentials are added when
 * the site device found for the incoming string qualifies.
 */
package app.device.server;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.model.bean.param.RequestDeviceUpgradeStatus;
import hik.business.os.convergence.model.bean.param.RequestDeviceUpgradeUpdate;
import hik.business.os.convergence.model.repository.RepositoryManager;

import app.log.Logger2;
import ezpm.util6.DeviceTypeUtils;

import java.util.ArrayList;

public final class UpgradeRequestBuilder implements io.reactivex.functions.Function {
    public final DeviceServer deviceServer;
    public final String serial;
    public final String siteId;
    public final String userName;
    public final String password;

    public UpgradeRequestBuilder(DeviceServer deviceServer, String serial, String siteId, String userName, String password) {
        this.deviceServer = deviceServer;
        this.serial = serial;
        this.siteId = siteId;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public final Object apply(Object obj) {
        String str = (String) obj;
        RequestDeviceUpgradeUpdate requestDeviceUpgradeUpdate = new RequestDeviceUpgradeUpdate();
        ArrayList<RequestDeviceUpgradeStatus.DeviceInfoBean> arrayList = new ArrayList<>();
        // Built from the constructor's serial; the stream value is used only for the site-device
        // lookup below.
        RequestDeviceUpgradeStatus.DeviceInfoBean buildUpgradeStatusBean = this.deviceServer.createUpgradeDeviceInfo(this.serial);
        buildUpgradeStatusBean.setKeepAx2Cfg(true);
        arrayList.add(buildUpgradeStatusBean);
        requestDeviceUpgradeUpdate.setDeviceInfo(arrayList);
        SiteDeviceModel siteDeviceInfo = RepositoryManager.getInstance().getSiteDeviceInfo(this.siteId, str);
        // Credentials are attached only for an alarm-host-category device that is also
        // AxPro-or-hybrid, an alarm-host device, or authentication-enabled. A missing site device
        // skips them.
        if (siteDeviceInfo != null && DeviceTypeUtils.isAlarmHostCategory(siteDeviceInfo.getDeviceCategory()) && (DeviceTypeUtils.isAxProOrHybrid(siteDeviceInfo.getDeviceSubType()) || DeviceTypeUtils.isAlarmHostDevice(siteDeviceInfo) || siteDeviceInfo.isAuthenticationEnable())) {
            ArrayList<RequestDeviceUpgradeUpdate.AlarmHostPassword> arrayList2 = new ArrayList<>();
            RequestDeviceUpgradeUpdate.AlarmHostPassword alarmHostPassword = new RequestDeviceUpgradeUpdate.AlarmHostPassword();
            // The serial comes from the looked-up site device, and the username and password come
            // from the constructor.
            alarmHostPassword.setDeviceSerial(siteDeviceInfo.getDeviceSerial());
            alarmHostPassword.setUsername(this.userName);
            alarmHostPassword.setPassword(this.password);
            arrayList2.add(alarmHostPassword);
            requestDeviceUpgradeUpdate.setAlarmHostPassword(arrayList2);
        }
        Logger2.debug("morgan", "升级过程正式开始  " + System.currentTimeMillis());
        // The log line above records the start time in milliseconds; the API method's result is
        // returned as the step output.
        return CloudRetrofitClient.getInstance().getApi().setDeviceUpgradeUpdateV3(requestDeviceUpgradeUpdate);
    }
}
