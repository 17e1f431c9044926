/*
 * Sends the AddWiredExtDevCapReq for deviceId to getAddWiredExtDevCap on the client that getApi
 * selects from the OblatixInfoBean passed to invoke; req is held unchanged until then.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevCapReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class Axiom2HttpServiceImplGetAddWiredExtDevCapApi(private val deviceId: String, private val req: AddWiredExtDevCapReq) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getAddWiredExtDevCap(deviceId, req)
    }
}
