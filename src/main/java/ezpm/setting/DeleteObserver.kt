/*
 * Reacts to a stream for the Axiom2 settings screen, where type 0 means device deletion and any
 * other type means a capability refresh. For type 0, onNext and onError both hide the waiting
 * dialog, show the delete-success toast, report the deletion to Axiom2Service and finish the
 * presenter's context; onComplete does nothing. For other types, onNext only handles Pair items by
 * refreshing device info and the permission level, and onComplete or onError hide the waiting
 * dialog and reload capabilities. The presenter's settingView must be a BaseActivity, and for type
 * 0 its context must also be an Activity.
 */
package ezpm.setting

import android.app.Activity
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingPresenter
import app.util4.DeviceConfigCache
import ezpm.subscriber.SubscriberBase
import com.alibaba.android.arouter.launcher.ARouter
import ezpm.service.ServiceLocator

class DeleteObserver(private val presenter: Axiom2SettingPresenter, private val type: Int) : SubscriberBase<Any>() {
    override fun onComplete() {
        if (this.type != 0) {
            (this.presenter.settingView as BaseActivity).dismissWaitingDialog()
            this.presenter.loadCapabilities()
        }
    }

    override fun onError(e: Throwable) {
        if (this.type == 0) {
            // A failed deletion is reported the same way as a successful one
            (this.presenter.settingView as BaseActivity).dismissWaitingDialog()
            (this.presenter.settingView as BaseActivity).showToast(R.string.delete_success)
            val service = ARouter.getInstance().navigation(Axiom2Service::class.java) as Axiom2Service
            val context = this.presenter.context
            // The cast to Activity also smart-casts context, so finish runs on the same object
            // passed to deleteDeviceSuccess.
            service.deleteDeviceSuccess(context as Activity, this.presenter.deviceId)
            context.finish()
        } else {
            (this.presenter.settingView as BaseActivity).dismissWaitingDialog()
            this.presenter.loadCapabilities()
        }
    }

    override fun onNext(t: Any) {
        if (this.type == 0) {
            (this.presenter.settingView as BaseActivity).dismissWaitingDialog()
            (this.presenter.settingView as BaseActivity).showToast(R.string.delete_success)
            val service = ARouter.getInstance().navigation(Axiom2Service::class.java) as Axiom2Service
            val context = this.presenter.context
            val activity = context as Activity
            service.deleteDeviceSuccess(activity, this.presenter.deviceId)
            activity.finish()
        } else if (t is Pair<*, *>) {
            val service = ServiceLocator.getService(Axiom2Service::class.java) as Axiom2Service
            // The refresh is requested before the device info is read back, and the two calls
            // obtain the service through different lookups.
            service.refreshDeviceInfoByOblatixCap(this.presenter.deviceId)
            val hcDeviceInfo = (ARouter.getInstance().navigation(Axiom2Service::class.java) as Axiom2Service)
                .getHCDeviceInfo(this.presenter.deviceId)
            // Without device info, parsePermissionLevel is not called.
            if (hcDeviceInfo != null) {
                DeviceConfigCache.getInstance().parsePermissionLevel(hcDeviceInfo.maxZones.toString())
            }
        }
    }
}
