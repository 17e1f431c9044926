/*
 * Declares the view and presenter interfaces for a screen that is handed a list of push devices to
 * display.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.arc

import com.hikvision.hikconnect.axiom2.base.BaseContract
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushDevice

class ArcPushContract {
    interface ArcPushView : BaseContract.BaseView {
        fun showDevices(devices: List<PushDevice>)
    }

    interface Presenter : BaseContract.Presenter
}
