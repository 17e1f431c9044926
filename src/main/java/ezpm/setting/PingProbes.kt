/*
 * Observer that always hands control back to presenter.loadCapabilities once the stream ends,
 * whether it ends normally or with an error. Before that, each termination path dismisses the
 * waiting dialog. onNext accepts two payload shapes, and both end in
 * DeviceConfigCache.parsePermissionLevel. A Pair first refreshes the device info through
 * Axiom2Service and then passes the device's maxZones as a string. An AlarmHostCap passes its
 * protocol optimization version. Any other item is ignored.
 */
package ezpm.setting

import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingPresenter
import app.util4.DeviceConfigCache
import ezpm.service.ServiceLocator
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.observers.DisposableObserver

class PingProbes(private val presenter: Axiom2SettingPresenter) : DisposableObserver<Any>() {

    override fun onError(e: Throwable) {
        val activity = presenter.settingView as BaseActivity
        activity.dismissWaitingDialog()
        presenter.loadCapabilities()
    }

    override fun onComplete() {
        val activity = presenter.settingView as BaseActivity
        activity.dismissWaitingDialog()
        presenter.loadCapabilities()
    }

    override fun onNext(t: Any) {
        // Only the type is checked here; the Pair's contents are never read.
        if (t is Pair<*, *>) {
            val service = ServiceLocator.getService(Axiom2Service::class.java) as Axiom2Service
            service.refreshDeviceInfoByOblatixCap(presenter.deviceId)
            ARouter.getInstance()
            val deviceInfoService = ARouter.getInstance().navigation(Axiom2Service::class.java) as Axiom2Service
            val deviceInfo = deviceInfoService.getHCDeviceInfo(presenter.deviceId)
            // When no device info is found for presenter.deviceId, the permission level is not
            // parsed for this item.
            if (deviceInfo != null) {
                DeviceConfigCache.getInstance().parsePermissionLevel(deviceInfo.maxZones.toString())
            }
        } else if (t is AlarmHostCap) {
            // A null capability or a null version skips parsing through the safe-call chain.
            t.securityCPCap?.protocolOptimizationVersion?.let {
                DeviceConfigCache.getInstance().parsePermissionLevel(it)
            }
        }
    }
}
