/*
 * Drives the option management tab. It reads and edits the device's time settings, one-key lock
 * and system volume. Time edits either use the stored DeviceTimeCapResp or fetch it first, then
 * open TimeSelectActivity with the matching range. Each save shows a waiting dialog and posts
 * through Axiom2HttpUtil via subscribeAsync. The responses go to observers that get this
 * presenter, so they can update its fields and the view.
 */
package com.hikvision.hikconnect.axiom2.setting.system.fragment

import android.content.Context
import android.content.Intent
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.DeviceTimeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.DeviceTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageInfo
import com.hikvision.hikconnect.axiom2.setting.subsystem.TimeSelectActivity
import app.model.DeviceCapStore
import app.util4.DeviceConfigCache
import app.format.CodeUtils
import ezpm.options.DeviceTimeCapObserver
import app.axiom2.setting.options.OptionManagementObserver
import app.axiom2.setting.options.SystemManageObserver

class OptionManagementPresenter(
    context: Context,
    view: OptionManagementFragment,
    supportSysVolume: Boolean
) : BasePresenter(view), OptionManagementContract.Presenter {
    val deviceId = DeviceConfigCache.getInstance().getCurrentKeyOrEmpty()
    /**
     * Values that were last sent to or read for the device; saveDeviceTime sends these two.
     */
    var sounderTime: Int? = null
    var permeterDelayTime: Int? = null
    // The system volume picked on the slider; the save observer caches it once the device accepts it.
    var sysVolumeValue: Int = 0
    /**
     * Values passed to the time picker as the current selection, kept apart from the values saved
     * above.
     */
    var selectedSounderTime: Int? = null
    var selectedDelayTime: Int? = null
    var manageCap: SystemManageCapResp? = null
    var exDeviceCommonCap: ExDeviceCommonCapResp? = null
    var manage: SystemManageInfo.Manage? = null
    var exDevice: ExDeviceCommonResp.ExDevice? = null
    val context = context
    val view = view
    val supportSysVolume = supportSysVolume

    /**
     * When a capability is already stored, the picker opens at once. Otherwise the capability is
     * fetched, and DeviceTimeCapObserver receives timeType so the same picker can follow.
     */
    fun requestTimeCap(timeType: Int) {
        val cap = DeviceCapStore.capsByClassName.get(DeviceTimeCapResp::class.java.name) as DeviceTimeCapResp?
        if (cap != null) {
            // The !! throws if a stored response has no DeviceTimeCap.
            val deviceTimeCap: DeviceTimeCapResp.DeviceTimeCap = cap.getDeviceTimeCap()!!
            startTimeSelect(timeType, deviceTimeCap)
            return
        }
        view.showWaitingDialog()
        val deviceTimeCap = Axiom2HttpUtil.getDeviceTimeCap(deviceId)
        val deviceTimeCapObserver =
            DeviceTimeCapObserver(timeType, view, this)
        subscribeAsync(deviceTimeCap, deviceTimeCapObserver)
    }

    fun startTimeSelect(timeType: Int, cap: DeviceTimeCapResp.DeviceTimeCap) {
        // A timeType of 1 edits the perimeter delay (picker type 5, request 1002). Any other value
        // edits the sounder time (picker type 3, request 1001). The range limits may be null if
        // the capability lacks them.
        if (timeType == 1) {
            val intent = Intent(context, TimeSelectActivity::class.java)
            intent.putExtra(
                "com.hikvision.hikconnectEXTRA_SELECT_TIME",
                selectedDelayTime
            )
            intent.putExtra(
                "com.hikvision.hikconnectEXTRA_RANGE_MIN",
                cap.getPermeterDelayTime()?.min
            )
            intent.putExtra(
                "com.hikvision.hikconnectEXTRA_RANGE_MAX",
                cap.getPermeterDelayTime()?.max
            )
            intent.putExtra(
                "com.hikvision.hikconnectEXTRA_SELECT_TIME_TYPE",
                5
            )
            view.startActivityForResult(
                intent,
                1002
            )
        } else {
            val intent = Intent(context, TimeSelectActivity::class.java)
            intent.putExtra(
                "com.hikvision.hikconnectEXTRA_SELECT_TIME",
                selectedSounderTime
            )
            intent.putExtra(
                "com.hikvision.hikconnectEXTRA_RANGE_MIN",
                cap.getSounderTime()?.min
            )
            intent.putExtra(
                "com.hikvision.hikconnectEXTRA_RANGE_MAX",
                cap.getSounderTime()?.max
            )
            intent.putExtra(
                "com.hikvision.hikconnectEXTRA_SELECT_TIME_TYPE",
                3
            )
            view.startActivityForResult(
                intent,
                1001
            )
        }
    }

    /**
     * Sends both time values together. A field that is still null is sent as null. The observer is
     * tagged with code 1.
     */
    fun saveDeviceTime() {
        val systemManageInfo = DeviceTimeInfo()
        systemManageInfo.deviceTime = DeviceTimeInfo.DeviceTime()
        systemManageInfo.deviceTime?.permeterDelayTime = permeterDelayTime
        systemManageInfo.deviceTime?.sounderTime = sounderTime
        view.showWaitingDialog()
        val deviceTime = Axiom2HttpUtil.setDeviceTime(
            deviceId,
            systemManageInfo
        )
        val systemManageObserver =
            OptionManagementObserver(1, view, this)
        subscribeAsync(deviceTime, systemManageObserver)
    }

    fun toggleOneKeyLock() {
        // A fresh SystemManageInfo is used, so only the one-key lock field is filled in the
        // request.
        val systemManageInfo = SystemManageInfo()
        val manage = CodeUtils.ensureManage(systemManageInfo)
        // The new value is true only when the current value is exactly false. Example: true gives
        // false, false gives true, and a null manage or null flag gives false.
        manage?.oneKeyLockEnabled = this.manage?.oneKeyLockEnabled == false
        saveSystemManage(systemManageInfo)
    }

    /**
     * The request object is also given to SystemManageObserver, so the observer can apply what was
     * sent once the call completes.
     */
    fun saveSystemManage(systemManageInfo: SystemManageInfo) {
        view.showWaitingDialog()
        val systemManage = Axiom2HttpUtil.setSystemManage(
            deviceId,
            systemManageInfo
        )
        val systemManageObserver =
            SystemManageObserver(this, systemManageInfo, view)
        subscribeAsync(systemManage, systemManageObserver)
    }

    companion object {
        @JvmStatic
        fun showSysVolume(presenter: OptionManagementPresenter) {
            // The view is updated only when both the capability and the current volume are known.
            // The maximum passed on may still be null.
            if (presenter.manageCap != null && presenter.manage?.sysVolume != null) {
                presenter.view.updateSysVolume(
                    presenter.manage?.sysVolume!!,
                    presenter.manageCap?.manageCap?.sysVolume?.max
                )
            }
        }
    }
}
