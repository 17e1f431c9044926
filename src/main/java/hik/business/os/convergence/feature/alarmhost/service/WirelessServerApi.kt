/*
 * Wraps the wireless server request for one device and id as a function of OblatixInfoBean, so the
 * caller supplies the connection details only when it calls it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.WirelessServerResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class WirelessServerApi(private val deviceId: String, private val id: Int) :
    Function1<OblatixInfoBean, ObservableSource<WirelessServerResp>> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<WirelessServerResp> =
        Axiom2RetrofitClient2.getInstance().getApi(it).getWirelessServer(deviceId,id)
}
