package ezpm.channel4

import com.hikvision.hikconnect.axiom2.http.bean.ChannelInfoListResp
import com.hikvision.hikconnect.axiom2.setting.ipc.IpcChannelListActivity
import ezpm.subscriber.BaseISAPISubscriber

/**
 * Reads the channel list response and, when any channel has thermal data, shows the first two
 * entries of the activity's channel list. finally_ closes the waiting dialog.
 */
class IpcChannelListObserver(val activity:IpcChannelListActivity):BaseISAPISubscriber<ChannelInfoListResp>(activity, false) {
    override fun finally_() {
        activity.dismissWaitingDialog()
    }

    override fun onNext(t: ChannelInfoListResp) {
        val resp = t
        val list = resp.getChannelList()
        // A null list gives -1, which is treated as no thermal channel.
        var hasThermal = list?.indexOfFirst { it.getThermal()!=null }?:-1
        if(hasThermal!=-1){
            // Only indices 0 and 1 change, to modes 1 and 2. A thermal channel at index 3 still
            // changes only those two entries, and later entries keep their state.
            for(i in 0 until activity.channelList.size){
                val channel = activity.channelList[i]
                when(i){
                    0->{
                        channel.visible = true
                        channel.mode = 1
                    }
                    1->{
                        channel.visible = true
                        channel.mode = 2
                    }else->{
                }
                }

            }
            activity.adapter?.notifyDataSetChanged()

        }
    }


}
