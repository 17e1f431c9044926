/*
 * Handles the device's source-capability reply for an input proxy channel, as the step before that
 * channel is added. A reply with more than one video input opens IpcChannelListActivity so the
 * user picks a port. Any other reply sets the source port to 1 and posts the channel, and
 * IpcSaveSettingObserver receives that result. The waiting dialog is closed on every reply or
 * error, and shown again only for the add request.
 */
package ezpm.channel4

import android.content.Intent
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelList
import com.hikvision.hikconnect.axiom2.http.bean.SourceCapabilityResp
import com.hikvision.hikconnect.axiom2.setting.ipc.IpcChannelListActivity
import com.hikvision.hikconnect.axiom2.setting.ipc.IpcChannelSettingFragment
import app.callback3.CallbackAdapter
import io.reactivex.schedulers.Schedulers
import ezpm.subscriber.BaseISAPISubscriber
import io.reactivex.android.schedulers.AndroidSchedulers

class InputChannelAddObserver(
    private val fragment: IpcChannelSettingFragment,
    private val channel: InputProxyChannelList.InputProxyChannel
) : BaseISAPISubscriber<SourceCapabilityResp>(fragment) {

    override fun onNext(resp: SourceCapabilityResp) {
        val cont = fragment
        cont.dismissWaitingDialog()
        // For example, videoInputNums 4 opens the list with a count of 4, while 1 or 0 adds the
        // channel directly.
        if (resp.videoInputNums > 1) {
            cont.startActivity(
                Intent(fragment.activity, IpcChannelListActivity::class.java).apply {
                    putExtra("key_channel_num", resp.videoInputNums)
                    putExtra("key_channel_info", channel)
                }
            )
            // Returning here keeps the direct add from also running once the list screen opens.
            return
        }
        // With a null sourceInputPortDescriptor no port is set, but the channel is still posted.
        channel.sourceInputPortDescriptor?.srcInputPort = 1
        cont.showWaitingDialog()
        // The request runs on the io scheduler, and its result is observed on the main thread.
        Axiom2HttpUtil.addInputChannel(cont.mDeviceId, channel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(CallbackAdapter(FragmentDisposableCallback(cont, 0), 14))
            .subscribe(IpcSaveSettingObserver(cont))
    }

    override fun onError(t: Throwable) { fragment.dismissWaitingDialog(); super.onError(t) }
}
