/*
 * Declares the view and presenter interfaces for a channel list. The view either shows a mutable
 * list of channels or clears it.
 */
package com.hikvision.hikconnect.axiom2.setting.ipc

import com.hikvision.hikconnect.axiom2.base.BaseContract
import com.hikvision.hikconnect.axiom2.setting.ipc.model.ChannelInfo

class ChannelListContract {
    interface ChannelListView : BaseContract.BaseView {
        fun showChannels(channels: MutableList<ChannelInfo?>)
        fun clearChannels()
    }

    interface Presenter : BaseContract.Presenter
}
