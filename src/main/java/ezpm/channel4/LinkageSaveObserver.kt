/*
 * After the linkage save succeeds, copies the saved list into the fragment's subSysInfo and passes
 * the channel on to updateChannelConfig.
 */
package ezpm.channel4

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelList
import com.hikvision.hikconnect.axiom2.setting.ipc.IpcChannelSettingFragment
import ezpm.subscriber.BaseISAPISubscriber

class LinkageSaveObserver(
    private val fragment: IpcChannelSettingFragment,
    private val linkageList: ArrayList<Int>,
    private val channel: InputProxyChannelList.InputProxyChannel?
) : BaseISAPISubscriber<BaseResponseStatusResp>(fragment) {

    override fun onNext(resp: BaseResponseStatusResp) {
        // When subSysInfo or its ipc is null the list is not stored, yet the channel update still
        // runs.
        fragment.subSysInfo?.ipc?.linkageSubSystem = linkageList
        fragment.updateChannelConfig(channel)
    }

    override fun finally_() { fragment.dismissWaitingDialog() }
}
