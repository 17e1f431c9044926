/*
 * Holds a device ID and a channel ID. When invoked with an OblatixInfoBean, it requests that
 * channel's IPCLinkSubSys data from the bean's API, and the reply is not saved.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IPCLinkSubSys
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class IPCSubSysCall(
    private val deviceId: String, private val channelID: Int
) : (OblatixInfoBean) -> ObservableSource<IPCLinkSubSys> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<IPCLinkSubSys> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getIPCSubSys(deviceId, channelID)
    }


}
