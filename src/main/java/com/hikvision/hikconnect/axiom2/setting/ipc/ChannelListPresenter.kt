/*
 * Loads channel data for the list screen by merging several HTTP requests into one Observable. The
 * combined stream is handed to ChannelListObserver together with the view. Capability requests are
 * only added when DeviceCapStore has no entry for that capability class. addChannel checks the
 * current channel count against the cached RacmCap input proxy count before opening the channel
 * settings screen.
 */
package com.hikvision.hikconnect.axiom2.setting.ipc

import android.content.Intent
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelList
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelListCap
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelStatusList
import com.hikvision.hikconnect.axiom2.http.bean.RacmCap
import com.hikvision.hikconnect.axiom2.setting.ipc.model.ChannelInfo
import app.model.DeviceCapStore
import ezpm.channel4.ChannelListObserver
import ezpm.channel4.IpcMarker
import app.util4.DeviceConfigCache
import io.reactivex.Observable

class ChannelListPresenter(
    val view: ChannelListActivity,
    val context: ChannelListActivity
) : BasePresenter(view), ChannelListContract.Presenter, IpcMarker {
    val channels = ArrayList<ChannelInfo>()
    /**
     * The device id is read once, when the presenter is constructed, and is used by every later
     * reload.
     */
    val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
    val cachedList = ArrayList<InputProxyChannelList.InputProxyChannel>()
    val loadedList = ArrayList<InputProxyChannelStatusList.InputProxyChannelStatus>()

    fun loadChannels() {
        // The waiting dialog is shown before any request is built.
        view.showWaitingDialog()
        val singles = ArrayList<Observable<*>>()
        // The capability lookup is keyed by class name. While RacmCap is missing, every reload
        // fetches it again.
        if (DeviceCapStore.capsByClassName.get(RacmCap::class.java.name) == null) {
            singles.add(Axiom2HttpUtil.getIPCCap(deviceId))
        }
        singles.add(Axiom2HttpUtil.getInputChannelList(deviceId))
        singles.add(Axiom2HttpUtil.getInputChannelStatusList(deviceId))

        if (DeviceCapStore.capsByClassName.get(InputProxyChannelListCap::class.java.name) == null) {
            singles.add(Axiom2HttpUtil.getInputChannelListCap(deviceId))
        }

        // merge subscribes to all the requests at once and emits results in arrival order, not
        // list order. The observer must therefore tell the responses apart by their type.
        subscribeAsync(Observable.merge(singles), ChannelListObserver(this, view))
    }

    fun addChannel() {
        val racmCap = DeviceCapStore.capsByClassName.get(RacmCap::class.java.name) as RacmCap?
        val maxCount = racmCap?.inputProxyNums ?: 0
        if (channels.size < maxCount) {
            val intent = Intent(context, IpcChannelSettingActivity::class.java)
            // The new channel id is one past the current count; for example, three existing
            // channels open the settings for channel 4.
            intent.putExtra("key_id", channels.size + 1)
            intent.putExtra("key_type", 3)
            context.startActivity(intent)
        } else {
            view.showToast(context.getString(R.string.axiom_ipcchannelcount_limit, maxCount))
        }
    }
}
