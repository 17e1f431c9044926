/*
 * Deprecated contract for a phone list screen. The view either shows a phone list response, which
 * may be null, or clears the list.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone

import com.hikvision.hikconnect.axiom2.base.BaseContract
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedListResp

@Deprecated("")
class MessagePhoneListContract {
    interface MessagePhoneListView : BaseContract.BaseView {
        fun showPhoneList(list: MessageSendPhoneAdvancedListResp?)
        fun clearPhoneList()
    }

    interface Presenter : BaseContract.Presenter
}
