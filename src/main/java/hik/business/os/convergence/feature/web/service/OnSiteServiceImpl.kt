/*
 * Passes on-site events from the web container to the app. A security-set success for a device
 * goes to the Flutter side. A changed device password is recorded through AccountPrefs together
 * with the username stored for that serial, then sent to the frame entry as a map.
 */
package hik.business.os.convergence.feature.web.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import app.navigation.EntryProvider
import app.callback6.AccountPrefs
import hik.hpc.webview.arouter.OnSiteService

@Route(path = "/hpcweb/onsite/OnSiteServiceImpl")
class OnSiteServiceImpl:OnSiteService {
    override fun init(context: Context?) {
    }
    override fun onSecuritySetNotification(deviceSerial: String) {
        EntryProvider.getNativeToFlutterEntry().deviceSecuritySetSuccess(deviceSerial)
    }
    /**
     * 保存设备新密码并通知
     * @param deviceSerial 设备序列号
     * @param username 用户名
     * @param newPwd 新密码
     */
    override fun onPasswordChanged(deviceSerial: String, username: String, newPwd: String) {
        // A null or empty stored value reaches trackEvent as null instead of an empty string.
        val savedUsername = AccountPrefs.getInstance().getDeviceValue(deviceSerial) //原账号
        if(savedUsername.isNullOrEmpty()) AccountPrefs.trackEvent(deviceSerial, newPwd,null) else AccountPrefs.trackEvent(deviceSerial, newPwd,savedUsername)
        // The frame entry receives exactly these two keys, deviceSerial and password.
        val param = mapOf("deviceSerial" to deviceSerial, "password" to newPwd)
        EntryProvider.getFrameEntry().onDevicePasswordChanged(param)
    }

}
