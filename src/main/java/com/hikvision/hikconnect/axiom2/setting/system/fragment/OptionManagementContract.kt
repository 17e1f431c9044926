/*
 * Contract for the option management screen, whose view shows device time, management options and
 * external device settings, the last two each as a capability paired with current values, either
 * of which may be null. The view also reports option selection, removal and status, and can start
 * an activity for a result.
 */
package com.hikvision.hikconnect.axiom2.setting.system.fragment

import android.content.Intent
import com.hikvision.hikconnect.axiom2.base.BaseContract
import com.hikvision.hikconnect.axiom2.http.bean.DeviceTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageInfo

class OptionManagementContract {
    interface OptionManagementView : BaseContract.BaseView {
        fun showDeviceTime(data: DeviceTimeInfo)
        fun showManageOptions(
            cap: SystemManageCapResp.ManageCap?,
            manageInfo: SystemManageInfo.Manage?
        )

        fun showExDevice(cap: ExDeviceCommonCapResp.ExDeviceCap?, exDeviceInfo: ExDeviceCommonResp.ExDevice?)
        fun onOptionSelected(option: Int)
        fun onOptionRemoved(option: Int)
        /**
         * The request code is what the view gets back in its activity result callback, so it must
         * be unique among this screen's requests.
         */
        fun openIntentForResult(intent: Intent, requestCode: Int)
        /**
         * The status may be null, so the view must handle an unknown status.
         */
        fun showOptionStatus(option: Int, status: Int?)
    }

    interface Presenter : BaseContract.Presenter
}
