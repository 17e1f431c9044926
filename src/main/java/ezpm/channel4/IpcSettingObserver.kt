package ezpm.channel4

import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelListCap
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.setting.ipc.IpcChannelSettingFragment
import ezpm.device7.IpcChannelUpdateEvent
import ezpm.subscriber.BaseISAPISubscriber

/**
 * Handles two responses for IpcChannelSettingFragment. Mode 0 is a save result: it closes the
 * waiting dialog, posts IpcChannelUpdateEvent and finishes the activity. Other modes receive the
 * channel capability and apply the input filters.
 */
class IpcSettingObserver(val fragment:IpcChannelSettingFragment,val mode:Int):BaseISAPISubscriber<Any>(fragment) {

    override fun onError(e: Throwable) {

        when(mode){
            0->{
                fragment.dismissWaitingDialog()

                super.onError(e)
            }else->{
                // In non-zero modes the waiting dialog is not dismissed here.
                super.onError(e)
            }
        }
    }

    override fun onNext(t: Any) {
        when(mode){
            0->{
                // The cast throws ClassCastException if the mode does not match the response type.
                t as ResponseStatus
                fragment.dismissWaitingDialog()
                org.greenrobot.eventbus.EventBus.getDefault().post(IpcChannelUpdateEvent())
                fragment.activity?.finish()
            }else->{
                t as InputProxyChannelListCap
                // The capability is stored first, so that applyInputFilters runs with it already
                // set.
                fragment.channelCap = t
                fragment.applyInputFilters()

            }
        }
    }
}
