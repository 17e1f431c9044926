package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.NetworkIPAddressBean
import io.reactivex.ObservableSource as f0
import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetNetworkInterfacesFunction (
    private val deviceId: String,
    private val req: NetworkIPAddressBean
): (OblatixInfoBean) -> f0<*> {

    override fun invoke(it: OblatixInfoBean): f0<*> {
        // Only deviceId and req vary here. The middle argument is always the literal 1.
        return Axiom2RetrofitClient2.getInstance().getApi(it).setNetworkInterfaces(deviceId,1, req)
    }
}
