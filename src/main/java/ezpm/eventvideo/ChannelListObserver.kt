/*
 * Gathers ISAPI answers for the event video settings screen into lists held by the presenter and,
 * when the stream ends, hands the activity the channels that can stream. onNext stores a channel
 * list or a channel status list in the matching presenter list; onComplete then pairs each channel
 * with the status of the same id and keeps it only when that status has a non-empty first
 * streaming proxy channel id. Both ending paths dismiss the waiting dialog; on error the activity
 * gets null instead of a list.
 */
package ezpm.eventvideo

import android.text.TextUtils
import ezpm.subscriber.BaseISAPISubscriber
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelList
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelStatusList
import com.hikvision.hikconnect.axiom2.setting.ipc.model.ChannelInfo
import com.hikvision.hikconnect.axiom2.setting.eventvideo.EventVideoSettingActivity
import com.hikvision.hikconnect.axiom2.setting.eventvideo.EventVideoSettingPresenter

class ChannelListObserver(
        private val presenter: EventVideoSettingPresenter, activity: EventVideoSettingActivity) : BaseISAPISubscriber<Any>(activity) {

    override fun onComplete() {
        this.presenter.activity.dismissWaitingDialog()
        // The result is built in the presenter's pendingRequests list, cleared first so entries
        // from an earlier run do not pile up; the activity receives this same list object.
        val tempChannelList = this.presenter.pendingRequests
        tempChannelList.clear()
        var i = 0
        while (true) {
            var j = i
            if (i < this.presenter.inputChannelList.size) {
                val cn = presenter.inputChannelList.get(j)
                var channlestuts: InputProxyChannelStatusList.InputProxyChannelStatus? = null
                var statusIndex = 0
                // Linear search for the first status whose id equals the channel's id; a channel
                // with no matching status is skipped.
                while (statusIndex < presenter.inputStatusList.size) {
                    if (cn.getId() == presenter.inputStatusList.get(statusIndex).getId()) {
                        channlestuts = presenter.inputStatusList.get(statusIndex)
                        break
                    }
                    statusIndex++
                }
                if (channlestuts != null) {
                    val streamingChid: String?
                    val channelInfo = ChannelInfo()
                    channelInfo.setChanneConfig(cn)
                    channelInfo.setChannelStatus(channlestuts)
                    // A null or empty value anywhere on the way to the first streaming proxy
                    // channel id counts as no id; for example, a status with an empty id list
                    // drops the channel.
                    if (channelInfo.getChannelStatus() == null || channelInfo.getChannelStatus()!!.getStreamingProxyChannelIdList() == null || channelInfo.getChannelStatus()!!.getStreamingProxyChannelIdList()!!.isEmpty() || channelInfo.getChannelStatus()!!.getStreamingProxyChannelIdList()!!.get(0) == null) {
                        streamingChid = null
                    } else {
                        streamingChid = channelInfo.getChannelStatus()!!.getStreamingProxyChannelIdList()!!.get(0)!!.getStreamingProxyChannelId()
                    }
                    if (!TextUtils.isEmpty(streamingChid)) {
                        tempChannelList.add(channelInfo)
                    }
                }
                i = j + 1
            } else {
                this.presenter.activity.setChannelList(tempChannelList)
                return
            }
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        this.presenter.activity.dismissWaitingDialog()
        this.presenter.activity.setChannelList(null)
    }

    override fun onNext(value: Any) {
        if (value is InputProxyChannelList) {
            // Each list is cleared only when a value of its own type arrives, so the other list
            // keeps what an earlier onNext stored.
            presenter.inputChannelList.clear()
            val channel = value.getChannelList()
            if (channel != null) {
                var i = 0
                while (i < channel.size) {
                    presenter.inputChannelList.add(channel.get(i))
                    i++
                }
            }
        }
        if (value is InputProxyChannelStatusList) {
            presenter.inputStatusList.clear()
            val stu = value.getChannelStatusList()
            if (stu != null) {
                var i = 0
                while (i < stu.size) {
                    presenter.inputStatusList.add(stu.get(i))
                    i++
                }
            }
        }
    }
}
