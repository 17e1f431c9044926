/*
 * Gathers the camera's subsystem-linkage data from replies of two kinds. An IPCLinkSubSys reply is
 * stored on the fragment, and a SubsysConfigResp list is cached in DeviceConfigCache. Only on
 * completion does it close the dialog and refresh the selection from the stored linkage.
 */
package ezpm.channel4

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.IPCLinkSubSys
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigResp
import com.hikvision.hikconnect.axiom2.setting.ipc.IpcChannelSettingFragment
import ezpm.subscriber.BaseISAPISubscriber
import app.util4.DeviceConfigCache

class IpcLinkSubSysObserver(
    private val fragment: IpcChannelSettingFragment
) : BaseISAPISubscriber<BaseResponseStatusResp>(fragment) {

    override fun onNext(resp: BaseResponseStatusResp) {
        // Replies of any other type are ignored.
        when (resp) {
            is IPCLinkSubSys   -> fragment.subSysInfo = resp
            is SubsysConfigResp -> DeviceConfigCache.getInstance().subsysList = resp.List
        }
    }

    override fun onComplete() {
        finally_()
        // This is null when subSysInfo or its ipc is unset, and then refreshSubSysSelection gets
        // null.
        val selected = fragment.subSysInfo?.ipc?.linkageSubSystem
        IpcChannelSettingFragment.refreshSubSysSelection(fragment, selected)
    }

    override fun finally_() { fragment.dismissWaitingDialog() }
}
