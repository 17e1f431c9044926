/*
 * Captures the device ID, item id and water-leak request at construction, and passes all three on
 * each invoke to the API returned for the given OblatixInfoBean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakItemResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class Axiom2HttpServiceImpl_setWaterLeakItemConfig_inlinedGetApi1(
    val deviceId: String,
    val id: Int,
    val req: WaterLeakItemResp
) : Function1<OblatixInfoBean, ObservableSource<*>> {
    /**
     * The wildcard return type means callers get no element type from this result.
     */
    override operator fun invoke(it: OblatixInfoBean): ObservableSource<*> =
        Axiom2RetrofitClient2.getInstance().getApi(it).setWaterLeakItemConfig(deviceId, id, req)
}
