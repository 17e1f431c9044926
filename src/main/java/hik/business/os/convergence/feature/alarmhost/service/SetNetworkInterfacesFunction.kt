/*
 * Captures deviceId and a NetworkIPAddressBean and, when invoked with an OblatixInfoBean, sends
 * them via setNetworkInterfaces on that bean's API.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.NetworkIPAddressBean
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetNetworkInterfacesFunction (
    private val deviceId: String,
    private val req: NetworkIPAddressBean
): (OblatixInfoBean) -> ObservableSource<*> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        // The middle argument is always the literal 1.
        return Axiom2RetrofitClient2.getInstance().getApi(it).setNetworkInterfaces(deviceId,1, req)
    }
}
