/*
 * Declares the view and presenter interfaces for the push settings screen. The view receives the
 * loaded settings with an optional phone list, and can clear that list.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push

import com.hikvision.hikconnect.axiom2.base.BaseContract
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushSettings

class PushContract {
    interface PushView : BaseContract.BaseView {
        fun showPushSettings(settings: PushSettings, list: List<MessageSendPhoneAdvancedInfo>?)
        fun clearPushList()
    }

    interface Presenter : BaseContract.Presenter
}
