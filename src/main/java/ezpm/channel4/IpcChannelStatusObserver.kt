package ezpm.channel4

import android.view.View
import com.hikvision.hikconnect.axiom2.constant.ChannelStatusEnum
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelStatusList
import com.hikvision.hikconnect.axiom2.setting.ipc.IpcChannelSettingActivity
import app.enums.ChannelStatusConverter
import app.util4.CommonUtils3
import ezpm.subscriber.BaseISAPISubscriber

/**
 * Shows or hides a status banner on the channel setting screen from one channel status response.
 * The detect result is mapped through ChannelStatusConverter. The banner is hidden when the
 * channel is online, connecting, connected or has an unrecognised status. Otherwise the banner
 * shows the status text and the content top padding is removed.
 */
class IpcChannelStatusObserver(val activity:IpcChannelSettingActivity):BaseISAPISubscriber<InputProxyChannelStatusList.InputProxyChannelStatus>(activity) {
    override fun onError(e: Throwable) {
        activity.dismissWaitingDialog()
        super.onError(e)
    }

    override fun onNext(t: InputProxyChannelStatusList.InputProxyChannelStatus) {
        activity.dismissWaitingDialog()

        val status = ChannelStatusConverter.findChannelStatus(t.getChanDetectResult())
        val isOnline = t.getOnline() == true

        // A null status falls into this branch, so status can safely be dereferenced in the else
        // branch.
        if(isOnline||status==ChannelStatusEnum.connecting||status==ChannelStatusEnum.connect||status==null){
            activity.binding.channelStatusTv.visibility = View.GONE
            // The 10 dp top padding stands in for the space the hidden banner would have taken.
            activity.binding.contentLayout.setPadding(0,CommonUtils3.dpToPx(activity,10f),0,0)
        }else {
            activity.binding.channelStatusTv.visibility = View.VISIBLE
            activity.binding.channelStatusTv.setText(status.resId)
            activity.binding.contentLayout.setPadding(0,0,0,0)
        }



    }
}
