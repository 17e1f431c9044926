/*
 * Sorts the mixed results of a system-configuration load by type. Device info is cached and its
 * language shown, capability and time results are written into presenter.subscription, and
 * permission and cloud-user lists change no state. At the end, finally_ hides the waiting dialog
 * and shows the subscription. The view is thus refreshed once, with everything the earlier onNext
 * calls stored.
 */
package ezpm.timezone

import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageResp
import com.hikvision.hikconnect.axiom2.http.bean.DeviceCap
import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfo
import com.hikvision.hikconnect.axiom2.http.bean.Time
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionListResp
import com.hikvision.hikconnect.axiom2.setting.system.SystemConfigPresenter
import com.hikvision.hikconnect.axiom2.base.BaseContract.BaseView
import app.common.AppHelpers
import app.util4.DeviceConfigCache
import ezpm.subscriber.BaseISAPISubscriber
import java.util.Locale

class DeviceInfoObserver(
    private val presenter: SystemConfigPresenter,
    c: BaseView
) : BaseISAPISubscriber<Any>(c) {

    override fun onNext(result: Any) {
        if (result is UserPermissionListResp) {
            return
        } else if (result is DeviceInfo) {
            // Cached under the presenter's deviceId.
            DeviceConfigCache.getInstance().keyMap.put(presenter.deviceId, result)
            // The first letter is upper-cased, so "english" becomes "English", while "anglicism"
            // becomes "English(UK)". A null languageType or value throws NullPointerException, and
            // an empty code fails in substring(0, 1).
            presenter.activityView.showLanguage(result.languageType?.value!!.let { languageCode ->
                if (languageCode == "anglicism") "English(UK)" else languageCode.substring(0, 1).uppercase(Locale.getDefault()) + languageCode.substring(1)
            })
            return
        } else if (result is CloudUserManageListResp) {
            val list = result.list
            if (list != null) {
                val next = list.find { next ->
                    (next as CloudUserManageResp).cloudUserManage?.userName == DeviceConfigCache.getInstance().getDeviceNameOrEmpty()
                } as CloudUserManageResp?
                next?.cloudUserManage
            }
        } else {
            if (result is DeviceCap) {
                // A null presenter.subscription throws NullPointerException here and in the time
                // branch.
                presenter.subscription!!.supportTimeZone = result.isSupportTime
                // isSupportTimeZone is stored as 1 when true and 0 when false.
                presenter.subscription!!.daylightSavingTime = if (result.isSupportTimeZone) 1 else 0
                return
            }
            if (result is Time) {
                val parseDeviceTimeZone = AppHelpers.parseDeviceTimeZone(result)
                // A time that cannot be parsed stores tzCode 0 and a null timeZoneConfig.
                presenter.subscription!!.tzCode = parseDeviceTimeZone?.timeZone?.tzCode ?: 0
                presenter.subscription!!.timeZoneConfig = parseDeviceTimeZone
            }
        }
    }

    /**
     * The dialog is dismissed before the null check, so a missing subscription throws only after
     * the dialog is gone.
     */
    override fun finally_() {
        presenter.activityView.dismissWaitingDialog()
        val subscription = presenter.subscription!!
        presenter.activityView.showDeviceInfo(subscription)
    }
}
