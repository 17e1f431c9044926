/*
 * Requests the network capability for deviceId and returns it to the caller.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.NetworkCapResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class NetworkCapGetApi(private val deviceId: String) :
    (OblatixInfoBean) -> ObservableSource<NetworkCapResp> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<NetworkCapResp> {
        // NetworkCapSaveCap stores each response in DeviceCapStore before it reaches downstream
        // subscribers.
        return Axiom2RetrofitClient2.getInstance().getApi(it).getNetworkCap(deviceId).doOnNext { NetworkCapSaveCap(it) }
    }

}
