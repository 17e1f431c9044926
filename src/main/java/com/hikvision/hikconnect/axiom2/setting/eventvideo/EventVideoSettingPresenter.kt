/*
 * Loads event-video settings from several device endpoints at once, with a waiting dialog shown
 * first. loadStreamingConfig merges four per-channel requests and passes each result to
 * PresenterObserver. loadInputChannels merges the input channel list with its status list for
 * ChannelListObserver.
 */
package com.hikvision.hikconnect.axiom2.setting.eventvideo

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelList
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelStatusList
import com.hikvision.hikconnect.axiom2.setting.ipc.model.ChannelInfo
import ezpm.eventvideo.ChannelListObserver
import app.listeners.PresenterObserver
import io.reactivex.Observable
import app.util4.DeviceConfigCache

class EventVideoSettingPresenter(
    view: EventVideoSettingActivity,
    context: EventVideoSettingActivity
) : BasePresenter(view), EventVideoSettingContract.Presenter {

    internal val activity: EventVideoSettingActivity = view


    val mDeviceId = DeviceConfigCache.getInstance().getCurrentKeyOrEmpty()

    val pendingRequests = ArrayList<ChannelInfo>()
    val inputChannelList = ArrayList<InputProxyChannelList.InputProxyChannel>()
    val inputStatusList = ArrayList<InputProxyChannelStatusList.InputProxyChannelStatus>()


     fun loadStreamingConfig(channelNo: Int) {
        activity.showWaitingDialog()

         // Results reach the observer in the order the requests complete, not in list order.
         val apis = mutableListOf<Observable<*>>().apply {
         add(Axiom2HttpUtil.getStreamingChannelCap(mDeviceId, channelNo))
         add(Axiom2HttpUtil.getEventRecordConfig(mDeviceId, channelNo))
         add(Axiom2HttpUtil.getStreamingChannelConfig(mDeviceId, channelNo))
         add(Axiom2HttpUtil.getEventRecordCap(mDeviceId, channelNo))
     }
        // mergeDelayError lets the other requests finish and emit before any error is reported.
        subscribeAsync(
            Observable.mergeDelayError(apis),
            PresenterObserver(this)
        )

    }


     fun loadInputChannels() {
        activity.showWaitingDialog()
        val apis = mutableListOf<Observable<*>>().apply {
            add( Axiom2HttpUtil.getInputChannelList(mDeviceId))
            add(Axiom2HttpUtil.getInputChannelStatusList(mDeviceId))
        }
        // With plain merge, an error from either request ends the stream at once, so the other
        // result may never arrive.
        subscribeAsync(
            Observable.merge(apis),
            ChannelListObserver(this,activity)
        )
    }




}
