/*
 * Ends a channel save. It closes the dialog, shows the success toast and posts a refresh event. It
 * then returns the channel info and the linked subsystem ids to the calling activity with
 * RESULT_OK, and finishes that activity.
 */
package ezpm.channel4

import android.app.Activity
import android.content.Intent
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.setting.ipc.IpcChannelSettingFragment
import org.greenrobot.eventbus.EventBus
import app.model.ChannelListRefreshEvent as ChannelSavedEvent
import ezpm.subscriber.BaseISAPISubscriber

class SaveResultObserver(
    private val fragment: IpcChannelSettingFragment
) : BaseISAPISubscriber<ResponseStatus>(fragment) {

    override fun onNext(resp: ResponseStatus) {
        fragment.let { f ->
            f.dismissWaitingDialog()
            f.showToast(R.string.save_success)
            // The event is posted before the activity finishes.
            EventBus.getDefault().post(ChannelSavedEvent())
            val data = Intent().apply {
                putExtra("key_channel_info", f.channelInfo)
                val subsysList = ArrayList<Int>()
                // Each linkage entry is converted with toInt(). If any link in the chain is null,
                // an empty list is still put.
                f.subSysInfo?.ipc?.linkageSubSystem?.forEach { subsysList.add(it.toInt()) }
                putIntegerArrayListExtra("key_relate_subsys", subsysList)
            }
            f.activity!!.setResult(Activity.RESULT_OK, data)
            f.activity!!.finish()
        }
    }

    /**
     * The dialog is closed before the base class handles the error.
     */
    override fun onError(t: Throwable) { fragment.dismissWaitingDialog(); super.onError(t) }
}
