/*
 * Contract for the event video settings screen. The view receives each piece of state through its
 * own callback: the enabled flag, the channel list, the record capability, the record info, the
 * streaming channel and its capability. Every value except the enabled flag may arrive as null.
 */
package com.hikvision.hikconnect.axiom2.setting.eventvideo

import com.hikvision.hikconnect.axiom2.base.BaseContract
import com.hikvision.hikconnect.axiom2.http.bean.EventRecordCapResp
import com.hikvision.hikconnect.axiom2.http.bean.EventRecordInfo
import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannel
import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannelCap
import com.hikvision.hikconnect.axiom2.setting.ipc.model.ChannelInfo

interface EventVideoSettingContract {
    interface EventVideoSettingView : BaseContract.BaseView {
        fun onEnabledChanged(enabled: Boolean)
        fun onChannels(channels: MutableList<ChannelInfo?>?)
        fun onRecordCap(recordCap: EventRecordCapResp?)
        fun onRecordInfo(recordInfo: EventRecordInfo?)
        fun onStreamingChannel(streamingChannel: StreamingChannel?)
        fun onStreamingChannelCap(streamingChannelCap: StreamingChannelCap?)
    }

    interface Presenter : BaseContract.Presenter
}
