package ezpm.channel4

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.setting.ipc.IpcChannelSettingFragment
import ezpm.device7.IpcChannelUpdateEvent
import ezpm.subscriber.BaseISAPISubscriber

/**
 * On a successful save it closes the waiting dialog and shows a success toast. It then posts
 * IpcChannelUpdateEvent through EventBus before finishing the host activity.
 */
class IpcSaveSettingObserver(val fragment:IpcChannelSettingFragment) :BaseISAPISubscriber<ResponseStatus>(fragment) {

    override fun onError(e: Throwable) {
        fragment.dismissWaitingDialog()
        super.onError(e)
    }

    override fun onNext(t: ResponseStatus) {
        fragment.dismissWaitingDialog()
        fragment.showToast(R.string.save_success)
        org.greenrobot.eventbus.EventBus.getDefault().post(IpcChannelUpdateEvent())
        // The !! throws if the fragment has already been detached when the response arrives.
        fragment.activity!!.finish()
    }
}
