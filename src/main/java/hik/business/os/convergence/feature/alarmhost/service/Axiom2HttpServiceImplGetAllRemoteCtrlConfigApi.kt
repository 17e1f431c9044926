/*
 * Returns, for each OblatixInfoBean, the stream of all remote control configs of the captured
 * deviceId, taken from the API that Axiom2RetrofitClient2 resolves for that bean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlListResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean
import kotlin.jvm.functions.Function1

class Axiom2HttpServiceImplGetAllRemoteCtrlConfigApi(private val deviceId: String) :
    Function1<OblatixInfoBean, ObservableSource<RemoteCtrlListResp>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<RemoteCtrlListResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getAllRemoteCtrlConfig(deviceId)
    }
}
