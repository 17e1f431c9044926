/*
 * Holds a device id and an AddWiredExtDevReq fixed at construction, and turns any OblatixInfoBean
 * passed to invoke into the addWiredExtDev request for that device.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevReq
import com.hikvision.hikconnect.axiom2.http.bean.AddWiredExtDevResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 报警主机添加有线扩展模块
 */
class AddWiredExtDevGetApi1(
    private val deviceId: String,
    private val req: AddWiredExtDevReq
) : Function1<OblatixInfoBean, ObservableSource<AddWiredExtDevResp>> {
    /**
     * The client lookup runs again on every call, and the API's source is returned as given, with
     * no mapping or error handling added.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<AddWiredExtDevResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).addWiredExtDev(deviceId, req)
    }
}
